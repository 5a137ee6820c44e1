/*
 * Holds what is needed to open a channel browse dialog for the current playback and opens it. The
 * constructor takes a bitmask of defaulted arguments and fills in the mode, a fallback channel
 * taken from the playback's cover, the channel and the program. `launch` may first start an inline
 * preview, then picks the channel to open, the selected item and the target, and hands them to the
 * dialog along with three actions built from this starter.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BasePlayer;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.ui.Bread;

public final class PlaybackStarter {
    public final Channel channel;
    public final Channel fallbackChannel;
    public final int mode;
    public final PlaybackState player;
    public final Channel2 program;

    // i marks the arguments left at their defaults
    public PlaybackStarter(PlaybackState playback, int mode, Channel channel, Channel2 program, int i) {
        // Bit 2 forces mode 1; bit 4 resolves a fallback channel from the playback's cover, when
        // one is present; bit 8 uses that fallback as the channel; bit 16 clears the program. For
        // example i = 6 gives mode 1 and a resolved fallback, with channel and program as passed.
        mode = (i & 2) != 0 ? 1 : mode;
        Bread bread;
        Channel fallback;
        if ((i & 4) != 0 && (bread = playback.bread) != null) {
            fallback = bread.resolveCover();
        } else {
            fallback = null;
        }
        // If bit 8 is set without bit 4, the fallback is null, so the channel becomes null too.
        channel = (i & 8) != 0 ? fallback : channel;
        program = (i & 16) != 0 ? null : program;
        this.player = playback;
        this.mode = mode;
        this.fallbackChannel = fallback;
        this.channel = channel;
        this.program = program;
    }

    /**
     * launch under the name that the player's key handler uses.
     */
    public final void start(Activity activity) {
        launch(activity);
    }

    public final void launch(Activity activity) {
        // Inline preview needs both settings on; when it is on, a black overlay is shown and the
        // player is started before the dialog opens.
        boolean inlinePreview = Settings2.inlinePreviewSetting.get(true) && AppSettings.inlinePreview.get();
        if (inlinePreview) {
            app.lang.Lazy lazy = NetworkUtils.sharedLogger;
            View view = this.player.activity.blackEffectView;
            if (view != null) {
                view.setVisibility(0);
            }
            BasePlayer basePlayer = this.player.activity.player;
            if (basePlayer != null) {
                basePlayer.start(true);
            }
        }
        Channel now = this.channel;
        // The channel to open is the explicit channel, else the program's category, else the
        // fallback.
        if (now == null) {
            Channel2 current = this.program;
            now = current != null ? current.category : null;
            if (now == null) {
                now = this.fallbackChannel;
            }
        }
        Channel2 program = this.program;
        Object target = program;
        // With no program, mode 1 selects nothing while other modes select the playback's current
        // channel.
        Channel2 selected = program == null ? (this.mode != 1 ? this.player.channel : null) : program;
        if (this.mode == 1) {
            if (target == null) {
                target = this.player.channel;
            }
        } else {
            // Outside mode 1 the target is the show now playing, or else the current program that
            // the repository finds for the playback's channel.
            target = this.player.show;
            if (target == null) {
                TaskScheduler.INSTANCE.getClass();
                target = EpgRepository.getCurrentProgram$default(TaskScheduler.channelSource, this.player.channel, false, 0L, 6);
            }
        }
        // The dialog's last flag is the inverse of inline preview, and each action carries the
        // preview state along with this starter.
        new ChannelBrowseDialog(now, selected, target, new ChannelPlayAction(inlinePreview, this), new ArchiveChannelAction(inlinePreview, this), new FallbackAction(0, this, inlinePreview), !inlinePreview, 4).show(activity);
    }
}
