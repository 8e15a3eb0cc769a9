// Stand-in for the MPAndroidChart library (no registry serves it): only the types MyValueFormatter names.
package com.github.mikephil.charting.components;

/**
 * An axis of a chart, as handed to ValueFormatter.getAxisLabel.
 */
public abstract class AxisBase {
}
