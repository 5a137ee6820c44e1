// Stand-in for ExoPlayer's TrackSelectionView: a list of a renderer's tracks to pick from; s the
// mapped track info, t the renderer index, v disabled, w the listener, p multiple overrides, n the
// overrides by group. The stand-in has no tracks to list.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;

public class TrackSelectionView extends LinearLayout {
    public Object s;
    public int t;
    public boolean v;
    public Object w;
    public boolean p;
    public boolean showDisableOption;
    public boolean allowAdaptiveSelections;
    public final HashMap<Object, Object> n = new HashMap<>();

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean show) {
        this.showDisableOption = show;
    }

    public void setAllowMultipleOverrides(boolean allow) {
        this.p = allow;
    }

    public void setAllowAdaptiveSelections(boolean allow) {
        this.allowAdaptiveSelections = allow;
    }

    /** updateViews: there are no tracks to show. */
    public void c() {
        removeAllViews();
    }
}
