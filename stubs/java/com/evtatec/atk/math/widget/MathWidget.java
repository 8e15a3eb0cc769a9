// Stand-in for the handwriting toolkit's math widget (no registry serves it): only what MyScriptKeyBoard uses.
package com.evtatec.atk.math.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view in place of the handwriting math recognizer, which is not part of this build. No
 * licence server is reachable, so every certificate is refused. With no recognizer, configure()
 * reports failure and nothing is ever recognized; the other calls change nothing visible.
 */
public class MathWidget extends View implements MathWidgetApi {

    private OnConfigureListener onConfigureListener;
    private String errorString = "";

    public MathWidget(Context context) {
        super(context);
    }

    public MathWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always false: the certificate cannot be checked, so it is not accepted.
     */
    public boolean registerCertificate(byte[] certificate) {
        return false;
    }

    public void setOnConfigureListener(OnConfigureListener listener) {
        onConfigureListener = listener;
    }

    /**
     * Nothing is ever recognized, so the listener would never be called and is not kept.
     */
    public void setOnRecognitionListener(OnRecognitionListener listener) {
    }

    /**
     * The guide line belongs to the recognizer's ink view, which this plain view does not draw.
     */
    public void setBaselineColor(int color) {
    }

    /**
     * Beautification applies to recognized ink, and nothing is recognized here.
     */
    public void setBeautificationOption(RecognitionBeautification option) {
    }

    /**
     * Search folders hold the recognizer's resources, which nothing here loads.
     */
    public void addSearchDir(String dir) {
    }

    /**
     * Reports through the configure listener that the bundle cannot be loaded, as there is no
     * recognizer to load it into.
     */
    public void configure(String bundle, String configuration) {
        errorString = "no recognizer for " + bundle + "/" + configuration;
        if (onConfigureListener != null) {
            onConfigureListener.onConfigureBegin(this);
            onConfigureListener.onConfigureEnd(this, false);
        }
    }

    /**
     * Nothing is ever drawn on this view, so there is no ink to clear.
     */
    public void clear(boolean notify) {
    }

    public void release() {
        onConfigureListener = null;
    }

    @Override
    public String getResultAsLaTeX() {
        return "";
    }

    @Override
    public String getErrorString() {
        return errorString;
    }
}
