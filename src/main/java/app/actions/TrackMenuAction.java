/*
 * Player-menu callbacks bound to a PlayerMenuHost: mode 0 defers a SaveAndFinishTask to the main
 * thread, and any other mode shows a media-tracks menu. That menu has three entries, video, audio
 * and subtitles, each labelled with its current track count and wired to its own controller
 * action.
 */
package app.actions;

import android.os.Handler;

import app.callbacks.ControllerAction;
import app.callbacks.ControllerCallback;
import app.core2.NetworkUtils;
import app.dialogs.DialogAction;
import app.dialogs.MenuDialog;
import app.media.PlayerFactory;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenuHost;

public final class TrackMenuAction implements ua.a_2 {
    public final int mode;
    public final PlayerMenuHost owner;

    public TrackMenuAction(PlayerMenuHost host, int i) {
        this.mode = i;
        this.owner = host;
    }

    @Override
    public final Object b() {
        int i = this.mode;
        PlayerMenuHost host = this.owner;
        switch (i) {
            case 0: {
                // The delay is -1, and since -1 <= 0 the task is posted without delay. It still
                // runs on a later turn of the main loop, after this callback has returned.
                long longValue = Integer.valueOf(-1).longValue();
                SaveAndFinishTask task = new SaveAndFinishTask(host);
                if (longValue <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Counts are taken while the menu is built, so they reflect the tracks known at
                // that moment and are not refreshed while the menu is open.
                VodPlayController controller = host.controller;
                String string = BaseApplication.AppAccess.get().getString(R.string.media_tracks);
                MenuDialog menu = new MenuDialog(6, string, null);
                // Track kind 2 is counted for the video entry; with two such tracks, the label is
                // the video string followed by " (2)". The entry opens ControllerAction 20.
                MenuDialog.addItem(menu,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_video) + " ("
                        + PlayerFactory.getTracks(controller.player, controller.tracks, 2).size() + ")", null, null,
                        false, false, null, 2328, null, null, null, null, false, null, null, false,
                        new ControllerAction(20, controller), 65470);
                // Track kind 1 backs the audio entry, which opens DialogAction 19 on the
                // controller.
                MenuDialog.addItem(menu,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_audio) + " ("
                        + PlayerFactory.getTracks(controller.player, controller.tracks, 1).size() + ")", null, null,
                        false, false, null, 1405, null, null, null, null, false, null, null, false,
                        new DialogAction(19, controller), 65470);
                // Track kind 3 backs the subtitle entry, which runs ControllerCallback 18.
                MenuDialog.addItem(menu,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_sub) + " ("
                        + PlayerFactory.getTracks(controller.player, controller.tracks, 3).size() + ")", null, null,
                        false, false, null, 873, null, null, null, null, false, null, null, false,
                        new ControllerCallback(18, controller), 65470);
                menu.show(controller.activity);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
