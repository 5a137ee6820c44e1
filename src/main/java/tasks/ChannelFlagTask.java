package tasks;

import app.channels.Closeables;
import unnamed.DeviceInfo;
import app.model2.Channel;
import app.playstate.ConfigLoader;
import app.units.UnitLabels;

/**
 * Flag rows of the category menu. Kind 3 is "start with this category": ticked, it clears the
 * start category; unticked, it stores this category's title there, which the guide and startup
 * read back by name.
 */
public final class ChannelFlagTask implements ua.a_2 {
    public final int kind;
    public final Channel category;
    public final boolean on;

    public ChannelFlagTask(int kind, Channel category, boolean on) {
        this.kind = kind;
        this.category = category;
        this.on = on;
    }

    @Override
    public final Object b() {
        // The same setting key that the menu reads the tick from.
        String key = DeviceInfo.INSTANCE.keyFor(Closeables.hiddenString(116543937576960L, UnitLabels.labels));
        ConfigLoader.putGlobalString(key, this.on ? null : this.category.title);
        return kotlin.Unit.INSTANCE;
    }
}
