// Stand-in for MPAndroidChart's PieDataSet, with the short (obfuscated) setter names the app calls:
// a(List<Integer>) colours, a(float) slice space, d(float) selection shift, b(int) value text colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 12f;
    private int valueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
        this.label = label;
    }

    /** Slice colours (ARGB), used in turn. */
    public void a(List<Integer> colors) {
        this.colors = colors != null ? colors : new ArrayList<Integer>();
    }

    /** Gap between slices, in dp. */
    public void a(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /** Margin kept around the pie for a highlighted slice, in dp. */
    public void d(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    /** Colour of value labels (kept; this stand-in draws no value labels). */
    public void b(int color) {
        this.valueTextColor = color;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
