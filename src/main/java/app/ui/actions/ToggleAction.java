/*
 * Runs one of two changes on a channel, chosen by mode, and returns kotlin.Unit.INSTANCE. Mode 0
 * calls ChannelCache.updateChannel with true. Any other mode flips the hidden flag in the
 * channel's settings and then schedules a save on the shared cache saver.
 */
package app.ui.actions;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel2;

public final class ToggleAction implements ua.a_2 {
                                                    public final Channel2 item;
                                                    /**
                                                     * 0 selects updateChannel; any other value selects
                                                     * the hidden toggle.
                                                     */
                                                    public final int mode;

                                    public ToggleAction(int type, Channel2 channel) {
                                                    this.mode = type;
                                                    this.item = channel;
                                    }

                                    @Override
                                    public final Object b() {
                                                    int i = this.mode;
                                                    Channel2 item = this.item;
                                                    switch (i) {
                                                                    case 0:
                                                                                    ChannelCache.updateChannel(item, true);
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    default: {
                                                                                    ChannelInfo info = item.settings();
                                                                                    Boolean bool = info.hidden;
                                                                                    // A null flag counts as false, so the first toggle
                                                                                    // on an unset channel stores true, and later toggles
                                                                                    // alternate between false and true; the stored value
                                                                                    // is never null again.
                                                                                    info.hidden = !(bool != null ? bool.booleanValue() : false);
                                                                                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                                                                                    ChannelCache cache = TaskScheduler.provider;
                                                                                    app.lang.Lazy lazyInstance = NetworkUtils.sharedLogger;
                                                                                    // Scheduled only after the new flag value has been
                                                                                    // written.
                                                                                    cache.saver.schedule();
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                    }
                                    }
}
