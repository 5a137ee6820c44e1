/*
 * The TV guide dialog. It chooses between a touch layout and a remote-control layout from a lazily
 * read config flag. It hands channel picks and programme actions back to the two callbacks its
 * creator supplies. Showing it builds the window and then schedules ActionTask2 with the activity,
 * the screen and a MultiAction listener. chooseChannel picks the channel the guide opens on,
 * falling back from the caller's channel through two stored setting labels to the primary or ALL
 * channel.
 */
package app.tasks2;

import android.app.Activity;

import app.tasks.ConfigValueSupplier;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.channels.AppInitializer;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.core2.NetworkUtils;
import app.playback.CategoryType;

import appnovatica.tv.R;

public final class TvGuideScreen extends BaseDialog {
    public final boolean isTouchMode;
    public final Channel initialChannel;
    public final Channel2 currentChannel;
    public final kotlin.jvm.functions.Function2<Channel2, Channel, kotlin.Unit> onSelect;
    public final kotlin.jvm.functions.Function3<Show, Channel2, Channel, kotlin.Unit> onAction;
    /** onAction under the name that the guide's result handler calls. */
    public final kotlin.jvm.functions.Function3<Show, Channel2, Channel, kotlin.Unit> resultCallback;
    /** What the channel pick of the guide does: close the dialog (touch mode only), then onSelect. */
    public final boolean dismissOnPick;
    /**
     * Forwards every pick straight to onSelect and returns its result.
     */
    public final ua.p_2<Channel2, Channel, kotlin.Unit> onPick;
    /**
     * The config value is read once, on the first getValue, and getLayoutId treats it as a
     * Boolean.
     */
    public final app.lang.Lazy touchLayoutLazy;
    /** touchLayoutLazy under the name that the guide's setup reads. */
    public final app.lang.Lazy isTouchLayout;

    public TvGuideScreen(boolean isTouchMode, Channel initialChannel, Channel2 currentChannel, kotlin.jvm.functions.Function2<? super Channel2, ? super Channel, kotlin.Unit> onSelect, kotlin.jvm.functions.Function3<? super Show, ? super Channel2, ? super Channel, kotlin.Unit> onAction) {
        super(5);
        this.isTouchMode = isTouchMode;
        this.initialChannel = initialChannel;
        this.currentChannel = currentChannel;
        // The wildcard-typed callbacks are narrowed to exact types. They are only invoked with
        // matching arguments, so the unchecked cast holds.
        this.onSelect = (kotlin.jvm.functions.Function2<Channel2, Channel, kotlin.Unit>) onSelect;
        this.onAction = (kotlin.jvm.functions.Function3<Show, Channel2, Channel, kotlin.Unit>) onAction;
        this.resultCallback = this.onAction;
        this.dismissOnPick = isTouchMode;
        this.onPick = new ua.p_2<Channel2, Channel, kotlin.Unit>() {
            @Override
            public kotlin.Unit j(Channel2 channel, Channel group) {
                return TvGuideScreen.this.onSelect.invoke(channel, group);
            }
        };
        ConfigValueSupplier supplier = new ConfigValueSupplier(5);
        touchLayoutLazy = new app.lang.Lazy<>(supplier);
        isTouchLayout = touchLayoutLazy;
    }

    @Override
    public final int getLayoutId() {
        if (((Boolean) touchLayoutLazy.getValue()).booleanValue()) {
            return R.layout.tvg_screen_touch;
        }
        return R.layout.tvg_screen_rc;
    }

    @Override
    public final boolean isSupported(PlayerKeys key) {
        return key == PlayerKeys.TV_GUIDE;
    }

    @Override
    public final void onShow(Activity activity) {
        MultiAction channelListener = new MultiAction(this, 4, activity);
        // The window is created before the task is scheduled, so the task and the show override
        // find this.dialog already set.
        createDialog(activity);
        NetworkUtils.scheduleDefault(new ActionTask2(activity, this, channelListener, 0));
    }

    /**
     * Opens the guide; once onShow has built its window, showing it again (as DialogShower does
     * after attaching the inflated layout) displays that window instead of building another.
     */
    @Override
    public final void show(Activity activity) {
        if (this.dialog != null) {
            this.dialog.show();
        } else {
            onShow(activity);
        }
    }

    @Override
    public final int getRootViewId() {
        return R.id.tv_guide_screen_root;
    }

    public final Channel chooseChannel(Activity activity) {
        Channel preferredChannel = initialChannel;
        // The caller's channel is kept only when ActionDialog.showDialog with code 24 returns
        // false for it. That is the same gate applied to the looked-up channel at the end.
        if (preferredChannel != null && !ActionDialog.showDialog(24, activity, null, null, preferredChannel)) {
            return preferredChannel;
        }

        EpgRepository epgRepository = TaskScheduler.channelSource;

        // Try the stored channels first, then fall back to the default ones.
        String savedLabel = AppInitializer.getStringSetting(TaskScheduler.loader, "126");
        Channel channel = EpgRepository.findChannel(epgRepository, null, savedLabel, 1);
        // A stored channel is only accepted if it is found and getProgramsForChannel returns a
        // non-empty list for it.
        if (channel == null || EpgRepository.getProgramsForChannel(epgRepository, channel, false, 46).isEmpty()) {
            String fallbackLabel = (String) AppInitializer.getSetting("117");
            channel = EpgRepository.findChannel(epgRepository, null, fallbackLabel, 1);
            // The second label is also rejected when adult content is not allowed and the found
            // channel is of the Adult category.
            if (channel == null || EpgRepository.getProgramsForChannel(epgRepository, channel, false, 46).isEmpty() || (!Settings2.Companion.isAdultAllowed() && channel.type == CategoryType.Adult)) {
                // ALL is chosen when useFallbackChannel is set or the primary channel has no
                // programmes; otherwise the primary channel is used.
                if (Settings2.useFallbackChannel.get(true) || EpgRepository.getProgramsForChannel(epgRepository, (Channel) ActionDialog.primary.getValue(), false, 46).isEmpty()) {
                    channel = (Channel) ActionDialog.ALL.getValue();
                } else {
                    channel = (Channel) ActionDialog.primary.getValue();
                }
            }
        }

        // Whatever channel was chosen above is replaced by ALL if the code-24 dialog check returns
        // true for it.
        if (ActionDialog.showDialog(24, activity, null, null, channel)) {
            channel = (Channel) ActionDialog.ALL.getValue();
        }
        return channel;
    }
}
