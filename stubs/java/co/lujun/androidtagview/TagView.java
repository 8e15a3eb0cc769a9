// Stand-in for the AndroidTagView library (no registry serves it): only what this app calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text on a rounded background.
 */
public class TagView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xff333333);
        setGravity(Gravity.CENTER);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        background.setCornerRadius(14 * density);
        setTagBackgroundColor(0xffeeeeee);
        setBackground(background);
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /**
     * Taps on the tags of a TagContainerLayout.
     */
    public interface OnTagClickListener {

        void onTagClick(int position, String text, TagView tagView);

        void onTagLongClick(int position, String text);
    }
}
