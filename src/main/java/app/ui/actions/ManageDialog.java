/*
 * Dialog that lists channels or playlist entries for editing, each row labelled by labelFor.
 * openIfAllowed checks the guard setting and parental lock before running the settings action.
 * showSubList builds a child ManageDialog and wires its list with a ManageAdapter, item clicks,
 * D-pad paging and a back icon. It then fills the list and shows the dialog. Dismissing a dialog
 * runs its onClose; for a child, that is a ChannelMenuActions bound to the parent.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import appnovatica.tv.R;

import app.channels.ParentalLock;
import app.core.UiHelper;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.tasks.ClickListener;
import app.tasks2.ActivityDialog;
import app.tasks2.BaseDialog;
import app.tasks2.CallbackAction;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import player.StringFormat;

import com.google.android.gms.internal.cast.m5_2;

import java.util.Collection;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ManageDialog extends BaseDialog {
    /**
     * Set by showSubList once the dialog's views exist. PagingKeyListener reads it to page the
     * list.
     */
    public ListView listView;
    /**
     * May be null; onDismiss invokes it only when present.
     */
    public final Function0<Unit> onClose;
    /**
     * Shown in the current_filter view of the sub-list.
     */
    public final String filter;
    /**
     * The rows added to the adapter. A null list leaves the sub-list empty.
     */
    public final List<Object> items;

    /**
     * Passes 0 as the row layout because getView inflates manage_item itself.
     */
    public final class ManageAdapter extends ArrayAdapter<Object> {
        public final ManageDialog owner;

        public ManageAdapter(Activity activity, ManageDialog target) {
            super(activity, 0);
            this.owner = target;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // New rows store a ViewHolder under tag_holder and recycled rows read it back, so both
            // paths must use the same tag id.
            if (view == null) {
                View[] views = new View[1];
                view = LayoutInflater.from(this.getContext()).inflate(R.layout.manage_item, parent, false);
                views[0] = view;
                holder = new ViewHolder(view);
                boolean displayApiBroken = UiHelper.displayApiBroken;
                UiHelper.applyFocusAnimator(views);
                view.setTag(R.id.tag_holder, holder);
            } else {
                holder = (ViewHolder) view.getTag(R.id.tag_holder);
            }

            Object item = this.getItem(position);
            // The row's item is kept on its view under tag_object, so code holding only the view
            // can reach it.
            view.setTag(R.id.tag_object, item);

            // Channel2 rows show the channel icon and Channel rows hide it. Any other item type
            // leaves the icon as the recycled view had it.
            if (item instanceof Channel2) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.bindChannel((Channel2) item);
            } else if (item instanceof Channel) {
                holder.icon.setVisibility(View.GONE);
            }

            holder.title.setText(ManageDialog.labelFor(this.owner, item));

            return view;
        }

        /**
         * Caches the icon and title lookups for one row view.
         */
        public final class ViewHolder {
            public final ChannelIconView icon;
            public final TextView title;

            public ViewHolder(View view) {
                this.icon = (ChannelIconView) view.findViewById(R.id.icon);
                this.title = (TextView) view.findViewById(R.id.title);
            }
        }
    }

    public ManageDialog(Function0<Unit> onClose, String filter, List<? extends Object> items) {
        super(11);
        this.onClose = onClose;
        this.filter = filter;
        this.items = (List<Object>) items;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.manage_screen;
    }

    @Override
    public final void onDismiss() {
        Function0<Unit> onCloseCallback = this.onClose;
        if (onCloseCallback != null) {
            onCloseCallback.invoke();
        }
    }

    public final void openIfAllowed(Activity activity) {
        // The same action runs either at once or after the unlock through CallbackAction.
        SettingsMenuAction trialTask = new SettingsMenuAction(3, activity, this);
        if (Settings2.guardSetting.get(true)) {
            BaseApplication app = BaseApplication.instance;
            // The message and unlock request happen only when the guard setting is on, the trial
            // is active and lock 2 is locked. In every other case, the action runs directly.
            if (BaseApplication.AppAccess.get().isTrialActive() && ParentalLock.isLocked(2)) {
                boolean displayApiBroken = UiHelper.displayApiBroken;
                UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                ParentalLock.requestUnlock(activity, 2, true, new CallbackAction(trialTask, 3));
                return;
            }
        }
        trialTask.invoke();
    }

    @Override
    public final void onShow(Activity activity) {
        throw null;
    }

    public final void showSubList(Activity activity, String title, List<? extends Object> list) {
        // The child's close callback is built around this dialog and the activity.
        ManageDialog child = new ManageDialog(new ChannelMenuActions(2, activity, this), title, list);
        // BaseDialog.onShow runs for the child before any of its views are looked up.
        child.superSetupViews(activity);

        Dialog mRootView = child.dialog;
        mRootView = mRootView != null ? mRootView : null;
        child.listView = (ListView) mRootView.findViewById(R.id.manage_list);

        // The adapter is bound to the child, so labels come from the child's labelFor calls.
        ManageAdapter adapter = new ManageAdapter(activity, child);
        ListView mListView = child.listView;
        mListView = mListView != null ? mListView : null;
        mListView.setAdapter(adapter);

        mListView = child.listView;
        mListView = mListView != null ? mListView : null;
        mListView.setOnItemClickListener(new ItemClickHandler(adapter, activity));

        mListView = child.listView;
        mListView = mListView != null ? mListView : null;
        mListView.setOnKeyListener(new PagingKeyListener(child));

        mRootView = child.dialog;
        mRootView = mRootView != null ? mRootView : null;
        ((TextView) mRootView.findViewById(R.id.current_filter)).setText(child.filter);
        // Rows are added after the listeners are set. Focus moves to the list only when there is
        // at least one row.
        Collection entries = child.items;
        if (entries != null) {
            adapter.addAll(entries);
            if (!entries.isEmpty()) {
                mListView = child.listView;
                mListView = mListView != null ? mListView : null;
                mListView.requestFocus();
            }
        }

        mRootView = child.dialog;
        mRootView = mRootView != null ? mRootView : null;
        View[] views = new View[1];
        // The back icon gets the same focus animation as the rows and a click listener built on
        // the child.
        View view0 = views[0] = mRootView.findViewById(R.id.manage_back_icon);
        boolean displayApiBroken = UiHelper.displayApiBroken;
        UiHelper.applyFocusAnimator(views);
        view0.setOnClickListener(new ClickListener(11, child));

        ActivityDialog shownDialog = child.dialog;
        shownDialog = shownDialog != null ? shownDialog : null;
        shownDialog.show();
    }

    /** The same as showSubList, under the name that the channel manager's playlist list calls. */
    public final void showList(Activity activity, String title, List<? extends Object> list) {
        showSubList(activity, title, list);
    }

    /** The same as showSubList, under the name that the category manager calls. */
    public final void showDialog(Activity activity, String title, List<? extends Object> list) {
        showSubList(activity, title, list);
    }

    /**
     * Channel rows read "folder / title" when the channel's meta has a folder, for example "Sports
     * / ESPN", and otherwise just the title.
     */
    public static final String labelFor(ManageDialog target, Object obj) {
        if (obj instanceof Channel) {
            Channel asChannel = (Channel) obj;
            String group = asChannel.meta().folder;
            if (group == null) {
                return asChannel.title;
            }

            return StringFormat.joinWith(group, " / ", asChannel.title);
        } else if (obj instanceof Channel2) {
            PlaylistStore store = PlaylistStore.INSTANCE;
            // The playlist title is appended only when more than one playlist is active. If
            // findItem finds nothing, null is passed in place of the title.
            if (PlaylistStore.hasMultipleActive()) {
                Channel2 channel = (Channel2) obj;
                String displayName = channel.displayName();
                int playlistIndex = channel.playlistId;
                int i = 7 >> 1;
                PlaylistStore.PlaylistEntry playlist = PlaylistStore.findItem(playlistIndex, true);
                return m5_2.j(displayName, " (", playlist != null ? playlist.title : null, ")");
            }
            // With at most one playlist active, the row uses the plain name rather than
            // displayName.
            return ((Channel2) obj).name;
        } else {
            // Any other object type gets an empty label.
            return "";
        }
    }

    /**
     * Lets showSubList run BaseDialog.onShow on a child instead of this class's onShow override.
     */
    private void superSetupViews(Activity activity) {
        super.onShow(activity);
    }

    /** The same as openIfAllowed, under the name that the settings call. */
    public final void openIt(Activity activity) {
        openIfAllowed(activity);
    }

    /** The back icon of a sub-list closes it; its close callback returns to the list above. */
    public final void onActionClick() {
        dismiss();
    }
}
