/*
 * Dispatches a click by integer kind to one of seven actions, casting the stored target to the
 * type each branch needs. The branches open the HUD options, dismiss a bottom sheet, shift a guide
 * forward, forward a seek control click, toggle a VOD track menu, finish a screen's activity with
 * a result, and show a channel picker sheet for a guide screen. Kind 0 treats the paused state as
 * locked, like the long-press handler. The default branch is reached by any kind outside 0 to 5.
 */
package app.tasks;

import android.app.Activity;
import android.view.View;

import appnovatica.tv.R;

import app.tasks2.DispatchTask2;
import app.tasks2.BottomSheet;

import app.core.UiHelper;
import app.core.PlayerLauncher;

import java.util.List;
import java.util.concurrent.Semaphore;

import app.display.PlaybackState;

import app.epg.guide.GuideController;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.model2.Channel;

import app.widgets.SeekController;

import app.util.ObjectUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import app.ui.actions.ActivityScreen;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PlayerHud hud = (PlayerHud) target;
                PlaybackState menuClickListener = hud.playerState;
                // While paused, the click only shows the locked message and opens nothing.
                if (menuClickListener.paused) {
                    boolean displayApiBroken = UiHelper.displayApiBroken;
                    PlayerActivity componentActivity = hud.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    UiHelper.showMessage(componentActivity, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
                    return;
                }
                Semaphore lock = PlayerLauncher.lock;
                PlaybackState playerState = menuClickListener;
                PlayerActivity activity = hud.activity;
                // Hands the HUD's activity and the current playback state to the launcher.
                PlayerLauncher.dispatchOptionalTask(activity, playerState);
                return;
            case 1:
                ((BottomSheet) target).dismissDelayed();
                return;
            case 2:
                ((GuideController) target).shiftForward();
                return;
            case 3:
                ((SeekController) target).onControlClick();
                return;
            case 4:
                VodPlayController vodPlayController = (VodPlayController) target;
                VodPlayController.PlayerViews playerViews = vodPlayController.views;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A visible menu is therefore
                // hidden, while a hidden or invisible one is opened through showTrackMenu.
                if (playerViews.menuView.getVisibility() == 0) {
                    VodPlayController.PlayerViews playerViews2 = vodPlayController.views;
                    playerViews2.menuView.setVisibility(8);
                    return;
                }
                VodPlayController.showTrackMenu(vodPlayController);
                return;
            case 5:
                ActivityScreen activityScreen = (ActivityScreen) target;
                Activity hostActivity = activityScreen.g();
                if (hostActivity != null) {
                    // Result -1 is Activity.RESULT_OK; it is set before finishing so the caller
                    // receives it.
                    hostActivity.setResult(-1);
                }
                // The activity is fetched and null-checked again, so with no host activity neither
                // step runs.
                Activity u = activityScreen.g();
                if (u != null) {
                    u.finish();
                }
                return;
            default:
                app.ui.actions.GuideController screen = (app.ui.actions.GuideController) target;
                BottomSheet sheet = new BottomSheet(6, screen.titleView.getText().toString(), null);
                TaskScheduler taskScheduler = TaskScheduler.scheduler;
                EpgRepository source = TaskScheduler.channelSource;
                // Lists channels from the scheduler's source with argument 7; each becomes one
                // item in a sheet titled with the screen's title.
                List<? extends Channel> channels = EpgRepository.getVisibleChannels(source, 7);
                for (Channel channel : channels) {
                    String channelName = channel.title;
                    String channelKey = channel.id;
                    Channel session = screen.sourceList;
                    // The item whose id matches the screen's current sourceList is checked.
                    // Choosing any item dispatches kind 19 with that channel to the screen.
                    BottomSheet.addItem(sheet, channelName, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(channelKey, session.id), false, null, null, false, new DispatchTask2(screen, 19, channel), 64510);
                }
                sheet.show(screen.activity);
                return;
        }
    }
}
