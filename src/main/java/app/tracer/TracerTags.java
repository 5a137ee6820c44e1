package app.tracer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags that the crash tracer attaches to its reports, kept in a file per process once loaded.
 */
public final class TracerTags {
    public enum State {
        NEW,
        LOADED
    }

    public final Context context;
    public final List<String> tags = new ArrayList<>();
    public volatile State state = State.NEW;

    public TracerTags(Context context) {
        this.context = context;
    }

    public final void setState(State state) {
        this.state = state;
    }
}
