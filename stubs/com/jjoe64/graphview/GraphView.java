// Stand-in for the chart library's view (no renderer here): a plain view that keeps its
// viewport and label settings and the series added to it.
package com.jjoe64.graphview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jjoe64.graphview.a.d;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {

    private final Viewport viewport = new Viewport();
    private final b_2 gridLabelRenderer = new b_2();
    private final List<d<?>> series = new ArrayList<>();

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Viewport getViewport() {
        return viewport;
    }

    public b_2 getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    /** Adds a series. */
    public void a(d<?> s) {
        series.add(s);
    }

    public List<d<?>> getSeries() {
        return series;
    }
}
