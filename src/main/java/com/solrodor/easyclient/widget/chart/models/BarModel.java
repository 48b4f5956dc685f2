package com.solrodor.easyclient.widget.chart.models;

/**
 * Stands in for the missing bar-chart model: one bar with its legend (under the bar), value
 * (height), colour, and label (above the bar).
 */
public class BarModel {

    private String legend;
    private float value;
    private int color;
    private String label;

    /**
     * The value sets the height relative to the largest value in the chart. A null or empty legend
     * or label leaves that text undrawn.
     */
    public BarModel(String legend, float value, int color, String label) {
        this.legend = legend;
        this.value = value;
        this.color = color;
        this.label = label;
    }

    public String getLegend() {
        return legend;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }
}
