/*
 * Shows a show's start and end time with an optional live progress line. It hides itself for a
 * null show or for one whose isLive returns true.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.core.TimeFormats;

import app.model2.Show;

public class CurrentShowView extends LinearLayout {
    public final LiveProgressView progressView;
    public final TextView timeView;

    public CurrentShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is ignored and 0 is passed on. getLayoutRes is called here, before subclass
     * field initializers run, so an override must not read its own fields. Its layout must contain
     * current_show_at and live_progress_line.
     */
    public CurrentShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        setOrientation(0);
        View.inflate(context, getLayoutRes(), this);
        this.timeView = (TextView) findViewById(R.id.current_show_at);
        this.progressView = (LiveProgressView) findViewById(R.id.live_progress_line);
    }

    public int getLayoutRes() {
        return R.layout.current_show_view;
    }

    public final void bindShow(Show show, boolean progressVisible) {
        if (show == null || show.isLive()) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        this.timeView.setText(TimeFormats.formatHourMinute(show.getStartMillis(), TimeFormats.use12Hour) + "-" + TimeFormats.formatHourMinute(show.getEndMillis(), TimeFormats.use12Hour));
        // When progress is shown, the line is first updated for this show with 0L.
        if (progressVisible) {
            this.progressView.updateProgress(show, 0L);
            this.progressView.setVisibility(0);
            return;
        }
        this.progressView.setVisibility(8);
    }
}
