/*
 * Adapts a two-argument callback to open the channel browser dialog on the owning key handler's
 * activity. The dialog is given the category, the channel, and a registry action built from the
 * owner and the captured context.
 */
package app.display;

import app.actions.RegistryAction;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.ChannelBrowseDialog;
import app.refs.CategoryHolder;

public final class StreamLoader implements ua.p_2 {
    public final PlayerKeyHandler owner;
    public final CategoryHolder context;

    public StreamLoader(final PlayerKeyHandler owner, final CategoryHolder context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        // The callback arguments are cast unchecked, so the first must be a Channel and the second
        // a Channel2.
        final Channel channel = (Channel) obj;
        final Channel2 channel2 = (Channel2)obj2;
        final PlayerKeyHandler owner = this.owner;
        new ChannelBrowseDialog(channel, null, channel2, new RegistryAction(owner, 1, this.context), null, null, false, 230).show(owner.activity);
        return kotlin.Unit.INSTANCE;
    }

    /** Opens the browser at a category and channel: j under the name that the key handler uses. */
    public final Object load(final Object category, final Object channel) {
        // Simply delegates to j, so both names behave the same.
        return j(category, channel);
    }
}
