/*
 * Builds and runs a D-pad-driven bottom-sheet menu: callers fill items and subtitle lines, then
 * call show, which prunes empty headers and either opens a new GridBottomSheet or refreshes the
 * open one. The Views holder wires the layout to a GridPresenter whose ItemAdapter binds each Item
 * to a row, and updateViews pushes the title, subtitle text, rows and initial selection into those
 * views. Row clicks go through onItemClick, and ItemKeyListener turns left/right swipes, held OK
 * and back into long-click actions or dismissDelayed. The sheet's fields hold state shared by all
 * these paths, and reset clears it so the same instance can be filled and shown again. Confirm
 * builds a yes/no sheet on top of the same calls.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.core.Animations;
import app.core.KeyCodes;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.grid.GridPresenter;
import app.items.DividerItem;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.settings.PremiumConfig;
import app.tasks.ClickAction;
import app.tasks.MenuClickListener;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskRunner;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.LiveProgressView;

public class BottomSheet {
    public String title;
    public boolean isCancelable;
    public final ArrayList<Item> items;
    public final ArrayList<String> subtitleLines;
    /**
     * When set, dismissDelayed asks it first, and a false result closes the sheet without running
     * autoDismiss.
     */
    public Function0<Boolean> shouldShow;
    public Function0<Unit> onEmpty;
    public String separator;

    /**
     * Wall-clock start of the current view refresh, on the same clock (current time plus
     * NetworkUtils.lastErrorTime) that onBindViewHolder uses to work out row progress.
     */
    public long startedAt;

    public Activity activity;

    public Views views;
    /**
     * Palette of tint colors for row icons, filled lazily on first use; onBindViewHolder indexes
     * it with 0 to 3, so it must hold at least four entries.
     */
    public final Lazy colors;

    public GridBottomSheet dialog;
    public GridPresenter<Item> gridPresenter;
    /**
     * Icon and action for the extra header button; updateViews hides that button while this is
     * null.
     */
    public Pair<DividerItem, ? extends Function0<Unit>> headerAction;
    /**
     * Checked first for every key on a row, and a key it reports as handled goes no further.
     */
    public final UiHelper.KeyGuard keyFilter;
    /**
     * Run 50 ms after dismissDelayed closes the sheet; Confirm uses it as the cancel action.
     */
    public Function0<Unit> autoDismiss;
    /** Name under which the account screens mark the sheet. */
    public String tag;

    /**
     * Looks up the sheet's views in the dialog layout and builds the grid's adapter and key
     * listener. It reads BottomSheet.this.activity, so the activity must be set before this runs,
     * which show does before creating the dialog.
     */
    public final class Views {
        public final View backButton;
        public final View backIcon;
        public final View clickCatcher;
        public final IconView extraButton;
        public final VerticalGridView gridView;
        public final TextView statusView;
        public final TextView titleView;

        public Views(final ActivityDialog dialog) {
            super();
            this.clickCatcher = dialog.findViewById(R.id.click_catcher);
            this.titleView = (TextView) dialog.findViewById(R.id.bottom_sheet_title);
            this.statusView = (TextView) dialog.findViewById(R.id.bottom_sheet_status);
            this.backIcon = dialog.findViewById(R.id.bottom_sheet_back_icon);
            this.backButton = dialog.findViewById(R.id.back);
            this.extraButton = (IconView) dialog.findViewById(R.id.extra_btn);
            this.gridView = (VerticalGridView) dialog.findViewById(R.id.bottom_sheet_grid);

            final ItemAdapter adapter = new ItemAdapter(LayoutInflater.from(BottomSheet.this.activity));
            final ItemKeyListener itemKeyListener = new ItemKeyListener();
            final GridPresenter<Item> gridPresenter;
            // The key listener is made first and linked to the presenter afterwards, because the
            // presenter takes the listener at construction while the listener needs the presenter
            // to find the selected item.
            BottomSheet.this.gridPresenter = gridPresenter = new GridPresenter<Item>(this.gridView, adapter, null, itemKeyListener, null, null, true, null, 0, 0, 3764);
            itemKeyListener.gridPresenter = gridPresenter;

            UiHelper.applyFocusAnimator(this.backButton);
            // The layout may lack the extra button, so it is null-checked here and in updateViews.
            if (this.extraButton != null) {
                UiHelper.applyFocusAnimator(this.extraButton);
            }
        }
    }

    public BottomSheet() {
        // Mask 7 sets all three default bits: title and autoDismiss become null and isCancelable
        // becomes false.
        this(7, null, null);
    }

    public BottomSheet(final int mask, final String title, final Function0<Unit> autoDismiss) {
        // Bit 1 drops the title, bit 2 drops autoDismiss, and bit 4 set makes the sheet
        // non-cancelable; mask 6, as Confirm passes, keeps the title, drops autoDismiss and yields
        // isCancelable false.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : autoDismiss, (mask & 4) == 0);
    }

    public BottomSheet(final String title, final Function0<Unit> autoDismiss, final boolean isCancelable) {
        this.title = title;
        this.isCancelable = isCancelable;
        this.items = new ArrayList<Item>();
        this.subtitleLines = new ArrayList<String>();
        this.separator = " ";
        this.colors = new Lazy<List<Integer>>(new TaskRunner(2, this));
        this.keyFilter = new UiHelper.KeyGuard();
        this.autoDismiss = autoDismiss;
    }

    public static final void onItemClick(final BottomSheet sheet, final Activity activity, final Item item) {
        // A click closes the sheet only for an enabled row with no onSelected callback; header
        // rows from addHeader keep enabled true and have no onSelected, so they count too.
        final boolean dismiss = item.enabled && item.onSelected == null;
        if (dismiss) {
            sheet.dismissDialog();
        }
        // The premium check comes after the dismissal, so a premium row closes the sheet before
        // the handler or the feature_requires_premium message is shown.
        if (item.requiresPremium) {
            Closeables.hiddenString(25245817765888L, UnitLabels.labels);
            final PremiumHandler premiumHandler = PremiumConfig.handler;
            if (premiumHandler != null) {
                premiumHandler.show(activity);
                return;
            }
            // With no premium handler registered, the premium state is refreshed and a message
            // with the feature_requires_premium string is shown.
            BaseApplication.AppAccess.get().premiumManager.refresh();
            com.google.android.gms.internal.play_billing.z5_2.m(R.string.feature_requires_premium, activity, null);
            return;
        }
        // Dismissing rows do not run action here; their callback is posted to the main handler
        // instead, so it runs after the dismissal call returns.
        if (dismiss) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(new ItemCallbackRunnable(item));
            return;
        }
        // Null for header rows from addHeader; rows from addItem always carry a TaskWrapper.
        final TaskWrapper action = item.action;
        if (action != null) {
            action.execute();
        }
    }

    /** The same as onItemClick, under the name that the row click listener calls. */
    public static final void handleItemClick(final BottomSheet sheet, final Activity activity, final Item item) {
        onItemClick(sheet, activity, item);
    }

    /**
     * Adds a non-clickable section title row; show later removes it if no ordinary row follows it.
     */
    public final void addHeader(final String s) {
        final Item item = new Item();
        item.header = s;
        items.add(item);
    }

    public final void updateViews() {
        // Reset on every refresh, so progress bars restart from zero each time updateViews runs.
        this.startedAt = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        views.clickCatcher.setOnClickListener(new MenuClickListener(1, this));
        final String title = this.title;
        if (title != null) {
            views.titleView.setText((CharSequence) title);
            views.titleView.setVisibility(View.VISIBLE);
        }
        else {
            views.titleView.setVisibility(View.GONE);
        }
        // The status line shows only when there is at least one subtitle line.
        views.statusView.setVisibility(subtitleLines.isEmpty() ^ true ? View.VISIBLE : View.GONE);
        final TextView statusView = views.statusView;
        CharSequence text;
        // Picks the subtitle text by case: none gives an empty string, one line is shown as is,
        // more than ten are joined with "; ", and otherwise the main flag or any line over 25
        // characters joins them with separator; only short lists on a device without the flag get
        // the colored span list.
        if (subtitleLines.isEmpty()) {
            text = "";
        }
        else if (subtitleLines.size() == 1) {
            text = (CharSequence) ListUtils.single(subtitleLines);
        }
        else if (subtitleLines.size() > 10) {
            text = (CharSequence) ListUtils.joinToString(subtitleLines, "; ", null, null, null, 62);
        }
        else if (UiHelper.isMainFlagSet(this.activity)) {
            text = (CharSequence) ListUtils.joinToString(subtitleLines, this.separator, null, null, null, 62);
        }
        else {
            // For example, three lines of 10, 12 and 30 characters are joined plainly because the
            // 30-character line is over 25, while three lines of at most 25 characters get the
            // span list.
            boolean hasLongLine = false;
            for (final String s : subtitleLines) {
                if (s.length() > 25) {
                    hasLongLine = true;
                    break;
                }
            }
            if (hasLongLine) {
                text = (CharSequence) ListUtils.joinToString(subtitleLines, this.separator, null, null, null, 62);
            }
            else {
                final String separator = this.separator;
                final int cachedColor = UiHelper.getCachedColor(this.activity, R.attr.fg_normal);
                final int cachedColor2 = UiHelper.getCachedColor(this.activity, R.attr.bg_dark);
                text = (CharSequence) UiHelper.buildSpannedList(subtitleLines, separator, cachedColor, cachedColor2, 0.6, null, 144);
            }
        }
        statusView.setText(text);
        final ArrayList<Item> list = this.items;
        // The grid holds the same list object that show pruned, so header removal there is what
        // the grid displays.
        this.gridPresenter.replaceItems(list);
        // Initial focus goes to the first row marked selected, or the first row when none is; show
        // never gets here with an empty list.
        Item selectedItem = null;
        for (final Item candidate : list) {
            if (candidate.selected) {
                selectedItem = candidate;
                break;
            }
        }
        Item item = selectedItem;
        if (selectedItem == null) {
            item = (Item) ListUtils.first(list);
        }
        this.gridPresenter.selectItem(item, null);
        // The back button is hidden only for an untitled, cancelable sheet; in every other case it
        // is shown and wired again on each refresh.
        if (this.title == null && this.isCancelable) {
            views.backButton.setVisibility(View.GONE);
        }
        else {
            views.backButton.setVisibility(View.VISIBLE);
            views.backButton.setOnClickListener(new ClickAction(3, this));
            views.backButton.setOnKeyListener(new KeyHandler(0, this));
        }
        final IconView extraButton = views.extraButton;
        if (extraButton != null) {
            // The extra button shows headerAction's icon and calls its action; with no
            // headerAction it is hidden.
            final Pair<DividerItem, ? extends Function0<Unit>> headerAction = this.headerAction;
            if (headerAction == null) {
                extraButton.setVisibility(View.GONE);
            }
            else {
                extraButton.setVisibility(View.VISIBLE);
                extraButton.setIcon(headerAction.first);
                extraButton.setOnClickListener(new ActionClickListener2(this, 0, headerAction));
            }
        }
    }

    /**
     * Each bit of mask replaces one argument with its default before the row is built: 0x2
     * description, 0x4 onSelected, 0x8 showCheckmark, 0x10 checkPremium, 0x20 icon, 0x40
     * colorValue, 0x80 trailingIcon, 0x100 iconTint, 0x200 backgroundColor, 0x400 checked, 0x800
     * selected, 0x1000 onLongClick, 0x2000 the premium flag, 0x4000 progress and 0x8000 enabled
     * (forced true).
     */
    public static void addItem(final BottomSheet sheet, final CharSequence text, CharSequence description, Callback<? super Item, Unit> onSelected, boolean showCheckmark, boolean checkPremium, DividerItem icon, Integer colorValue, DividerItem trailingIcon, Integer iconTint, Integer backgroundColor, Boolean checked, boolean selected, Function0<Unit> onLongClick, Timeout progress, boolean enabled, final Function0<Unit> action, final int mask) {
        Boolean forcePremium = Boolean.TRUE;
        if ((mask & 0x2) != 0) {
            description = null;
        }
        if ((mask & 0x4) != 0) {
            onSelected = null;
        }
        if ((mask & 0x8) != 0) {
            showCheckmark = false;
        }
        if ((mask & 0x10) != 0) {
            checkPremium = false;
        }
        if ((mask & 0x20) != 0) {
            icon = null;
        }
        if ((mask & 0x40) != 0) {
            colorValue = null;
        }
        if ((mask & 0x80) != 0) {
            trailingIcon = null;
        }
        if ((mask & 0x100) != 0) {
            iconTint = null;
        }
        if ((mask & 0x200) != 0) {
            backgroundColor = null;
        }
        if ((mask & 0x400) != 0) {
            checked = null;
        }
        if ((mask & 0x800) != 0) {
            selected = false;
        }
        if ((mask & 0x1000) != 0) {
            onLongClick = null;
        }
        if ((mask & 0x2000) != 0) {
            forcePremium = null;
        }
        if ((mask & 0x4000) != 0) {
            progress = null;
        }
        if ((mask & 0x8000) != 0) {
            enabled = true;
        }
        final Item e = new Item();
        e.text = text;
        e.description = description;
        // The action is wrapped even when null, so every row made here has a non-null action for
        // onItemClick.
        e.action = new TaskWrapper(action);
        e.onSelected = onSelected;
        e.showCheckmark = showCheckmark;
        e.icon = icon;
        // A non-null checked overrides colorValue with the value UiHelper.selectDefault gives for
        // it and marks colorSet, as Item.setChecked does.
        if (checked != null) {
            e.colorSet = true;
            colorValue = UiHelper.selectDefault(checked);
        }
        e.colorValue = colorValue;
        e.trailingIcon = trailingIcon;
        e.iconTint = iconTint;
        e.backgroundColor = backgroundColor;
        e.selected = selected;
        e.onLongClick = onLongClick;
        // Without an explicit flag, premium is only required when checked and the app is not unlocked
        boolean requiresPremium;
        // Only when mask bit 0x2000 clears forcePremium do checkPremium and the trial state
        // decide.
        if (forcePremium != null) {
            requiresPremium = forcePremium;
        }
        else if (checkPremium) {
            requiresPremium = !BaseApplication.AppAccess.get().isTrialActive();
        }
        else {
            requiresPremium = false;
        }
        e.requiresPremium = requiresPremium;
        e.progress = progress;
        e.enabled = enabled;
        sheet.items.add(e);
    }

    /** The same as addItem, under the name that most menus call (the mask selects the defaults). */
    public static void addItem$default(final BottomSheet sheet, final CharSequence text, CharSequence description, Callback<? super Item, Unit> onSelected, boolean showCheckmark, boolean checkPremium, DividerItem icon, Integer colorValue, DividerItem trailingIcon, Integer iconTint, Integer backgroundColor, Boolean checked, boolean selected, Function0<Unit> onLongClick, Timeout progress, boolean enabled, final Function0<Unit> action, final int mask) {
        addItem(sheet, text, description, onSelected, showCheckmark, checkPremium, icon, colorValue, trailingIcon, iconTint, backgroundColor, checked, selected, onLongClick, progress, enabled, action, mask);
    }

    /** The same as addSubtitle, under the name that some menus call. */
    public static void addSubtitle$default(final BottomSheet sheet, String s, Integer resId, final int mask) {
        addSubtitle(sheet, s, resId, mask);
    }

    /**
     * Mask bit 1 drops the string and bit 2 drops the resource id. A string wins over a resource
     * id, and with both null nothing is added.
     */
    public static void addSubtitle(final BottomSheet sheet, String s, Integer resId, final int mask) {
        if ((mask & 1) != 0) {
            s = null;
        }
        if ((mask & 2) != 0) {
            resId = null;
        }
        final ArrayList<String> subtitleLines = sheet.subtitleLines;
        if (s != null) {
            subtitleLines.add(s);
            return;
        }
        if (resId != null) {
            final int id = resId;
            final String line;
            // Resource id 0 adds an empty line instead of looking up a string.
            if (id == 0) {
                line = "";
            }
            else {
                line = BaseApplication.AppAccess.get().getString(id);
            }
            subtitleLines.add(line);
        }
    }

    public final void dismissDialog() {
        // Does nothing when no dialog was created or its inner Dialog is null, and any exception
        // from dismiss is swallowed.
        try {
            final BaseDialog dialog = this.dialog;
            if (dialog != null) {
                final Dialog b = dialog.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }
        catch (Exception ex) {}
    }

    public final void dismissDelayed() {
        // With neither shouldShow nor autoDismiss the sheet just closes. A false shouldShow closes
        // it without autoDismiss, autoDismiss closes it and runs autoDismiss 50 ms later with
        // errors logged, and a true shouldShow with no autoDismiss leaves the sheet open.
        if (this.autoDismiss != null || this.shouldShow != null) {
            if (this.shouldShow != null && !this.shouldShow.invoke().booleanValue()) {
                this.dismissDialog();
                return;
            }
            if (this.autoDismiss != null) {
                this.dismissDialog();
                final Runnable runnable = () -> {
                    try {
                        final Function0<Unit> autoDismiss = BottomSheet.this.autoDismiss;
                        if (autoDismiss != null) {
                            autoDismiss.invoke();
                        }
                    }
                    catch (Exception ex) {
                        NetworkUtils.logError(ex, null);
                    }
                };
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(runnable, 50L);
            }
        }
        else {
            this.dismissDialog();
        }
    }

    /**
     * Clears rows, subtitle lines and callbacks so the sheet can be refilled; it calls
     * gridPresenter, which is set when the Views are built, so it needs the sheet to have been
     * shown once.
     */
    public final void reset() {
        this.items.clear();
        this.subtitleLines.clear();
        this.gridPresenter.clearItems();
        this.headerAction = null;
        this.autoDismiss = null;
        this.shouldShow = null;
        this.onEmpty = null;
    }

    /** Closes the sheet, as dismissDialog does. */
    public final void close() {
        dismissDialog();
    }

    /** Shows the sheet, as show does. */
    public final void display(final Activity activity) {
        show(activity);
    }

    /** Shows the sheet, as show does. */
    public final void present(final Activity activity) {
        show(activity);
    }

    public final void show(final Activity activity) {
        final int duration = 120;
        final ArrayList<Item> list = this.items;
        // Only header rows are checked; ordinary rows are never removed here.
        if (!list.isEmpty()) {
            // Drop headers that are followed by another header or end the list
            final ArrayList<Item> headers = new ArrayList<Item>();
            for (final Item next : list) {
                if (next.header != null) {
                    headers.add(next);
                }
            }
            final ArrayList<Integer> headerIndices = new ArrayList<Integer>(CollectionUtils.collectionSize(headers));
            for (final Item header : headers) {
                headerIndices.add(list.indexOf(header));
            }
            if (!headerIndices.isEmpty()) {
                final Set<Integer> emptyHeaders = new LinkedHashSet<Integer>();
                for (final Integer index : headerIndices) {
                    // A header is dropped when the next index is also a header or when it is the
                    // last row. For [H, H, A, H] the headers sit at 0, 1 and 3: index 0 is dropped
                    // (1 is a header), 1 stays (A follows) and 3 is dropped (last).
                    if (headerIndices.contains(index + 1) || index == list.size() - 1) {
                        emptyHeaders.add(index);
                    }
                }
                // Removing from the highest index down keeps the lower indices valid; for the
                // example above, index 3 goes before index 0.
                final Iterator<?> iterator = ListUtils.reversed(emptyHeaders).iterator();
                while (iterator.hasNext()) {
                    list.remove(((Number) iterator.next()).intValue());
                }
            }
        }
        // A sheet left with no rows, including one that held only headers, is closed and onEmpty
        // runs instead of showing it.
        if (list.isEmpty()) {
            this.dismissDialog();
            final Function0<Unit> onEmpty = this.onEmpty;
            if (onEmpty != null) {
                onEmpty.invoke();
            }
            return;
        }
        // Stored before the Views can be built or updateViews runs, since both read it.
        this.activity = activity;
        // An open sheet is refreshed in place and its grid refocused, while a first show creates
        // the dialog and animates its window in.
        if (this.dialog != null) {
            Animations.runDelayed((long) duration, new PlaybackActionTask(2, this));
            this.updateViews();
            this.gridPresenter.focusGrid();
        }
        else {
            (this.dialog = new GridBottomSheet(this.isCancelable, new OverlayActionTask(2, this))).show2(activity);
            // The window may be null, in which case a null view goes to animateIn.
            final Dialog b = this.dialog.dialog;
            final Window window = b.getWindow();
            Animations.animateIn(window != null ? window.getDecorView() : null, (long) duration, !this.isCancelable, this.isCancelable, 12);
        }
    }

    /** The confirm sheet helpers under the companion name that some callers use. */
    public static final Confirm Companion = new Confirm();

    public static final class Confirm
    {
        /** showConfirm under the name that the backup menu calls. */
        public static void show(final Activity activity, final String title, final String message, final Timeout yesProgress, final Timeout noProgress, final Function0<Unit> onCancel, final Function0<Unit> onConfirm, final int mask) {
            showConfirm(activity, title, message, yesProgress, noProgress, onCancel, onConfirm, mask);
        }

        /** showConfirm under the name that the profile menu calls. */
        public static void showConfirm$default(final Activity activity, final String title, final String message, final Timeout yesProgress, final Timeout noProgress, final Function0<Unit> onCancel, final Function0<Unit> onConfirm, final int mask) {
            showConfirm(activity, title, message, yesProgress, noProgress, onCancel, onConfirm, mask);
        }

        public static void showConfirm(final Activity activity, final String title, final String message, final Timeout yesProgress, final Timeout noProgress, final Function0<Unit> onCancel, final Function0<Unit> onConfirm, final int mask) {
            // Mask bits 0x4, 0x8, 0x10 and 0x20 drop message, yesProgress, noProgress and
            // onCancel.
            final String subtitle = ((mask & 0x4) != 0) ? null : message;
            final Timeout yesTimeout = ((mask & 0x8) != 0) ? null : yesProgress;
            final Timeout noTimeout = ((mask & 0x10) != 0) ? null : noProgress;
            final Function0<Unit> cancelAction = ((mask & 0x20) != 0) ? null : onCancel;
            // Mask 6 keeps the title and starts non-cancelable, and the next line then makes it
            // cancelable, so a right swipe or back closes it.
            final BottomSheet bottomSheet = new BottomSheet(6, title, null);
            bottomSheet.isCancelable = true;
            // Closing the sheet through dismissDelayed therefore runs onCancel after 50 ms.
            bottomSheet.autoDismiss = cancelAction;
            // Mask 2 drops the resource id, so a null message adds no subtitle line.
            BottomSheet.addSubtitle(bottomSheet, subtitle, null, 2);
            // Mask 49118 (0xBFDE) sets every default bit except 0x1, 0x20 and 0x4000, so the row
            // keeps its icon and progress, is enabled, has no onSelected and does not require
            // premium; a click therefore closes the sheet and posts the row's callback.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.yes), null, null, false, false, new DividerItem(20), null, null, null, null, null, false, null, yesTimeout, false, onConfirm, 49118);
            // Same mask as the yes row; its action wraps the cancel action given to this sheet.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.no), null, null, false, false, new DividerItem(87), null, null, null, null, null, false, null, noTimeout, false, new ConfirmNoAction(cancelAction), 49118);
            bottomSheet.show(activity);
        }
    }

    /** What a row's progress refresh calls back: binding the row again. */
    public interface ItemCallbacks {
        /**
         * Called with a row's holder and its item to redraw that row.
         */
        void select(Presenter.ViewHolder viewHolder, Object item);
    }

    public final class ItemAdapter extends Presenter implements ItemCallbacks
    {
        public final LayoutInflater inflater;

        public ItemAdapter(final LayoutInflater inflater) {
            super();
            this.inflater = inflater;
        }

        /**
         * Draws one row from its Item. Header rows show only the subtitle text and are disabled,
         * while other rows show text, icons and description, and every row gets click and
         * long-click listeners plus an optional progress bar.
         */
        @Override
        public final void onBindViewHolder(final Presenter.ViewHolder viewHolder, final Object o) {
            final BottomSheet sheet = BottomSheet.this;
            final Lazy colors = sheet.colors;
            final Item item = (Item) o;
            final ItemHolder holder = (ItemHolder) viewHolder;
            final Integer backgroundColor = item.backgroundColor;
            if (backgroundColor != null) {
                holder.itemHolder.setBackgroundColor((int) backgroundColor);
            }
            // A header hides every other part of the row.
            if (item.header != null) {
                holder.view.setEnabled(false);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(item.header);
                holder.textView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                holder.materialIconView.setVisibility(View.GONE);
                holder.sideIconView.setVisibility(View.GONE);
                holder.descriptionView.setVisibility(View.GONE);
            }
            else {
                holder.view.setEnabled(true);
                holder.subtitleView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText((CharSequence) (item.showCheckmark ? ("\u2713 " + item.text) : item.text));
                // Chooses the palette entry for icon tints: 2 for premium rows, 3 for a colorSet
                // row whose value is null or differs from UiHelper.defaultValue, 1 for a colorSet
                // row at that default, and 0 when colorSet is false.
                int index = 1;
                if (item.requiresPremium) {
                    index = 2;
                }
                else if (item.colorSet) {
                    final Integer colorValue = item.colorValue;
                    if (colorValue == null || colorValue.intValue() != UiHelper.defaultValue) {
                        index = 3;
                    }
                }
                else {
                    index = 0;
                }
                DividerItem icon;
                // Premium rows always show DividerItem(21) as their icon, whatever icon the item
                // set.
                if (item.requiresPremium) {
                    icon = new DividerItem(21);
                }
                else {
                    icon = item.icon;
                }
                if (icon == null) {
                    holder.iconView.setVisibility(View.GONE);
                }
                else {
                    holder.iconView.setVisibility(View.VISIBLE);
                    final Integer iconTint = item.iconTint;
                    // An explicit iconTint wins over the palette color chosen above.
                    holder.iconView.setColorFilter(iconTint != null ? iconTint.intValue() : ((Number) ((List<?>) colors.getValue()).get(index)).intValue());
                    holder.iconView.setIcon(icon);
                }
                // The material icon appears only when colorValue is set, and it uses colorValue as
                // its icon.
                if (item.colorValue == null) {
                    holder.materialIconView.setVisibility(View.GONE);
                }
                else {
                    holder.materialIconView.setVisibility(View.VISIBLE);
                    final Integer iconTint2 = item.iconTint;
                    holder.materialIconView.setColor(iconTint2 != null ? iconTint2.intValue() : ((Number) ((List<?>) colors.getValue()).get(index)).intValue());
                    holder.materialIconView.setIcon(item.colorValue);
                }
                if (item.trailingIcon == null) {
                    holder.sideIconView.setVisibility(View.GONE);
                }
                else {
                    holder.sideIconView.setVisibility(View.VISIBLE);
                    holder.sideIconView.setIcon(item.trailingIcon);
                }
                CharSequence description;
                // Premium rows replace any description with the feature_requires_premium text, so
                // that line always shows for them.
                if (item.requiresPremium) {
                    description = BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium);
                }
                else {
                    description = item.description;
                }
                if (description == null) {
                    holder.descriptionView.setVisibility(View.GONE);
                }
                else {
                    holder.descriptionView.setText(description);
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }
            }
            final View itemView = holder.view;
            final LiveProgressView progressView = holder.progressView;
            // Listeners are set again on every bind, so each one refers to the item now in this
            // holder.
            itemView.setOnClickListener(new ItemClickListener3(sheet, item, o, this, viewHolder));
            holder.view.setOnLongClickListener(new LongClickHandler3(o, 0, sheet));
            final Timeout progress = item.progress;
            if (progress == null) {
                progressView.setVisibility(View.GONE);
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            // Percent of progress.millis elapsed since startedAt; for example, 2500 ms after the
            // refresh with millis 5000 gives 50.0. A runnable with this holder and item is then
            // posted 50 ms later.
            progressView.setProgress((System.currentTimeMillis() + NetworkUtils.lastErrorTime - sheet.startedAt) * 100.0F / progress.millis);
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(new DelayedDismissRunnable(sheet, holder, o, progress, item, this, viewHolder), 50L);
        }

        @Override
        public final Presenter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
            // Rows are made focusable and clickable so the D-pad can move to them and OK can click
            // them.
            final View inflate = this.inflater.inflate(R.layout.bottom_sheet_grid_item, viewGroup, false);
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
            inflate.setClickable(true);
            return new ItemHolder(inflate);
        }

        @Override
        public final void onUnbindViewHolder(final Presenter.ViewHolder viewHolder) {
        }

        /** Binds the row again, so that its check mark, texts and progress show the item's state. */
        public final void updateItem(final Presenter.ViewHolder viewHolder, final Object item) {
            onBindViewHolder(viewHolder, item);
        }

        @Override
        public final void select(final Presenter.ViewHolder viewHolder, final Object item) {
            onBindViewHolder(viewHolder, item);
        }
    }

    /**
     * Handles keys on rows: left/right swipes and back close the sheet on key up, and holding OK
     * runs the selected row's long-click action.
     */
    public final class ItemKeyListener implements View.OnKeyListener {
        public GridPresenter<Item> gridPresenter;
        /**
         * Set by the first left or right press and cleared by other key presses, so only a swipe
         * with no keys in between dismisses on release.
         */
        public boolean pendingSwipe;

        @Override
        public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
            if (BottomSheet.this.keyFilter.handleKey(keyCode, keyEvent)) {
                return true;
            }
            if (keyEvent.getAction() == 0) {
                // Key codes 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT; their presses
                // are always consumed, so the grid never moves sideways.
                if (Arrays.asList(21, 22).contains(keyCode)) {
                    if (keyEvent.getRepeatCount() == 0) {
                        this.pendingSwipe = true;
                    }
                    return true;
                }
                // Only a repeated OK press (held key) counts; a held OK on a row without
                // onLongClick falls through and is not consumed.
                if (KeyCodes.okKeyCodes.contains(keyCode) && keyEvent.getRepeatCount() > 0) {
                    // Holding OK runs the selected item's long-click action
                    final Item item = (Item) this.gridPresenter.getSelectedItem();
                    if ((item != null ? item.onLongClick : null) != null && KeyCodes.okKeyCodes.contains(keyCode)) {
                        BottomSheet.this.dismissDialog();
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(new DialogCallbackRunnable(item));
                        return true;
                    }
                }
                else {
                    // Back presses are consumed on key down so that the sheet is closed only on
                    // key up.
                    if (KeyCodes.backKeyCodes.contains(keyCode)) {
                        return true;
                    }
                    this.pendingSwipe = false;
                }
            }
            else if (keyEvent.getAction() == 1) {
                // Key up with a pending swipe closes the sheet: left for a non-cancelable sheet,
                // right for a cancelable one.
                if (this.pendingSwipe && keyCode == 21 && !BottomSheet.this.isCancelable) {
                    BottomSheet.this.dismissDelayed();
                    return true;
                }
                if (this.pendingSwipe && keyCode == 22 && BottomSheet.this.isCancelable) {
                    BottomSheet.this.dismissDelayed();
                    return true;
                }
                // Releasing back always goes through dismissDelayed, so shouldShow and autoDismiss
                // still apply.
                if (KeyCodes.backKeyCodes.contains(keyCode)) {
                    BottomSheet.this.dismissDelayed();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Caches the row's child views once per inflated layout, so binding skips the lookups.
     */
    public static final class ItemHolder extends Presenter.ViewHolder
    {
        public final View itemHolder;
        public final MaterialIconView materialIconView;
        public final TextView subtitleView;
        public final TextView textView;
        public final LiveProgressView progressView;
        public final IconView iconView;
        public final IconView sideIconView;
        public final TextView descriptionView;

        public ItemHolder(final View view) {
            super(view);
            this.itemHolder = view.findViewById(R.id.menu_item_holder);
            this.subtitleView = (TextView) view.findViewById(R.id.bottom_sheet_subtitle_text);
            this.textView = (TextView) view.findViewById(R.id.bottom_sheet_item_text);
            this.iconView = (IconView) view.findViewById(R.id.bottom_sheet_item_icon);
            this.materialIconView = (MaterialIconView) view.findViewById(R.id.bottom_sheet_item_material_icon);
            this.sideIconView = (IconView) view.findViewById(R.id.bottom_sheet_item_material_icon_side);
            this.descriptionView = (TextView) view.findViewById(R.id.bottom_sheet_item_description);
            this.progressView = (LiveProgressView) view.findViewById(R.id.bottom_sheet_item_progress);
        }
    }

    /**
     * One row of the sheet, either a header (header set) or an ordinary entry; onBindViewHolder
     * and onItemClick read these fields directly.
     */
    public static final class Item {
        public TaskWrapper action;
        /** The look that the row is drawn with (AppSettings.itemStyle's value); null for the default. */
        public String style;

        public final void setStyle(String style) {
            this.style = style;
        }
        public Integer backgroundColor;
        public CharSequence description;
        public DividerItem icon;
        public Integer iconTint;
        public CharSequence text;
        public CharSequence header;
        public boolean showCheckmark;
        public boolean colorSet;
        public Integer colorValue;
        public boolean requiresPremium;
        public Callback<? super Item, Unit> onSelected;
        public Function0<Unit> onLongClick;
        public DividerItem trailingIcon;
        public boolean selected;
        public Timeout progress;
        public boolean enabled;

        /**
         * Marks the row as a check row and stores the value UiHelper.selectDefault gives for b,
         * which picks its palette index and material icon.
         */
        public final void setChecked(final boolean b) {
            this.colorSet = true;
            this.colorValue = UiHelper.selectDefault(b);
        }

        /**
         * Rows start enabled, so a click dismisses them unless onSelected is set.
         */
        public Item() {
            this.enabled = true;
        }
    }
}
