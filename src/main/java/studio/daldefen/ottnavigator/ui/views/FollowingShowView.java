/*
 * Inflates a horizontal row for the following show and keeps its start time, title and end time
 * views. The title sends clicks to a ClickAction built with this view. playerContext is not set
 * here and is left for callers to assign.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.tasks.ClickAction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.display.PlaybackState;

public final class FollowingShowView extends LinearLayout {
    public final TextView endTimeView;
    public final TextView startTimeView;
    public final TextView titleView;
    public PlaybackState playerContext;

    public FollowingShowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(0);
        View.inflate(context, R.layout.following_show_view, this);
        this.startTimeView = (TextView) findViewById(R.id.following_show_at);
        this.titleView = (TextView) findViewById(R.id.following_show_title);
        this.titleView.setOnClickListener(new ClickAction(0, this));
        this.endTimeView = (TextView) findViewById(R.id.following_show_after);
    }
}
