/*
 * Opens the dialog built by MiscUtils.showTimeShiftDialog for one channel source. invoke builds a
 * TimeOffsetApplier and a ChannelOpTask from the same activity, done action and two callbacks. It
 * then passes both, along with the Timeout and the source's name, to that method. What each
 * callback does is left to those two classes.
 */
package app.ui.actions;

import android.app.Activity;
import app.core2.Timeout;
import app.model2.Channel2;
import app.util2.MiscUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelsLoadAction implements Function0 {
    public final Activity activity;
    public final Timeout playlist;
    public final Channel2 channelSource;
    public final Function0 onDone;
    public final app.functions.Callback onUpdate;
    public final app.functions.Callback onRefresh;

    public ChannelsLoadAction(Activity activity1, Timeout parent, Channel2 shard, Function0 condition, app.functions.Callback item, app.functions.Callback selectedPos) {
        this.activity = activity1;
        this.playlist = parent;
        this.channelSource = shard;
        this.onDone = condition;
        this.onUpdate = item;
        this.onRefresh = selectedPos;
    }

    @Override // ua.Function0
    public final Object invoke() {
        Activity activityC = activity;
        String displayName = channelSource.name;
        TimeOffsetApplier contains = new TimeOffsetApplier(channelSource, activityC, onDone, onUpdate, onRefresh);
        // ChannelOpTask is built in mode 2 and passed before the TimeOffsetApplier, so the
        // argument order in the showTimeShiftDialog call has to stay as it is.
        ChannelOpTask match = new ChannelOpTask(2, activityC, onDone, onUpdate, onRefresh, channelSource);
        MiscUtils.showTimeShiftDialog(activityC, playlist, displayName, match, contains);
        return Unit.INSTANCE;
    }
}
