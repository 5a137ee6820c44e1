/*
 * Routes a click to one of nine actions, chosen by the kind code fixed at construction. The target
 * holds the object that action works on and is cast to the type that kind expects. Kinds 0 and 1
 * start or continue playback from player views unless the playback state is paused. Kinds 2 to 7
 * dismiss or update dialogs, sheets and widgets, or schedule work for the quick-switch view, and
 * kind 8 checks menu restrictions. Every other value opens a search over a VOD folder, and each
 * click reads its state fresh from the target.
 */
package app.tasks;

import android.view.View;

import appnovatica.tv.R;

import app.core.PlayerLauncher;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.folder.VodNode;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.tasks2.BottomSheet;
import app.tasks2.DialogHolder;
import app.tasks2.ApplyProviderDialog;
import app.tasks2.ErrorDialog;
import app.tasks2.LetterSearch;
import app.tasks2.ManualSeekDialog;
import app.tasks2.PlaybackStarter;
import app.tasks2.RadioPlayerWidget;
import app.tasks2.SearchDialog;
import app.ui.ActionDispatcher;
import app.ui.actions.ChannelListProvider;
import app.ui.actions.FocusDescriptionHandler;
import app.ui.actions.VodFragment;

import app.collections.ListUtils;

import kotlin.jvm.functions.Function0;


import app.lang.Lazy;
import kotlin.Unit;

import java.util.List;

import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.FollowingShowView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 8 falls to the VOD search branch,
     * which expects a VodFragment target.
     */
    public final int kind;
    /**
     * Must match the type the chosen kind casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            case 0: {
                FollowingShowView followingShowView = (FollowingShowView) this.target;
                PlaybackState playerState = followingShowView.playerContext;
                // A paused state is treated as a locked screen: the user gets the screen_is_locked
                // message and no playback is started.
                if (playerState.paused) {
                    UiHelper.showMessage(playerState.activity, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
                    return;
                }
                new PlaybackStarter(playerState, 5, null, playerState.channel, 12).launch(followingShowView.playerContext.activity);
                // Reached only when playback was requested, since the locked case has already
                // returned.
                followingShowView.playerContext.activity.markUserActivity(false);
                return;
            }
            case 1: {
                PlayerHud playerHud = (PlayerHud) this.target;
                PlaybackState playerState3 = playerHud.playerState;
                // Same lock check as kind 0, but the message is shown on the HUD's own activity.
                if (playerState3.paused) {
                    PlayerActivity playerActivity = playerHud.activity;
                    UiHelper.showMessage(playerActivity, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
                    return;
                }
                PlayerLauncher.continuePlayback(playerHud.activity, playerState3);
                return;
            }
            case 2: {
                ApplyProviderDialog dialogHolder = (ApplyProviderDialog) this.target;
                // The dialog is dismissed before the optional close callback runs, and a null
                // onClose is skipped.
                dialogHolder.dialog.dismiss();
                Function0<Unit> onClose = dialogHolder.onClose;
                if (onClose != null) {
                    onClose.invoke();
                }
                return;
            }
            case 3:
                ((BottomSheet) this.target).dismissDelayed();
                return;
            case 4:
                ((ErrorDialog) this.target).close();
                return;
            case 5: {
                ManualSeekDialog manualSeekDialog = (ManualSeekDialog) this.target;
                // Moves the pending seek by one step, e.g. 120 remaining with a step of 15 leaves
                // 105; updateStatus is called afterwards so it works from the new value.
                manualSeekDialog.remainingSeconds -= manualSeekDialog.stepSeconds;
                manualSeekDialog.updateStatus();
                return;
            }
            case 6: {
                ChannelInfoQuickSwitchView quickSwitchView = ((DialogHolder) this.target).state.activity.quickSwitchView;
                // Throws NullPointerException here if the activity has no quick-switch view,
                // before any task is scheduled.
                quickSwitchView.getClass();
                NetworkUtils.scheduleDefault(new ScheduledTask(0, quickSwitchView, false));
                return;
            }
            case 7:
                ((RadioPlayerWidget) this.target).close();
                return;
            case 8: {
                MainActivity2 mainActivity2 = (MainActivity2) this.target;
                // Restrictions are checked only once the activity has a state; before that the
                // click does nothing.
                if (mainActivity2.state != null) {
                    ActionMenu.checkRestrictions(mainActivity2.L());
                }
                return;
            }
            default: {
                VodFragment vodFragment = (VodFragment) this.target;
                ChannelListProvider channelListProvider = new ChannelListProvider(vodFragment, 0);
                // The channel list is read through the Lazy wrapper only after the setting check
                // passes, so with letter search off it is not requested.
                Lazy lazy = new Lazy(channelListProvider);
                // Letter search is used only when the setting is on (default true) and the list
                // has at least five entries; otherwise the plain SearchDialog is built for the
                // fragment's host.
                if (!Settings2.LETTER_SEARCH.getBoolean(true)) {
                    d1.q_2 host = vodFragment.L();
                    new SearchDialog(host, null, null, null, 126);
                } else if (((List) lazy.getValue()).size() < 5) {
                    d1.q_2 host = vodFragment.L();
                    new SearchDialog(host, null, null, null, 126);
                } else {
                    List list = (List) lazy.getValue();
                    VodNode currentGroup = vodFragment.currentGroup;
                    // If the mapped path segments are Movies and Action and the group title is
                    // New, the dialog title becomes Movies/Action/New.
                    String path = ListUtils.joinToString(currentGroup.pathSegments(), "/", null, null, new ActionDispatcher(17), 30);
                    String title = StringFormat.concat(path, "/", vodFragment.currentGroup.info.title);
                    FocusDescriptionHandler focusDescriptionHandler = new FocusDescriptionHandler(vodFragment, 0);
                    new LetterSearch<>(list, title, focusDescriptionHandler, 12).show(vodFragment.L());
                }
                return;
            }
        }
    }
}
