/*
 * Plays a live channel and is invoked with a channel and its Channel2 entry. It can first hide the
 * player's black effect view. Nothing more happens when the state is already live on the same
 * Channel2. When the PipController held by the activity is showing, a bottom sheet offers two
 * items, each running its own task; otherwise live playback starts in mode 0 with no show.
 */
package app.tasks2;

import android.view.View;

import appnovatica.tv.R;

import app.display.PlaybackState;
import app.model2.Channel;
import app.model2.Channel2;
import app.ui.Bread;
import app.ui.PipController;
import app.playback.EventLog;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.tasks.DispatchTask;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelPlayAction implements Function2 {
    public final boolean forceHideVideo;
    public final PlaybackStarter owner;

    public ChannelPlayAction(boolean forceHideVideo, PlaybackStarter starter) {
        this.forceHideVideo = forceHideVideo;
        this.owner = starter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackStarter starter = this.owner;
        PlaybackState state = starter.player;
        Channel channel = (Channel) obj;

        boolean hideVideo = this.forceHideVideo;
        Channel2 channel2 = (Channel2) obj2;
        PlayerActivity playerActivity = state.activity;
        if (hideVideo) {
            View view = playerActivity.blackEffectView;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        // Choosing the channel that is already playing live skips logging, the sheet and the
        // restart.
        if (!state.isLive() || !state.channel.equals(channel2)) {
            EventLog.logValue("live_channel", channel2.id);
            Lazy<PipController> lazy = playerActivity.channel2Holder;
            if (lazy.getValue().isShowing()) {
                playerActivity.markUserActivity(false);

                // The sheet is keyed by channel2's id. Its first item carries the current state's
                // channel id and runs ActionTask3 with both channels.
                BottomSheet sheet = new BottomSheet(6, channel2.id, null);

                String str = BaseApplication.AppAccess.get().getString(R.string.player_select_screen_main);
                String str2 = state.channel.id;

                BottomSheet.addItem(sheet, str, str2, null, false, false, null, null, null, null, null, null, false, null, null, false,
                        new ActionTask3(starter, channel2, channel, 0), 65532);
                String title2 = BaseApplication.AppAccess.get().getString(R.string.player_menu_pip_title);
                Channel2 channel2Item = lazy.getValue().getCurrentItem();
                String str3;
                // When the controller has no current item, or that item has a null id, an empty
                // string is used instead of null.
                if (channel2Item == null || (str3 = channel2Item.id) == null) {
                    str3 = "";
                }
                BottomSheet.addItem(sheet, title2, str3, null, false, false, null, null, null, null, null, null, false, null, null, false,
                        new DispatchTask(starter, 1, channel2), 65532);
                sheet.show(playerActivity);
            } else {
                playerActivity.markUserActivity(true);
                // This is the same fallback as in the archive action: the Bread id is null only
                // when both channel and channel2.fallback are null.
                if (channel == null) {
                    channel = channel2.fallback;
                }
                PlayerActivity.startPlayback(playerActivity, 0, null, channel2,
                        new Bread(channel != null ? channel.id : channel2.fallback == null ? null : channel2.fallback.id, channel2.category), 0, 0L, false, 112);
            }
        }
        return Unit.INSTANCE;
    }
}
