/*
 * A callback that adds the selected Channel2, together with its Show converted to a programme, to
 * a StudioActivity through StudioActivity.addChannel. Unlike ChannelGroupHandler, it targets no
 * specific pane and writes nothing to EventLog.
 */
package app.actions;

import app.channels.Closeables;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.units.UnitLabels;
import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.q_2;

public final class ChannelSelectHandler implements q_2 {
    public final StudioActivity activity;

    public ChannelSelectHandler(StudioActivity studioActivity) {
        this.activity = studioActivity;
    }

    @Override // ua.q_2
    public final Object e(Object first, Object second, Object third) {
        Channel channel = (Channel) first;
        Channel2 channel2 = (Channel2) second;
        Show show = (Show) third;
        int index = StudioActivity.defaultIndex;
        Closeables.hiddenString(4634269712384L, UnitLabels.labels);
        Closeables.hiddenString(4668629450752L, UnitLabels.labels);
        // show is dereferenced here, so a null third argument throws NullPointerException.
        StudioActivity.addChannel(this.activity, channel2, show.toProgramme(), 4);
        return Unit.INSTANCE;
    }
}
