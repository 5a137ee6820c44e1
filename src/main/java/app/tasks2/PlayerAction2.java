/*
 * Function0 whose mode picks one of several actions on a SourceLoader. Mode 0 returns a text label
 * for the current playback from the channel's session provider, or null. The other modes run a
 * side effect and return Unit: 1 sets the channel priority and schedules a ListCollector, 2 calls
 * selectTracks with the media_tracks_sub string, and 3 and 4 show options or details. Mode 5
 * enters picture-in-picture, and any other value runs a HostAction with mode 5.
 */
package app.tasks2;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;

import appnovatica.tv.R;

import player.ListCollector;
import app.core.UiHelper;
import kotlin.Unit;
import app.channels.AppInitializer;
import app.channels.TaskScheduler;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;
import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.display.PlaybackState;

public final class PlayerAction2 implements Function0 {
    public final SourceLoader presenter;

    public final int mode;

    public PlayerAction2(SourceLoader player, int i) {
        this.mode = i;
        this.presenter = player;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            SourceLoader basePlayer = this.presenter;
            SourceLoader player = this.presenter;
            PlaylistStore playlistStore = PlaylistStore.INSTANCE;
            BaseProvider dataLoader = PlaylistStore.getSession(basePlayer.state.channel);
            String label = null;
            PlaybackState playbackState = player.state;

            // playMode 0 asks for the channel's title, while any other play mode asks for a label
            // built from the channel and the current show.
            if (playbackState.playMode == 0) {

                // With no session for the channel, the label stays null and null is returned.
                if (dataLoader != null) {
                    label = dataLoader.getTitle(playbackState.channel);
                }
            } else {
                if (dataLoader != null) {
                    label = dataLoader.getLabel(playbackState.channel, playbackState.show, 0);
                }
            }
            return label;

        } else if (i == 1) {
            PlaybackState stream = presenter.state;
            AppInitializer initializer2 = TaskScheduler.loader;
            AppInitializer.setChannelPriority(stream.channel, 3);
            BasePlayer.DelayedPoster.schedule(3, stream, new ListCollector(3, this.presenter));
            return Unit.INSTANCE;
        } else if (i == 2) {
            SourceLoader player2 = presenter;
            String subtitles = BaseApplication.AppAccess.get().getString(R.string.media_tracks_sub);

            player2.selectTracks(3, subtitles, true);
            return Unit.INSTANCE;

        } else if (i == 3) {
            presenter.showOptions(true);
            return Unit.INSTANCE;
        } else if (i == 4) {
            presenter.showDetails();
            return Unit.INSTANCE;
        } else if (i != 5) {
            SourceLoader player = presenter;
            HostAction loadTask = new HostAction(player, 5);

            player.runAction(loadTask);
            return Unit.INSTANCE;

        } else {
            SourceLoader videoPlayer = presenter;
            try {
                int videoWidth = videoPlayer.state.activity.player.width;
                int videoHeight = videoPlayer.state.activity.player.height;
                // A width or height of zero or less falls back to 16:9; otherwise the ratio is
                // width over height, such as 1280 over 720.
                Rational aspectRatio = videoWidth > 0 && videoHeight > 0 ? new Rational(videoWidth, videoHeight) : new Rational(16, 9);


                PictureInPictureParams.Builder pictureInPictureParams = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio);

                PictureInPictureParams build = pictureInPictureParams.build();

                // On API level 31 and above, the same params are also set on the activity before
                // entering picture-in-picture.
                if (Build.VERSION.SDK_INT >= 31) {
                    videoPlayer.state.activity.setPictureInPictureParams(build);
                }
                videoPlayer.state.activity.enterPictureInPictureMode(build);
            } catch (Exception e2) {
                // Any exception from building the params or entering the mode is shown with its
                // message, or with a fixed text when the message is null.
                String message = e2.getMessage();
                UiHelper.showMessage(videoPlayer.state.activity, message == null ? "Error encountered" : message, null);
            }
            return Unit.INSTANCE;
        }
    }
}
