// Stand-in for the chart's data point: x and y.
package com.jjoe64.graphview.a;

public class b_2 {
    private final double x, y;

    public b_2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
