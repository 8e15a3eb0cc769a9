// Stand-in for the MPAndroidChart library (no registry serves it): only the types MyValueFormatter names.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a chart.
 */
public class XAxis extends AxisBase {
}
