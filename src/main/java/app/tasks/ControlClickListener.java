/*
 * Dispatches a view click by integer kind to one of twelve handlers, casting the stored target to
 * the type each branch requires. Kinds 0 to 10 are explicit cases, and every other value reaches
 * the VodFragment branch that moves up a level. Several branches act on player state: the HUD
 * quick action, the reposition dialog cursor, and replaying a live fragment's pending channel
 * through the player launcher.
 */
package app.tasks;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import app.tasks2.DispatchingCallback;
import app.tasks2.EpgInfoDialog;
import app.tasks2.RadioPlayerWidget;
import app.tasks2.RepositionDialog;

import app.browse.SearchPanel;

import app.epg.guide.GuideController;

import app.core.UiHelper;

import java.util.Iterator;

import app.actions.LiveFragment;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import app.ui.actions.ProviderFormAction;
import app.ui.actions.VodFragment;


import app.lang.Pair;

import player.VideoPlayer;

import app.ui.Bread;

import app.display.PlaybackState;
import app.display.PlayerKeyHandler;

import app.model2.Channel;
import app.model2.Channel2;

public final class ControlClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ControlClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PlayerHud hud = (PlayerHud) target;
                PlayerActivity controlClickListener = hud.activity;
                PlayerKeyHandler keyHandler = controlClickListener.keyHandler;
                // Runs whichever action the quick-action setting names, then marks user activity
                // on the same activity with false.
                keyHandler.executeAction(Settings2.QUICK_ACTION.getAction(), null);
                PlayerActivity activity = hud.activity;
                activity.markUserActivity(false);
                return;
            case 1:
                EpgInfoDialog dialog = (EpgInfoDialog) target;
                dialog.onActionClick();
                return;
            case 2:
                RadioPlayerWidget controlClickListener2 = (RadioPlayerWidget) target;
                controlClickListener2.onActionClick();
                return;
            case 3:
                RepositionDialog dialog2 = (RepositionDialog) target;
                int i = dialog2.position;
                // Moves the cursor up one slot but stops at 0, so 3 becomes 2 and 0 stays 0. The
                // lists are refreshed only when the cursor actually moved.
                if (i > 0) {
                    dialog2.position = i - 1;
                    dialog2.refreshLists();
                }
                return;
            case 4:
                SearchPanel searchPanel = (SearchPanel) target;
                searchPanel.presenter.callback.invoke();
                return;
            case 5:
                com.google.android.material.datepicker.s_2 picker = (com.google.android.material.datepicker.s_2) target;
                Iterator it = picker.s0.iterator();
                while (it.hasNext()) {
                    com.google.android.material.datepicker.t_2 next = (com.google.android.material.datepicker.t_2) it.next();
                    picker.S().q();
                    next.a();
                }
                picker.Q(false, false);
                return;
            case 6:
                GuideController guideDialog = (GuideController) target;
                guideDialog.pageDown();
                return;
            case 7:
                LiveFragment liveFragment = (LiveFragment) target;
                Pair pair = liveFragment.pendingChannel;
                // Does nothing when no channel is pending.
                if (pair != null) {
                    Channel m = (Channel) pair.first;
                    Channel2 playlistTv = (Channel2) pair.second;
                    VideoPlayer videoPlayer = liveFragment.player;
                    // The player and the surface may be null, so each is checked before the player
                    // reloads and the surface is hidden with alpha 0.
                    if (videoPlayer != null) {
                        videoPlayer.reload();
                    }
                    SurfaceView surfaceView = liveFragment.surfaceView;
                    if (surfaceView != null) {
                        surfaceView.setAlpha(0.0f);
                    }
                    d1.q_2 g = liveFragment.g();
                    String key = null;
                    // The key comes from the first channel's id when that channel is present,
                    // otherwise from the category id of the second element, otherwise it is null.
                    // For example, a null first channel with category id "news" gives the key
                    // "news".
                    if (m != null) {
                        key = m.id;
                    } else {
                        Channel channelRef = playlistTv.category;
                        if (channelRef != null) key = channelRef.id;
                    }
                    // Relaunches playback of the pending channel, passing a Bread built from the
                    // key and the channel id.
                    PlaybackState.PlayerLauncher.launch(g, 0, playlistTv, null, new Bread(key, playlistTv.id), 0L, null, false, false, 992);
                }
                return;
            case 8:
                DispatchingCallback dispatchingCallback = (DispatchingCallback) target;
                dispatchingCallback.handleClick(v);
                return;
            case 9:
                ProviderFormAction providerFormAction = (ProviderFormAction) target;
                providerFormAction.handleClick(v);
                return;
            case 10:
                Activity activity2 = (Activity) target;
                UiHelper.showHelpMenu(activity2);
                return;
            // Any kind outside 0 to 10 lands here and must carry a VodFragment.
            default:
                VodFragment vodFragment = (VodFragment) target;
                vodFragment.goUp();
                return;
        }
    }
}
