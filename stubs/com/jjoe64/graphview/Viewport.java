// Stand-in for the chart's viewport: the y bounds (a max, b min), the x bounds (c max, d min)
// and whether each is fixed (e y, f x).
package com.jjoe64.graphview;

public class Viewport {
    double maxY, minY, maxX, minX;
    boolean yBoundsManual, xBoundsManual;

    public void a(double maxY) {
        this.maxY = maxY;
    }

    public void b(double minY) {
        this.minY = minY;
    }

    public void c(double maxX) {
        this.maxX = maxX;
    }

    public void d(double minX) {
        this.minX = minX;
    }

    public void e(boolean manual) {
        yBoundsManual = manual;
    }

    public void f(boolean manual) {
        xBoundsManual = manual;
    }
}
