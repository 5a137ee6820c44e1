/*
 * Multi-purpose action chosen by kind, run through b(), or for kind 7 through invoke with a
 * dialog's text answer. In b(), kind 0 stores a selection index and shows the host, kind 1 walks
 * the VOD tree breadth-first and hands matching nodes to an ItemCollector, and kind 2 opens a
 * bottom sheet for choosing the picture-in-picture pane. Any other kind applies a sort order and
 * reopens the sort dialog. Depending on kind, index is the selection, the search generation, the
 * current pane or the order.
 */
package app.tasks2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.channels.Closeables;
import app.channels.ParentalLock;
import app.data.ProviderFilter;
import app.channels.TaskScheduler;
import app.model2.GroupType;
import app.actions.ItemSwapTask;
import app.ui.LauncherPanel;
import app.units.UnitLabels;
import app.core.SearchUtils;
import app.settings.AppSettings;
import app.settings.ChannelSortDialog;
import app.settings.Settings2;
import app.tasks.ChannelVideoView;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioActivity;

public final class ResultAction implements ua.a_2, app.functions.Callback {

    public final int kind;

    public final Object first;

    public final int index;

    public final Object second;

    /**
     * Kind 0 form: index becomes the stored selection before host.show runs.
     */
    public ResultAction(int index, ActivityHost host, Activity activity) {

        this.kind = 0;
        this.index = index;
        this.first = host;
        this.second = activity;
    }

    public ResultAction(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    /**
     * A one-argument form for a text dialog's answer: kind 7 takes the entered PIN, with the PIN
     * check as first and the task that runs on acceptance as second.
     */
    public ResultAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.index = 0;
        this.second = second;
    }

    /** The text dialog's answer (kind 7): the PIN check runs the second task once it accepts. */
    @Override
    public final Object invoke(Object answer) {
        if (this.kind == 7) {
            ((util.PinCheck) this.first).check((String) answer, (app.functions.Callback) this.second);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object b() {
        switch (this.kind) {

            case 0: {

                ActivityHost host = (ActivityHost) this.first;
                Activity activity = (Activity) this.second;
                AppSettings.selection.set(index);
                host.show(activity);
                return kotlin.Unit.INSTANCE;
            }

            // VOD SEARCH

            case 1: {

                List terms = (List) this.first;
                ItemCollector cb = (ItemCollector) this.second;
                int[] selectedIds = ProviderFilter.getSelectedIds();
                LinkedList linkedList = new LinkedList();
                ArrayList arrayList = new ArrayList();
                // The queue is seeded with those root children whose kind is not visible; the root
                // itself is never tested.
                for (Object obj : TaskScheduler.vod.root.children) {
                    if (!((VodNode) obj).kind.visible) {
                        arrayList.add(obj);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    linkedList.offer((VodNode) it.next());
                }

                // Adult items are only offered when parental control is on and does not hide them
                boolean adultAllowed;
                if (Settings2.Helper.isParentalEnabled()) {
                    Boolean cached = ParentalLock.hideAdult;
                    boolean hideAdult;
                    // The setting is read once and cached in ParentalLock.hideAdult, and later
                    // searches reuse the cached value while it stays non-null.
                    if (cached != null) {
                        hideAdult = cached;
                    } else {
                        hideAdult = Settings2.hideAdultContent.get(true);
                        ParentalLock.hideAdult = hideAdult;
                    }
                    adultAllowed = !hideAdult;
                } else {
                    adultAllowed = false;
                }
                // deepSearch widens matching from the title to every field that matchesAnyField
                // checks.
                boolean showAllItems = AppSettings.deepSearch.get();

                while (true) {
                    VodNode node = (VodNode) linkedList.poll();
                    // The walk stops when the queue empties, when SearchUtils.errorCounter no
                    // longer equals this search's index, or when a node matches and the collector
                    // returns false; a node the collector accepts still has its children searched.
                    if (node == null || index != SearchUtils.errorCounter.get()
                            || (SearchUtils.containsAnyTerm(node.info.title, terms) || showAllItems && SearchUtils.matchesAnyField(terms, node.info)) && !(Boolean) cb.a(node)) {
                        return kotlin.Unit.INSTANCE;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : node.children) {
                        VodNode child = (VodNode) obj2;
                        // A child is skipped if its kind is visible, it is a search group, it is
                        // hidden, it fails the selected-provider check (applied only when its
                        // position is nonzero and some ids are selected), it is already expanded,
                        // it has expired against the drift-corrected clock, or it is adult while
                        // adultAllowed is false.
                        if (child.kind.visible || child.kind == GroupType.SearchGroup || TaskScheduler.vod.isHidden(child)
                                || child.position != 0 && selectedIds.length != 0 && !ia.i.j0(selectedIds, child.position) || child.expanded
                                || child.expiresAt < System.currentTimeMillis() + NetworkUtils.timeDriftMs
                                || (!adultAllowed && b4.b_2.e(child.adult, Boolean.TRUE))) {
                            continue;
                        }
                        arrayList2.add(obj2);
                    }
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        linkedList.offer((VodNode) it2.next());
                    }
                }
            }

            // PIP PLACE MENU

            case 2: {

                StudioActivity activity = (StudioActivity) this.first;
                ChannelVideoView actionHost = (ChannelVideoView) this.second;
                // Panes are refreshed before their count is read, so the menu matches the current
                // layout.
                activity.refreshPanes();

                String title = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.change_pip_place);
                String[] units = UnitLabels.labels;
                Closeables.hiddenString(4535485464576L, units);
                BackgroundTask backgroundTask = new BackgroundTask(index, actionHost, activity);
                BottomSheet sheet = new BottomSheet(4, title, backgroundTask);

                int paneCount = activity.panes.size();
                int i = 0;

                // One entry per pane, labelled from 1; example: with 3 panes and index 1 the
                // entries read 1, 2 and 3, only the second gets true for index == i, and each
                // carries an ItemSwapTask from index to its own position.
                while (i < paneCount) {
                    int i2 = i + 1;
                    BottomSheet.addItem(sheet, String.valueOf(i2), null, null, false, false, null, null, null, null, null, index == i, false, null, null, false, new ItemSwapTask(activity, index, i), 64510);
                    i = i2;
                }

                sheet.show(activity);
                return kotlin.Unit.INSTANCE;
            }

            // SORT ORDER

            default: {

                LauncherPanel.ItemOverride override = (LauncherPanel.ItemOverride) this.first;
                ChannelSortDialog sortDialog = (ChannelSortDialog) this.second;
                // The chosen position is stored on the override before it is applied, then the
                // sort dialog is shown again.
                override.order = index;
                sortDialog.applySortOrder(override);
                sortDialog.showDialog();
                return kotlin.Unit.INSTANCE;
            }


        }
    }
}
