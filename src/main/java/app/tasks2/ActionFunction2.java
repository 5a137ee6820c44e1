/*
 * Runs one of several two-argument callbacks, chosen by the kind code given at construction, and
 * casts the stored target and both arguments to the types that kind expects. Kind 0 closes a
 * channel browse dialog and passes the chosen pair to its selection callback. Kind 1 writes a
 * parameter on an OTT account and saves it, and kind 2 fires a JSON field handler. Kind 3 scales a
 * pair of doubles by percentage factors, and every other kind marks and unmarks channels. Kind 3
 * returns a Pair and all others return Unit, so callers must know which kind they built.
 */
package app.tasks2;

import app.lang.Pair;
import kotlin.Unit;
import app.playback.BasePlayer;
import app.playback.PlaylistStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.iptv.JsonFieldHandler;
import app.iptv.OttIntegration;
import app.units.UnitLabels;
import app.model2.Channel;
import app.model2.Channel2;
import app.util.ObjectUtils;
import app.display.PlaybackState;
import app.settings.Settings2;
import app.channels.ChannelCache;
import app.channels.Closeables;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Map;

public final class ActionFunction2 implements ua.p_2 {
    public final int kind;
    public final Object target;

    public ActionFunction2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String[] labels = UnitLabels.labels;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ChannelBrowseDialog channelBrowseDialog = (ChannelBrowseDialog) obj3;
                Channel channel = (Channel) obj;
                Channel2 channel2 = (Channel2) obj2;
                // selected is raised before dismiss() and before the callback runs, so code
                // reached from either one already sees it set.
                channelBrowseDialog.selected = true;
                channelBrowseDialog.dialog.dismiss();
                channelBrowseDialog.onSelect.invoke(channel, channel2);
                return Unit.INSTANCE;
            case 1:
                OttIntegration ottIntegration = (OttIntegration) obj3;
                String str = (String) obj;
                String str2 = (String) obj2;
                // Only two keys are acted on, each compared with a Closeables.hiddenString value,
                // and both store str2 under a parameter name taken from the same source. Any other
                // key returns early and skips saveAccount().
                if (ObjectUtils.areEqual(str, Closeables.hiddenString(87492778786816L, labels))) {
                    PlaylistStore.PlaylistEntry playlistEntry = ottIntegration.account;
                    playlistEntry.setParam(Closeables.hiddenString(87531433492480L, labels), str2);
                } else {
                    if (!ObjectUtils.areEqual(str, Closeables.hiddenString(87570088198144L, labels))) {
                        return Unit.INSTANCE;
                    }
                    PlaylistStore.PlaylistEntry playlistEntry2 = ottIntegration.account;
                    playlistEntry2.setParam(Closeables.hiddenString(87604447936512L, labels), str2);
                }
                ottIntegration.saveAccount();
                return Unit.INSTANCE;
            case 2:
                JsonFieldHandler jsonFieldHandler = (JsonFieldHandler) obj3;
                jsonFieldHandler.invoke(null);
                return Unit.INSTANCE;
            case 3:
                BasePlayer basePlayer = (BasePlayer) obj3;
                double doubleValue = (Double) obj;
                double doubleValue2 = (Double) obj2;
                // The global percentage is the default for both axes. When isTrialActive() is
                // true, the channel's zoom replaces it, and then the extras "sx" and "sy" override
                // X and Y separately.
                int scaleX = (int) Settings2.videoScalePercent.getLong(true);
                int scaleY;
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    PlaybackState playbackState = basePlayer.state;
                    Number number = playbackState.channel.settings().zoom;
                    if (number != null) {
                        scaleX = number.intValue();
                    }
                    Number number2 = (Integer) ((Map) playbackState.channel.settings().extras).get("sx");
                    int intValue = number2 != null ? number2.intValue() : scaleX;
                    Number number3 = (Integer) ((Map) playbackState.channel.settings().extras).get("sy");
                    if (number3 != null) {
                        scaleX = number3.intValue();
                    }
                    scaleY = scaleX;
                    scaleX = intValue;
                } else {
                    scaleY = scaleX;
                }
                // Example: obj 1920, obj2 1080, global 100, trial active, no zoom, sx 150 and no
                // sy give scaleX 150 and scaleY 100, so the Pair is (2880.0, 1080.0). A factor of
                // exactly 100 skips the arithmetic.
                double d1 = scaleY != 100 ? doubleValue2 * scaleY / 100 : doubleValue2;
                Double d2 = scaleX != 100 ? doubleValue * scaleX / 100 : doubleValue;
                Double d = d1;
                return new Pair<>(d2, d);
            default:
                Function0 action = (Function0) obj3;
                // Channels in the first iterable are marked and those in the second are unmarked,
                // in that order, so a channel in both ends up unmarked. The optional action runs
                // after all the updates.
                for (Channel2 channel22 : (Iterable<Channel2>) obj) {
                    ChannelCache.setMarked(channel22, true);
                }
                for (Channel2 channel3 : (Iterable<Channel2>) obj2) {
                    ChannelCache.setMarked(channel3, false);
                }
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
