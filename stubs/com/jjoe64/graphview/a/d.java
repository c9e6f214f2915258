// Stand-in for the chart's line series: keeps the points appended to it, at most the given
// number, dropping the oldest; b draws the points, a the background, a(int) is the colour.
package com.jjoe64.graphview.a;

import java.util.ArrayList;
import java.util.List;

public class d<E extends b_2> {
    private final List<E> points = new ArrayList<>();
    boolean drawDataPoints, drawBackground;
    int color;

    public void b(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
    }

    public void a(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void a(int color) {
        this.color = color;
    }

    /** Appends a point and keeps only the newest maxDataPoints. */
    public void a(E point, boolean scrollToEnd, int maxDataPoints) {
        points.add(point);
        while (points.size() > maxDataPoints) {
            points.remove(0);
        }
    }

    public List<E> getPoints() {
        return points;
    }
}
