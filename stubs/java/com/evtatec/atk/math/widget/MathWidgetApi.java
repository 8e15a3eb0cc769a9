// Stand-in for the handwriting toolkit's math widget (no registry serves it): only what MyScriptKeyBoard uses.
package com.evtatec.atk.math.widget;

/**
 * What the math widget's listeners are handed: the recognized expression and the last error.
 */
public interface MathWidgetApi {

    /**
     * The recognized expression as LaTeX; empty when nothing is recognized.
     */
    String getResultAsLaTeX();

    String getErrorString();

    interface OnConfigureListener {

        void onConfigureBegin(MathWidgetApi widget);

        void onConfigureEnd(MathWidgetApi widget, boolean success);
    }

    interface OnRecognitionListener {

        void onRecognitionBegin(MathWidgetApi widget);

        void onRecognitionEnd(MathWidgetApi widget);
    }

    enum RecognitionBeautification {
        BeautifyDisabled
    }
}
