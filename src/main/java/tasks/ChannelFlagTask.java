package tasks;

import unnamed.DeviceInfo;
import app.model2.Channel;
import app.playstate.ConfigLoader;

/**
 * Flag rows of the category menu. Kind 3 is "start with this category": it stores this
 * category's title as the start category (setting "126", which the start, the live list and the
 * guide read back by name), or clears it when it already names this category. The stored value
 * decides, not the menu's tick.
 */
public final class ChannelFlagTask implements ua.a_2 {
    public final int kind;
    public final Channel category;

    public ChannelFlagTask(int kind, Channel category) {
        this.kind = kind;
        this.category = category;
    }

    @Override
    public final Object b() {
        String key = DeviceInfo.INSTANCE.keyFor("126");
        boolean set = this.category.title.equals(ConfigLoader.getGlobalString(key));
        ConfigLoader.putGlobalString(key, set ? null : this.category.title);
        return kotlin.Unit.INSTANCE;
    }
}
