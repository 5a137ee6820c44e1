package app.display;

import app.actions.RegistryAction;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.ChannelBrowseDialog;
import app.refs.CategoryHolder;

/**
 * Callback taking a channel and a Channel2 that opens a ChannelBrowseDialog on the owner's
 * activity.
 */
public final class StreamLoader implements ua.p_2 {
    public final Registry owner;
    public final CategoryHolder context;

    public StreamLoader(final Registry owner, final CategoryHolder context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final Channel channel = (Channel) obj;
        final Channel2 channel2 = (Channel2)obj2;
        final Registry owner = this.owner;
        // The RegistryAction carries the owner and category context so the dialog's choice is
        // routed back to them.
        new ChannelBrowseDialog(channel, null, channel2, new RegistryAction(owner, 1, this.context), null, null, false, 230).show(owner.activity);
        return kotlin.Unit.INSTANCE;
    }
}
