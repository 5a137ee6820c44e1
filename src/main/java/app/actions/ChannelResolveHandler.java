/*
 * A callback that opens the player for a Show on a Channel2, passing a Bread built from a parent
 * id and the channel's own id. The parent id comes from the third argument when it is present,
 * otherwise from channel2.category, otherwise it is null.
 */
package app.actions;

import app.display.PlaybackState;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;
import app.lang.Pair;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity2;
import ua.q_2;

public final class ChannelResolveHandler implements q_2 {
    public final d1.q_2 resolver;

    public ChannelResolveHandler(d1.q_2 activity) {
        this.resolver = activity;
    }

    @Override // ua.q_2
    public final Object e(Object first, Object second, Object third) {
        Show show = (Show) first;
        Channel2 channel2 = (Channel2) second;
        Channel channel = (Channel) third;
        Pair shared = MainActivity2.defaults;
        Channel parent = channel2.category;
        // The third argument may be null; channel2.category is checked too before its key is read.
        String str = channel != null ? channel.id : parent != null ? parent.id : null;
        String str2 = channel2.id;
        // Example: with a null third argument and a category whose id is "news", the Bread gets
        // ("news", channel2.id). The other arguments are forwarded unchanged to
        // PlayerLauncher.launch.
        PlaybackState.PlayerLauncher.launch(this.resolver, 1, channel2, show, new Bread(str, str2), 0L, null, false, false, 992);
        return Unit.INSTANCE;
    }
}
