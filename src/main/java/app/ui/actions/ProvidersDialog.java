/*
 * Shows a dialog listing playlist providers from PlaylistStore.allItems in a ListView, with back,
 * refresh, add and help controls. onShow wires the views, fills the list through refreshAdapter,
 * and shows the dialog with an animation. One second later it posts an EmptyAdapterCheckTask,
 * which starts a playlist lookup if the list is still empty. The adapter, list and refresh button
 * are assigned in onShow and read later by refreshAdapter, the row renderer and the refresh tasks.
 * dismissFromBack, dismissFromClick and the left-key handler each dismiss the dialog and then call
 * ActionMenu.requireChildUnlock(activity, false).
 */
package app.ui.actions;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.core.UiHelper;
import app.core.ViewAnimator;
import app.core2.NetworkUtils;
import app.playback.MultiMapper;
import app.playback.PlaylistStore;
import app.providers.menu.ProviderMenu;
import app.settings.ActionMenu;
import app.settings.AppFlags;
import app.tasks.ControlClickListener;
import app.tasks2.ActionClickListener2;
import app.tasks2.ActionClickListener3;
import app.tasks2.ActionClickListener4;
import app.tasks2.BaseDialog;
import app.tasks2.ClickHandler2;
import app.tasks2.DispatchingCallback;
import app.tasks2.ItemClickListener;
import app.tasks2.KeyHandler;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.IconWithText;

import net.steamcrafted.materialiconlib.MaterialIconView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ProvidersDialog extends BaseDialog {
    /**
     * Assigned in onShow; refreshAdapter and EmptyAdapterCheckTask read it, so they expect onShow
     * to have run first.
     */
    public ProviderAdapter adapter;
    public ListView providerList;
    /**
     * Stays null when the layout has no manage_refresh view; the icon, text, click-listener and
     * visibility updates check for that.
     */
    public IconWithText refreshButton;
    /**
     * Both colours are computed on first use by the row renderer: primaryColor from
     * ThemeColorSupplier(1, this) and accentColor from AccentColorSupplier.
     */
    public final app.lang.Lazy primaryColor;
    public final app.lang.Lazy accentColor;

    public ProvidersDialog() {
        super(12);
        int i = 0;
        this.primaryColor = new app.lang.Lazy(new ThemeColorSupplier(1, this));
        this.accentColor = new app.lang.Lazy(new AccentColorSupplier(this, i));
    }

    public static void dismissFromBack(ProvidersDialog dialog, Activity activity) {
        dialog.dismiss();
        ActionMenu.requireChildUnlock(activity, false);
    }

    public static void dismissFromClick(ProvidersDialog dialog, Activity activity) {
        dialog.dismiss();
        ActionMenu.requireChildUnlock(activity, false);
    }

    /**
     * Uses a two-step dismissal so a left key-up only counts after its own key-down. Codes 0 and 1
     * are KeyEvent.ACTION_DOWN and ACTION_UP, and 21 is KEYCODE_DPAD_LEFT.
     */
    public static boolean handleLeftKey(kotlin.jvm.internal.Ref.BooleanRef keyDown, ProvidersDialog dialog, Activity activity, int keyCode, KeyEvent event) {
        Closeables.hiddenString(124004295770112L, UnitLabels.labels);
        Closeables.hiddenString(124060130344960L, UnitLabels.labels);
        // The first left press with repeat count 0 arms keyDown, so holding the key produces no
        // extra arming; the press is consumed.
        if (event.getAction() == 0 && event.getRepeatCount() == 0 && keyCode == 21) {
            keyDown.element = true;
            return true;
        }
        // Only a left release with keyDown set dismisses, so a release without a matching press
        // here is ignored and returns false.
        if (event.getAction() == 1 && keyCode == 21 && keyDown.element) {
            dialog.dismiss();
            ActionMenu.requireChildUnlock(activity, false);
            return true;
        }
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.providers_screen;
    }

    @Override
    public final void onShow(Activity activity) {
        Closeables.hiddenString(122969208651776L, UnitLabels.labels);
        // When StudioCache.disabled is set, it returns before super.onShow, so nothing is shown or
        // wired.
        if (StudioCache.disabled) {
            return;
        }
        super.onShow(activity);
        // One BooleanRef inside one KeyEventHandler serves both the back icon and the list, so
        // both share the armed-left state.
        kotlin.jvm.internal.Ref.BooleanRef keyDown = new kotlin.jvm.internal.Ref.BooleanRef();
        KeyEventHandler keyHandler = new KeyEventHandler(keyDown, this, activity);
        View[] views = new View[1];
        View backIcon = dialog.findViewById(R.id.manage_back_icon);
        views[0] = backIcon;
        boolean debugEnabled = AppFlags.debugEnabled;
        backIcon.setOnClickListener(new ActionClickListener4(this, activity));
        backIcon.setOnKeyListener(new KeyHandler(1, keyHandler));
        boolean apiBroken = UiHelper.displayApiBroken;
        UiHelper.applyFocusAnimator(views);
        dialog.findViewById(R.id.click_catcher).setOnClickListener(new ActionClickListener2(this, 5, activity));
        // The note joins two intro string resources; the same text is also given to the add-button
        // handler and to the empty check.
        String introText = ia.q_2.a0(Arrays.asList(new Integer[]{R.string.settings_provider_select_type_intro1, R.string.settings_provider_select_type_intro2}), Closeables.hiddenString(123007863357440L, UnitLabels.labels), null, null, new MultiMapper(7), 30);
        ((TextView) dialog.findViewById(R.id.providers_screen_note)).setText(introText);
        IconWithText refresh = (IconWithText) dialog.findViewById(R.id.manage_refresh);
        this.refreshButton = refresh;
        // The refresh icon is set only if the layout provides the view.
        if (refresh != null) {
            refresh.setIcon_QDZElBA(61);
        }
        // In touch mode the text call is skipped for both the refresh and help buttons.
        if (!UiHelper.isTouchModeSession(null)) {
            IconWithText refresh2 = this.refreshButton;
            if (refresh2 != null) {
                Closeables.hiddenString(123020748259328L, UnitLabels.labels);
                refresh2.setTextWithVisibility(BaseApplication.AppAccess.get().getString(R.string.reload_data), true);
            }
        }
        View refreshClick = this.refreshButton;
        if (refreshClick != null) {
            // The refresh listener gets only the activity and code 1, not the dialog.
            refreshClick.setOnClickListener(new ActionClickListener3(activity, 1));
        }
        UiHelper.applyFocusAnimator(this.refreshButton);
        View[] views2 = new View[1];
        View addButton = dialog.findViewById(R.id.providers_screen_add);
        views2[0] = addButton;
        Closeables.hiddenString(123085172768768L, UnitLabels.labels);
        addButton.setOnClickListener(new ClickHandler2(this, activity, introText, 2));
        UiHelper.applyFocusAnimator(views2);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Closeables.hiddenString(123162482180096L, UnitLabels.labels);
        // The adapter must exist before the list is bound to it and before refreshAdapter runs
        // below.
        this.adapter = new ProviderAdapter(inflater, activity);
        View listRaw = dialog.findViewById(R.id.providers_screen_list);
        Closeables.hiddenString(123205431853056L, UnitLabels.labels);
        ListView list = (ListView) listRaw;
        this.providerList = list;
        ProviderAdapter adapter = this.adapter;
        if (adapter == null) {
            Closeables.hiddenString(123304216100864L, UnitLabels.labels);
            adapter = null;
        }
        list.setAdapter(adapter);
        ListView listWidget = this.providerList;
        if (listWidget == null) {
            Closeables.hiddenString(123338575839232L, UnitLabels.labels);
            listWidget = null;
        }
        listWidget.setOnItemClickListener(new ItemClickListener(this, 1, activity));
        IconWithText helpView = (IconWithText) dialog.findViewById(R.id.manage_help);
        // 0 and 8 are View.VISIBLE and View.GONE, so help shows only when
        // UiHelper.isPremiumAvailable() is true.
        helpView.setVisibility(UiHelper.isPremiumAvailable() ? 0 : 8);
        helpView.setIcon_QDZElBA(14);
        if (!UiHelper.isTouchModeSession(null)) {
            Closeables.hiddenString(123364345643008L, UnitLabels.labels);
            helpView.setTextWithVisibility(BaseApplication.AppAccess.get().getString(R.string.prov_btn_help), true);
        }
        helpView.setOnClickListener(new ControlClickListener(10, activity));
        UiHelper.applyFocusAnimator(helpView);
        // Fills the list and sets refresh visibility before the dialog is shown.
        refreshAdapter();
        View listKeyView = this.providerList;
        if (listKeyView == null) {
            Closeables.hiddenString(123428770152448L, UnitLabels.labels);
            listKeyView = null;
        }
        listKeyView.setOnKeyListener(new KeyNavListener(0, keyHandler));
        dialog.show();
        Window window = dialog.getWindow();
        // The decor view, or null when the dialog has no window, is animated right after show.
        ViewAnimator.animate(window != null ? window.getDecorView() : null, Integer.valueOf(120).longValue(), true, false, 44);
        app.lang.Lazy lazyMethod = NetworkUtils.sharedLogger;
        // 1.0 × 1000 gives delayMs = 1000, so the check goes through postDelayed.
        long delayMs = (long) (Integer.valueOf(1).doubleValue() * 1000);
        // The check gets a weak reference for its liveness test, the strong activity to pass on,
        // and the note text.
        EmptyAdapterCheckTask task = new EmptyAdapterCheckTask(new WeakReference(activity), this, activity, introText);
        if (delayMs <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delayMs);
        }
    }

    @Override
    public final int getVerticalLayoutId() {
        return R.layout.providers_screen_vertical;
    }

    /**
     * Rebuilds the rows from PlaylistStore.allItems by clear then addAll, so repeated calls never
     * stack copies of the same list. The refresh button is visible only while
     * PlaylistStore.hasActiveItems() is true, and is hidden with View.GONE otherwise.
     */
    public final void refreshAdapter() {
        ArrayAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Closeables.hiddenString(123450244988928L, UnitLabels.labels);
            listAdapter = null;
        }
        listAdapter.clear();
        ArrayAdapter listAdapter2 = this.adapter;
        if (listAdapter2 == null) {
            Closeables.hiddenString(123484604727296L, UnitLabels.labels);
            listAdapter2 = null;
        }
        listAdapter2.addAll((Collection) PlaylistStore.allItems);
        View refresh = this.refreshButton;
        if (refresh != null) {
            refresh.setVisibility(PlaylistStore.hasActiveItems() ? 0 : 8);
        }
    }

    /** The same as refreshAdapter, under the name that the provider menu calls. */
    public final void refreshItems() {
        refreshAdapter();
    }

    /** Closes the screen, as dismiss does. */
    public final void close() {
        dismiss();
    }

    /**
     * When StudioCache.disabled is set, nothing happens. Otherwise it builds a ProviderMenu for
     * this dialog, with a DispatchingCallback carrying code 17 and the activity, and populates it
     * with the given name.
     */
    public final void openProvider(Activity activity, String providerName) {
        Closeables.hiddenString(123518964465664L, UnitLabels.labels);
        if (StudioCache.disabled) {
            return;
        }
        new ProviderMenu(activity, this, new DispatchingCallback(this, 17, activity)).populate(providerName);
    }

    /**
     * An inner class, so rows can read the enclosing dialog's lazy colours. The resource id 0
     * passed to super is not used for rows, because getView inflates provider_item itself.
     */
    public final class ProviderAdapter extends ArrayAdapter<PlaylistStore.PlaylistEntry> {
        public final LayoutInflater inflater;

        public ProviderAdapter(LayoutInflater inflater, Activity activity) {
            super(activity, 0);
            Closeables.hiddenString(125133872168960L, UnitLabels.labels);
            Closeables.hiddenString(125146757070848L, UnitLabels.labels);
            this.inflater = inflater;
        }

        @Override
        public final View getView(int position, View view, ViewGroup group) {
            Closeables.hiddenString(125185411776512L, UnitLabels.labels);
            ProviderViewHolder holder;
            // A fresh row inflates provider_item and stores its holder under tag_holder, and a
            // recycled row reads the holder back from that tag, so both paths must use the same
            // key.
            if (view == null) {
                view = this.inflater.inflate(R.layout.provider_item, group, false);
                Closeables.hiddenString(125215476547584L, UnitLabels.labels);
                holder = new ProviderViewHolder(view);
                view.setTag(R.id.tag_holder, holder);
            } else {
                Object tag = view.getTag(R.id.tag_holder);
                Closeables.hiddenString(125271311122432L, UnitLabels.labels);
                holder = (ProviderViewHolder) tag;
            }
            boolean apiBroken = UiHelper.displayApiBroken;
            UiHelper.applyFocusAnimator(view);
            PlaylistStore.PlaylistEntry item = (PlaylistStore.PlaylistEntry) getItem(position);
            // A null entry leaves the row as inflated or recycled, without binding.
            if (item == null) {
                return view;
            }
            PlaylistStore store = PlaylistStore.INSTANCE;
            int color;
            // With fewer than two providers, every row uses the primary colour; otherwise enabled
            // rows use accent and disabled rows use primary. For example, a lone enabled provider
            // shows primary, while in a list of two the enabled one shows accent.
            if (((List) PlaylistStore.allItems).size() < 2) {
                color = ((Number) ProvidersDialog.this.primaryColor.getValue()).intValue();
            } else if (item.enabled) {
                color = ((Number) ProvidersDialog.this.accentColor.getValue()).intValue();
            } else {
                color = ((Number) ProvidersDialog.this.primaryColor.getValue()).intValue();
            }
            holder.markIcon.setColor(color);
            holder.markIcon.setIcon(UiHelper.selectDefault(item.enabled));
            holder.titleView.setTextColor(color);
            holder.titleView.setText(item.title);
            return view;
        }
    }

    /**
     * Holds the mark icon and title views of one provider_item row, so getView finds them once per
     * inflated view rather than on every bind.
     */
    public static final class ProviderViewHolder {
        public final MaterialIconView markIcon;
        public final TextView titleView;

        public ProviderViewHolder(View view) {
            Closeables.hiddenString(121869697024000L, UnitLabels.labels);
            View markView = view.findViewById(R.id.provider_item_mark);
            Closeables.hiddenString(121878286958592L, UnitLabels.labels);
            this.markIcon = (MaterialIconView) markView;
            View titleRaw = view.findViewById(R.id.provider_item_title);
            Closeables.hiddenString(121955596369920L, UnitLabels.labels);
            this.titleView = (TextView) titleRaw;
        }
    }
}
