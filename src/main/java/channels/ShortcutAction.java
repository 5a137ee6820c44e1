package channels;

import android.app.Activity;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.playstate.Preference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Click of a launcher channel tile (kind 3): plays the channel that the tile's slot holds; an
 * empty or unknown slot does nothing.
 */
public final class ShortcutAction implements Function2<Activity, MainActivity2, Unit> {
    public final int kind;
    public final Preference preference;

    public ShortcutAction(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, this.preference.resolve());
        if (channel != null && owner != null) {
            owner.playChannel(channel.category, channel);
        }
        return Unit.INSTANCE;
    }
}
