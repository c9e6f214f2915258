// Stand-in for the chart's grid and label settings: label visibility (c, d, e), label counts
// (b, c), the grid colour and which grid lines are drawn (a).
package com.jjoe64.graphview;

public class b_2 {
    boolean labelsVisible = true, horizontalLabelsVisible = true, verticalLabelsVisible = true;
    int horizontalLabelCount, verticalLabelCount, gridColor;
    a_2 gridStyle = a_2.BOTH;

    public void c(boolean visible) {
        labelsVisible = visible;
    }

    public void d(boolean visible) {
        horizontalLabelsVisible = visible;
    }

    public void e(boolean visible) {
        verticalLabelsVisible = visible;
    }

    public void b(int count) {
        horizontalLabelCount = count;
    }

    public void c(int count) {
        verticalLabelCount = count;
    }

    public void a(int color) {
        gridColor = color;
    }

    public void a(a_2 style) {
        gridStyle = style;
    }

    public enum a_2 {
        BOTH, HORIZONTAL, VERTICAL, NONE
    }
}
