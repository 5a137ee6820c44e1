/*
 * Routes one click to one of nine behaviours chosen by an integer action code, reading two untyped
 * argument fields whose runtime types depend on that code. Each caller must pair the code with the
 * matching argument types, or the casts in onClick throw ClassCastException. Each branch hands the
 * work to another component (a menu, a dialog, a presenter callback or a background task) and
 * returns. The two-argument constructor always builds code 2 from an activity and a text input
 * dialog.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import appnovatica.tv.R;

import java.util.Iterator;

import app.browse.RecentChannelsPresenter;
import app.core2.NetworkUtils;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.ui.actions.ChannelContextMenu;
import app.ui.actions.ChannelMenu;
import app.ui.actions.PlainVodFragment;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.util.ObjectUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import app.core.UiHelper;
import app.folder.VodNode;

/** Closure class for various click listeners */
public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases, and any other value falls
     * to the default branch, which loads a VOD item.
     */
    public final int action;

    public final Object firstArg;

    public final Object secondArg;

    public ActionClickListener5(Activity activity, TextInputDialog dialog) {
        this.action = 2;
        this.firstArg = activity;
        this.secondArg = dialog;
    }

    /**
     * The parameter order differs from the field order: secondArg comes first, then the code, then
     * firstArg.
     */
    public ActionClickListener5(Object secondArg, int action, Object firstArg) {
        this.action = action;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override public final void onClick(View v) {
        int action = this.action;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        switch (action) {
            case 0: {
                // Code 0 opens the channel menu for a Channel2 on the given activity.
                ChannelMenu.show((Channel2)secondArg, (Activity)firstArg, null, null, null, 28);
                return;
            }
            case 1: {
                SearchDialog searchDialog = (SearchDialog)secondArg;
                SearchDialog.DialogViews dialogViews = (SearchDialog.DialogViews)firstArg;
                BaseApplication d = BaseApplication.instance;
                String s = BaseApplication.AppAccess.get().getString(R.string.search_bar);
                // Code 1 opens a text prompt titled with the search bar string. The dispatcher and
                // the response handler both get the same views and search dialog with code 0, and
                // the prompt is shown on the search dialog's own activity.
                TextInputDialog inputDialog = new TextInputDialog(s, false, new ActionDispatcher2(dialogViews, 0, searchDialog), 2);
                inputDialog.prompt(searchDialog.activity, null, new ResponseHandler(dialogViews, 0, searchDialog));
                return;
            }
            case 2: {
                Activity activity = (Activity)firstArg;
                TextInputDialog dialog = (TextInputDialog)secondArg;
                BaseApplication d2 = BaseApplication.instance;
                // Code 2 lists recent suggestions only while the trial is active. Otherwise it
                // shows the premium-required notice and nothing else.
                boolean avail = BaseApplication.AppAccess.get().isTrialActive();
                if (!avail) {
                    boolean initialized = UiHelper.initialized;
                    com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, activity, null);
                }
                else {
                    BottomSheet menu = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.category_recent_channels), null);
                    // Each suggestion becomes one sheet item, in iteration order, whose runnable
                    // gets the dialog, that item text and the activity. An empty suggestion list
                    // still presents a sheet with no items.
                    Iterator dialogIterator = dialog.suggestions.iterator();
                    while (dialogIterator.hasNext()) {
                        String item = (String)dialogIterator.next();
                        BottomSheet.addItem(menu, item, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionRunnable2(dialog, item, activity, 0), 65534);
                    }
                    menu.present(activity);
                }
                return;
            }
            case 3: {
                // Code 3 opens the modal for a Channel on the given controller.
                ModalController.open((ModalController)secondArg, (Channel)firstArg, null, null, null, 30);
                return;
            }
            case 4: {
                Show show = (Show)secondArg;
                ModalController loader = (ModalController)firstArg;
                // Code 4 shows the EPG info for the show's programme on the loader's activity.
                EpgInfoDialog popup = new EpgInfoDialog(show, show.getProgramme(), false);
                popup.onShow(loader.activity);
                return;
            }
            case 5: {
                d1.q_2 context = (d1.q_2)secondArg;
                VodInfoDialog info = (VodInfoDialog)firstArg;
                // Code 5 opens the context menu for the info held by the VOD info dialog.
                ChannelContextMenu.show(context, info.info, null, true, null, 20);
                return;
            }
            case 6: {
                d1.q_2 context = (d1.q_2)secondArg;
                VodNode node = (VodNode)firstArg;
                // Calling getClass on the singleton acts as a null check before its static
                // category manager is used.
                TaskScheduler.INSTANCE.getClass();
                CategoryManager.showGroupPrompt(TaskScheduler.categoryManager, context, node, 28);
                return;
            }
            case 7: {
                RecentChannelsPresenter presenter = (RecentChannelsPresenter)secondArg;
                Channel2 channel = (Channel2)firstArg;
                // Code 7 passes the clicked channel to the presenter's own click callback.
                presenter.onChannelClick.invoke(channel);
                return;
            }
            default: {
                VodNode item = (VodNode)secondArg;
                PlainVodFragment fragment = (PlainVodFragment)firstArg;
                // Placeholder rows (the fragment's loading and empty items) are ignored. Any other
                // item gets a progress dialog and is loaded by a task on the default scheduler.
                if (!ObjectUtils.areEqual(item, fragment.loadingItem) && !ObjectUtils.areEqual(item, fragment.emptyItem)) {
                    DelayedProgressDialog loader = new DelayedProgressDialog(fragment.g());
                    NetworkUtils.scheduleDefault(new ActionTask2(item, fragment, loader, 17));
                }
                return;
            }
        }
    }
}
