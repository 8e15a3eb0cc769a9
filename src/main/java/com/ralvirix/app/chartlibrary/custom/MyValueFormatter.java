/*
 * Formats chart values with digit grouping and one decimal place, appending the constructor's
 * suffix to data values and to positive labels on any axis except the X axis.
 */
package com.ralvirix.app.chartlibrary.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;

    private String suffix;

    public MyValueFormatter(String suffix) {
        // Example: 1234.56 gives "1,234.6" and 0 gives "0.0"; grouping and decimal symbols follow
        // the default locale.
        mFormat = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // X-axis labels never get the suffix, and other axes get it only above zero, so 0 and
        // negative values print without it.
        if(axis instanceof XAxis)
            return mFormat.format(value);
        else if (value > 0){
            return mFormat.format(value) + suffix;
        }else
            return mFormat.format(value) ;
    }
}
