/*
 * Routes clicks for several unrelated screens through one listener: mode picks the branch, and
 * target and value are cast to whatever that branch expects, so a listener built with mismatched
 * objects throws a ClassCastException on click. Mode 0 closes a bottom sheet and queues its
 * callback on the UI handler. Mode 1 acts on a tapped search result by opening live or archive
 * playback, a future-show sheet or a VOD item. Modes 2 to 4 open a series dialog, forward a
 * selected show or load a channel's programs into the guide, and any other mode dismisses a
 * providers dialog.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.playback.EventLog;
import app.browse.BrowseMenuPresenter;
import app.core2.NetworkUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.channels.CategoryManager;
import app.epg.guide.ChannelEpgView;
import app.epg.guide.GuideController;
import app.display.PlaybackState.PlayerLauncher;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.ui.Bread;
import app.ui.actions.ProvidersDialog;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.VodPlayController;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Read once per click in onClick; its value decides which runtime types target and value must
     * have.
     */
    public final int mode;

    public final Object target;
    public final Object value;

    public ActionClickListener2(Object obj, int m, Object v) {
        this.mode = m;
        this.target = obj;
        this.value = v;
    }

    @Override
    public final void onClick(View view) {
        int n = this.mode;
        Object v = this.value;
        Object o = this.target;

        switch (n) {

            // CLOSE SHEET AND RUN CALLBACK ==============================================================

            case 0: {

                BottomSheet sheet = (BottomSheet) o;
                app.lang.Pair callback = (app.lang.Pair) v;
                sheet.close();
                // delayMs is -1, so the branch below takes post rather than postDelayed and the
                // callback runs on a later pass of the UI loop, after close has already run.
                long delayMs = Integer.valueOf(-1).longValue();
                CallbackRunnable runnable = new CallbackRunnable(callback);
                if (delayMs <= 0L) {
                    ((Handler) NetworkUtils.uiHandler.getValue()).post(runnable);
                } else {
                    ((Handler) NetworkUtils.uiHandler.getValue()).postDelayed(runnable, delayMs);
                }
                return;
            }

            // OPEN SEARCH ITEM ==========================================================================

            case 1: {

                SearchDialog searchDialog = (SearchDialog) o;
                Dialog dialog = searchDialog.dialog;
                Activity activity = searchDialog.activity;
                kotlin.jvm.functions.Function0<kotlin.Unit> onClose = searchDialog.onClose;
                // With showAll set, the dialog stays open behind whatever the item opens;
                // otherwise it is dismissed before any branch runs.
                if (!searchDialog.showAll) {
                    dialog.dismiss();
                }
                kotlin.jvm.functions.Function1<Object, Boolean> itemFilter = searchDialog.itemFilter;
                // A filter that returns true consumes the item: only onClose runs, and none of the
                // type branches below is reached.
                if (itemFilter != null && itemFilter.invoke(v).booleanValue()) {
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return;
                }

                if (v instanceof Channel2) {

                    if (onClose != null) {
                        onClose.invoke();
                    }
                    EventLog.logEvent("search_lead_to_play", "type", "live");
                    Activity current = searchDialog.activity;
                    // Inside the player the channel switches in place; from any other screen a
                    // fresh player launch is needed.
                    PlayerActivity playerActivity = current instanceof PlayerActivity ? (PlayerActivity) current : null;
                    Channel2 channel = (Channel2) v;
                    if (playerActivity == null) {
                        Channel group = channel.category;
                        String groupTitle = group != null ? group.title : null;
                        // Mode 0 is live playback with no show; the breadcrumb pairs the channel's
                        // group title, or null when it has no category, with the channel id.
                        PlayerLauncher.launch(current, 0, channel, null, new Bread(groupTitle, channel.id), 0L, null, false, false, 992);
                        return;
                    }
                    playerActivity.markUserActivity(true);
                    Channel group = channel.category;
                    String groupTitle = group != null ? group.title : null;
                    PlayerActivity.startPlayback(playerActivity, 0, null, channel, new Bread(groupTitle, channel.id), 0, 0L, false, 112);
                    return;
                }
                if (v instanceof Show) {

                    Show show = (Show) v;
                    // The start time is compared with the drift-corrected clock; a show starting
                    // later than now only gets the future-show sheet, and onClose is not invoked
                    // for it.
                    if (show.getStartMillis() > System.currentTimeMillis() + NetworkUtils.timeDriftMs) {
                        new FutureShowSheet(show, activity).showSheet();
                    } else {
                        if (onClose != null) {
                            onClose.invoke();
                        }
                        EventLog.logEvent("search_lead_to_play", "type", "archive");
                        // Archive playback needs the show's channel from the loaded channel list;
                        // when the id is not found, nothing opens after the log event.
                        Channel2 channel2 = EpgRepository.findProgramById(TaskScheduler.channels, show.channelId);
                        if (channel2 != null) {
                            Activity current = searchDialog.activity;
                            PlayerActivity playerActivity = current instanceof PlayerActivity ? (PlayerActivity) current : null;
                            if (playerActivity == null) {
                                Channel group = channel2.category;
                                String groupTitle = group != null ? group.title : null;
                                // Mode 1 together with the show starts archive playback of that
                                // programme.
                                PlayerLauncher.launch(current, 1, channel2, show, new Bread(groupTitle, channel2.id), 0L, null, false, false, 992);
                                return;
                            }
                            playerActivity.markUserActivity(true);
                            Channel group = channel2.category;
                            String groupTitle = group != null ? group.title : null;
                            PlayerActivity.startPlayback(playerActivity, 1, show, channel2, new Bread(groupTitle, channel2.id), 0, 0L, false, 112);
                            return;
                        }
                    }
                    return;
                }
                if (v instanceof VodNode) {

                    if (onClose != null) {
                        onClose.invoke();
                    }
                    EventLog.logEvent("search_lead_to_play", "type", "vod");
                    // In the VOD player the item is handed to its controller instead of leaving
                    // the screen; a null controller drops the click.
                    if (activity instanceof VodPlayActivity) {
                        VodPlayController vodPlayController = ((VodPlayActivity) activity).controller;
                        if (vodPlayController != null) {
                            vodPlayController.playNext((VodNode) v, false, true);
                        }
                        return;
                    }
                    VodNode node = (VodNode) v;
                    // Nodes of kind Show open the group prompt instead of playing directly.
                    if (node.kind == GroupType.Show) {
                        CategoryManager.showGroupPrompt(TaskScheduler.vod, activity, node, 28);
                        return;
                    }
                    dialog.dismiss();
                    MainScreenAction mainScreenAction = new MainScreenAction(2, v);
                    // Outside the main screen the action is parked in MainActivity2.pendingAction
                    // with the drift-corrected time, and this activity finishes; PairAction kind 1
                    // later runs the MainScreenAction against the main screen.
                    if (!(activity instanceof MainActivity)) {
                        Long time = System.currentTimeMillis() + NetworkUtils.timeDriftMs;
                        PairAction pairAction = new PairAction(1, mainScreenAction);
                        MainActivity2.pendingAction = new app.lang.Pair<>(time, pairAction);
                        activity.finish();
                        return;
                    }
                    mainScreenAction.a(((MainActivity) activity).getActiveFragment());
                    return;
                }
                return;
            }

            // OPEN SERIES DIALOG 2 =======================================================================

            case 2: {

                VodInfoDialog vodInfoDialog = (VodInfoDialog) o;
                // The value carries the host that the series dialog is shown on.
                d1.q_2 activity = (d1.q_2) v;
                VodNode info = vodInfoDialog.info;
                SeriesSelectDialog seriesDialog = new SeriesSelectDialog(info);
                seriesDialog.show(activity);
                return;
            }

            // ITEM SELECT =======================================================================

            case 3: {

                ((BrowseMenuPresenter) o).onItemSelected((Show) v);
                return;
            }

            // SHOW CHANNEL PROGRAMS =======================================================================

            case 4: {

                ChannelEpgView epgView = (ChannelEpgView) o;
                GuideController controller = (GuideController) v;
                Channel2 channel = epgView.channel;
                // With no channel bound to the view the click does nothing; otherwise the guide's
                // current channel list and this channel go to setPrograms.
                if (channel != null) {
                    controller.setPrograms(controller.state.channels, channel);
                }
                return;
            }

            default: {

                // Every mode other than 0 to 4 lands here, so target must be a ProvidersDialog and
                // value an Activity.
                ProvidersDialog.dismissFromClick((ProvidersDialog) o, (Activity) v);
                return;
            }

        }
    }
}
