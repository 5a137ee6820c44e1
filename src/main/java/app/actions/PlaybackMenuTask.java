/*
 * A callback for a PlayerMenu with two modes. Mode 0 builds a bottom sheet titled with the
 * playback-speed string, with one item per speed. Each item carries a PlaybackSpeedSupplier bound
 * to the controller and that speed's factor, and the sheet is shown on the controller's activity.
 * Any other mode schedules a MultiAction for the menu with a DelayedProgressDialog on the VOD
 * activity.
 */
package app.actions;

import appnovatica.tv.R;

import app.settings.PlaybackSpeeds;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.MultiAction;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import kotlin.Unit;
import ua.a_2;

public final class PlaybackMenuTask implements a_2 {
    public final int mode;
    public final PlayerMenu player;

    public PlaybackMenuTask(PlayerMenu playerMenu, int mode) {
        this.mode = mode;
        this.player = playerMenu;
    }

    @Override // ua.a_2
    public final Object b() {
        int mode = this.mode;
        PlayerMenu playerMenu = this.player;
        switch (mode) {
            case 0:
                VodPlayController vodPlayController = playerMenu.playerState;
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.player_menu_playback_parameters_speed);
                BottomSheet bottomSheet = new BottomSheet(6, string, null);
                // Exactly ten entries are read, so speedLabels and speedFactors must each hold at
                // least ten values, with label i paired to factor i.
                for (int i = 0; i < 10; i++) {
                    // Only the label and the supplier are set; the other arguments are null or
                    // false, with 65534 last, as for the unchecked items in SearchResultsMenuTask.
                    BottomSheet.addItem(bottomSheet, PlaybackSpeeds.speedLabels[i], null, null, false, false, null, null, null, null, null, null, false, null, null, false, new PlaybackSpeedSupplier(vodPlayController, PlaybackSpeeds.speedFactors[i]), 65534);
                }
                bottomSheet.show(vodPlayController.activity);
                return Unit.INSTANCE;
            default:
                VodPlayActivity vodPlayActivity = playerMenu.activity;
                // b() returns Unit without waiting for the scheduled MultiAction to run.
                NetworkUtils.scheduleDefault(new MultiAction(playerMenu, 17, new DelayedProgressDialog(vodPlayActivity)));
                return Unit.INSTANCE;
        }
    }
}
