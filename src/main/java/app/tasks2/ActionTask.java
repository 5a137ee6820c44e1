/*
 * Runs one of four small actions chosen by kind, with arg holding the value captured when the task
 * was built and p1/p2 supplied at each call. Kind 0 starts playback of a show on a channel, kind 1
 * copies one extras entry into a JSON writer, and kind 2 resolves a preference to a provider and
 * opens its channel menu. Any other kind updates the restricted flag on two channel collections,
 * then runs an optional follow-up action. Every branch returns Unit, and any exception, checked or
 * not, reaches the caller through sneakyThrow.
 */
package app.tasks2;

import android.app.Activity;
import android.util.JsonWriter;

import java.util.Collection;
import java.util.Map;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core.PlayerLauncher;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playstate.Preference;
import app.ui.LauncherPanel;
import app.ui.actions.ChannelMenus;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ActionTask implements Function2 {
    public final int kind;

    public final Object arg;

    public ActionTask(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
        switch (kind) {
            case 0: {
                {
                    // arg is the activity that hosts the player; p1 is the channel and p2 the show
                    // to play.
                    Activity it = (Activity) arg;
                    Channel2 channel = (Channel2) p1;
                    Show show = (Show) p2;

                    PlayerLauncher.playOnActivityDefault(it, channel, show);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                {
                    String key = (String) arg;
                    ChannelInfo cr = (ChannelInfo) p1;
                    JsonWriter writer = (JsonWriter) p2;

                    // Extras are read as a map keyed by arg, and only a non-null value writes a
                    // name/value pair, so a missing key leaves the JSON unchanged; a value that is
                    // not a String makes the cast throw ClassCastException.
                    Object value = ((Map) cr.extras).get(key);
                    if (value != null) {
                        writer.name(key).value((String) value);
                    }
                    return Unit.INSTANCE;
                    }
            }
            case 2: {
                {
                    Preference preference = (Preference) arg;
                    Activity activity = (Activity) p1;
                    MainActivity2 mainActivity = (MainActivity2) p2;

                    // The preference is resolved to a destination string, which is used to find a
                    // provider among the launcher helpers; with no match, the task returns without
                    // opening a menu.
                    String destination = preference.resolve();
                    Channel findChannel = LauncherPanel.LauncherHelpers.findProvider(LauncherPanel.helpers, destination);
                    if (findChannel == null) {
                        return Unit.INSTANCE;
                    }
                    ChannelMenus.open(findChannel, activity, null, 12);
                    return Unit.INSTANCE;
                    }
            }
            default: {
                {
                    Function0 action = (Function0) arg;
                    Collection set = (Collection) p1;
                    Collection arg = (Collection) p2;

                    // p1 holds the channels to restrict; channels already marked true are skipped,
                    // so only a real change triggers a persist.
                    for (Channel2 channel : (Iterable<Channel2>) set) {
                        ChannelInfo cr = channel.settings();
                        if (ObjectUtils.areEqual(cr.restricted, true)) {
                            continue;
                        }
                        cr.restricted = true;
                        app.channels.TaskScheduler.INSTANCE.getClass();
                        ChannelCache channelCache = TaskScheduler.provider;
                        // getClass() throws NullPointerException here if the scheduler has no
                        // provider, before trigger is reached.
                        channelCache.getClass();

                        channelCache.persistThrottle.trigger();
                    }
                    // p2 holds the channels to release; channels already marked false are skipped.
                    for (Channel2 channel : (Iterable<Channel2>) arg) {
                        ChannelInfo cr = channel.settings();
                        if (ObjectUtils.areEqual(cr.restricted, false)) {
                            continue;
                        }
                        // A released channel becomes false only when it has the "p_k" attribute,
                        // otherwise its flag is cleared to null; for example, true without "p_k"
                        // becomes null, and null with "p_k" becomes false.
                        cr.restricted = channel.getAttribute("p_k") != null ? false : null;
                        app.channels.TaskScheduler.INSTANCE.getClass();
                        ChannelCache channelCache = TaskScheduler.provider;
                        channelCache.getClass();

                        channelCache.persistThrottle.trigger();
                    }
                    // The follow-up action is optional and runs once, after both collections have
                    // been processed.
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the writer's IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
