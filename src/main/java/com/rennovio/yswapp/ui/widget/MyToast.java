/*
 * Shows a toast with the given text; the two-argument form uses the short duration.
 */
package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    /**
     * isLong 为 true 时显示较长时间
     */
    public static void show(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
