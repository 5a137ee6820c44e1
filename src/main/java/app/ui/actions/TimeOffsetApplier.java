package app.ui.actions;

import android.app.Activity;

import java.util.Collections;

import app.channels.ProgrammeLoader;
import app.model2.Channel2;
import app.serial.StringUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Converts the two entered parts into a signed offset in seconds, applies it to one channel, then
 * reopens its menu.
 */
public final class TimeOffsetApplier implements Function2 {
    public final Channel2 channel;
    public final Activity activity;
    public final Function0 onDone;
    public final Callback onUpdate;
    public final Callback onRefresh;

    @Override
    public final Object invoke(Object minutes, Object seconds) {
        // The time-shift picker hands hours and minutes; the offset is stored in seconds.
        // Both arguments must be non-null Integers; a null would throw on unboxing.
        int minutes2 = (Integer) minutes;
        int seconds2 = (Integer) seconds;

        // Both parts zero clears the offset; a negative first part subtracts the second.
        if (minutes2 == 0 && seconds2 == 0) {
            // A null offset passed on is what clears it.
            minutes = null;
        } else if (minutes2 < 0) {
            // Dividing by 1000 turns the millisecond sum back into whole seconds, truncating
            // toward zero.
            minutes = (int) ((StringUtils.hoursToMillis(minutes2) - StringUtils.minutesToMillis(seconds2)) / (long) 1000);
        } else {
            minutes = (int) ((StringUtils.hoursToMillis(minutes2) + StringUtils.minutesToMillis(seconds2)) / (long) 1000);
        }

        ProgrammeLoader.updateEntryPriority((Integer) minutes,
                Collections.singletonList(this.channel));

        ChannelMenu.showChannelMenu(this.activity, this.channel, this.onDone, this.onUpdate, this.onRefresh);
        return Unit.INSTANCE;
    }

    public TimeOffsetApplier(Channel2 channel, Activity activity, Function0 onDone, Callback onUpdate, Callback onRefresh) {
        this.channel = channel;
        this.activity = activity;
        this.onDone = onDone;
        this.onUpdate = onUpdate;
        this.onRefresh = onRefresh;
    }
}
