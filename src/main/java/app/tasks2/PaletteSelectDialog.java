/*
 * Shows a dialog for picking a colour palette or theme, with rows drawn by PaletteAdapter inside a
 * grid presenter. The constructor's mask sets the mode. Saved-palette mode lists four reserved
 * entries followed by the distinct labels of the known palettes. The other modes list a localised
 * default entry followed by theme names, and colour four preview views with the current theme.
 * About 50 ms after setup, the entry that matches the mode's stored setting is selected. On
 * dismiss the activity theme is applied again, the colour cache is cleared and the optional
 * callback runs.
 */
package app.tasks2;

import app.settings.LocaleEntry;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.util.ObjectUtils;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.settings.Settings2;
import app.settings.ThemeStyle;
import app.ui.BaseActivity;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function0;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class PaletteSelectDialog extends BaseDialog {
    /**
     * Each mode flag is true when its mask bit is clear. Both PaletteAdapter and onShow test them
     * in the order saved, dark, light, so the first flag that is set decides the mode.
     */
    public final boolean useSavedPalettes;
    public final boolean showDarkOnly;
    public final boolean showLightOnly;
    /**
     * The setting whose value is selected when none of the three flags is set; it is null when
     * mask bit 8 is set.
     */
    public final Settings2 currentTheme;
    /** The same mode flags and setting, under the names that the palette rows' click reads. */
    public final boolean primaryMode;
    public final boolean secondaryMode;
    public final boolean tertiaryMode;
    public final Settings2 setting;
    /**
     * Runs after the dialog is dismissed; it is null when mask bit 16 is set.
     */
    public final Function0<Unit> onSelected;

    /**
     * Preview views are looked up in onShow, and only the non-saved-palette modes colour them.
     */
    public TextView darkPreview;
    public TextView normalPreview;
    public TextView secondaryPreview;
    public TextView highlightPreview;
    public TextView onBackgroundPreview;
    /**
     * The list that the grid presenter fills with entries and selects in.
     */
    public VerticalGridView paletteList;

    @Override
    public final int getLayoutId() {
        return R.layout.palette_select;
    }

    @Override
    public final boolean isCancelableOnTouch() {
        return false;
    }

    /**
     * Holds the row's title view, the only view the adapter colours, labels and fills.
     */
    public static final class PaletteViewHolder extends Presenter.ViewHolder {
        public final TextView titleView;

        public PaletteViewHolder(View view) {
            super(view);
            Closeables.hiddenString(131048042135552L, UnitLabels.labels);
            View findViewById = view.findViewById(R.id.title);
            Closeables.hiddenString(131069516972032L, UnitLabels.labels);
            this.titleView = (TextView) findViewById;
        }
    }

    /**
     * The four reserved entries map to Settings2.styleFor with Integer.MIN_VALUE, -1, 0 and 1. Any
     * other entry maps to the first known palette with an equal label, or to null if none has one.
     */
    public static ThemeStyle findPaletteByKey(final Object obj) {
        Object obj2;
        if (ObjectUtils.areEqual(obj, Closeables.hiddenString(132319352455168L, UnitLabels.labels))) {
            return Settings2.styleFor(Integer.MIN_VALUE, false);
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(132336532324352L, UnitLabels.labels))) {
            return Settings2.styleFor(-1, false);
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(132358007160832L, UnitLabels.labels))) {
            return Settings2.styleFor(0, false);
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(132379481997312L, UnitLabels.labels))) {
            return Settings2.styleFor(1, false);
        } else {
            // The scan follows themeLookup order, so when labels repeat, the first palette wins.
            Iterator it = ((Iterable) ThemeStyle.themeLookup.getValue()).iterator();
            while (true) {
                if (it.hasNext()) {
                    obj2 = it.next();
                    if (ObjectUtils.areEqual(((ThemeStyle) obj2).label, obj)) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            return (ThemeStyle) obj2;
        }
    }

    /** The saved palette whose label is the picked value, as the code that its setting stores; null for none. */
    public static LocaleEntry findEntry(Object value) {
        // Unlike findPaletteByKey, this method has no special case for the reserved entries.
        for (Object element : (Iterable) ThemeStyle.themeLookup.getValue()) {
            ThemeStyle style = (ThemeStyle) element;
            if (ObjectUtils.areEqual(style.label, value)) {
                return new LocaleEntry(style.name);
            }
        }
        return null;
    }

    /**
     * The fixed entries put before the palette labels in saved-palette mode, in this order.
     */
    public static List getPaletteNames() {
        return Arrays.asList(Closeables.hiddenString(132237748076544L, UnitLabels.labels), Closeables.hiddenString(132254927945728L, UnitLabels.labels), Closeables.hiddenString(132276402782208L, UnitLabels.labels), Closeables.hiddenString(132297877618688L, UnitLabels.labels));
    }

    // A set bit in mask turns off one of the three modes (bits 1, 2, 4) or drops the given settings (8) or callback (16)
    public PaletteSelectDialog(final Settings2 settings2, final Function0 action, int mask) {
        super(7);
        // For example, mask 6 keeps useSavedPalettes and clears the dark and light modes. Mask 7
        // clears all three, which leaves the mode that uses currentTheme.
        boolean z = (mask & 1) == 0;
        boolean z2 = (mask & 2) == 0;
        boolean z3 = (mask & 4) == 0;
        Settings2 theme = (mask & 8) != 0 ? null : settings2;
        Function0 callback = (mask & 16) != 0 ? null : action;
        this.useSavedPalettes = z;
        this.showDarkOnly = z2;
        this.showLightOnly = z3;
        this.currentTheme = theme;
        this.primaryMode = z;
        this.secondaryMode = z2;
        this.tertiaryMode = z3;
        this.setting = theme;
        this.onSelected = callback;
    }

    @Override
    public final void onShow(Activity activity) {
        Closeables.hiddenString(131211250892800L, UnitLabels.labels);
        super.onShow(activity);
        ActivityDialog activityDialog = this.dialog;
        View findViewById = activityDialog.findViewById(R.id.palette_select_darker);
        Closeables.hiddenString(131249905598464L, UnitLabels.labels);
        this.darkPreview = (TextView) findViewById;
        ActivityDialog activityDialog2 = this.dialog;
        View findViewById2 = activityDialog2.findViewById(R.id.palette_select_highlight);
        Closeables.hiddenString(131327215009792L, UnitLabels.labels);
        this.highlightPreview = (TextView) findViewById2;
        ActivityDialog activityDialog3 = this.dialog;
        View findViewById3 = activityDialog3.findViewById(R.id.palette_select_normal);
        Closeables.hiddenString(131404524421120L, UnitLabels.labels);
        this.normalPreview = (TextView) findViewById3;
        ActivityDialog activityDialog4 = this.dialog;
        View findViewById4 = activityDialog4.findViewById(R.id.palette_select_normal2);
        Closeables.hiddenString(131481833832448L, UnitLabels.labels);
        this.secondaryPreview = (TextView) findViewById4;
        ActivityDialog activityDialog5 = this.dialog;
        View findViewById5 = activityDialog5.findViewById(R.id.palette_select_on_background);
        Closeables.hiddenString(131559143243776L, UnitLabels.labels);
        this.onBackgroundPreview = (TextView) findViewById5;
        ActivityDialog activityDialog6 = this.dialog;
        View findViewById6 = activityDialog6.findViewById(R.id.palette_select_list);
        Closeables.hiddenString(131636452655104L, UnitLabels.labels);
        this.paletteList = (VerticalGridView) findViewById6;
        // The adapter gets this dialog so that each row can read the mode flags while binding.
        final PaletteAdapter paletteAdapter = new PaletteAdapter(LayoutInflater.from(activity), this, activity);
        VerticalGridView verticalGridView = this.paletteList;
        if (verticalGridView == null) {
            Closeables.hiddenString(131713762066432L, UnitLabels.labels);
        }
        final GridPresenter gridPresenter = new GridPresenter(verticalGridView, paletteAdapter, null, null, new MultiActionFunction(0, this), null, true, new MenuActionSwitch(1), 0, 0, 3308);
        VerticalGridView verticalGridView2 = this.paletteList;
        if (verticalGridView2 == null) {
            Closeables.hiddenString(131735236902912L, UnitLabels.labels);
        }
        // The second argument is true when the list is not in touch mode, that is, when it is
        // driven by key focus; 3 is passed as it is.
        gridPresenter.configureScroll(3, !verticalGridView2.isInTouchMode());
        if (this.useSavedPalettes) {
            // Reserved names come first, then the palette labels with repeats removed. Labels [A,
            // B, A] give the four reserved entries followed by A and B, six rows in all.
            List paletteNames = getPaletteNames();
            Iterable iterable = (Iterable) ThemeStyle.themeLookup.getValue();
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOf(iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((ThemeStyle) it.next()).label);
            }
            gridPresenter.replaceItems(ListUtils.plus(paletteNames, ListUtils.distinct(arrayList)));
        } else {
            BaseApplication application = BaseApplication.instance;
            BaseApplication application2 = BaseApplication.AppAccess.get();
            String string = application2.getString(R.string.by_default);
            Closeables.hiddenString(131761006706688L, UnitLabels.labels);
            // The map's keys are already unique; distinct turns them into a list that follows the
            // localised default entry.
            gridPresenter.replaceItems(ListUtils.plus(Collections.singletonList(string), ListUtils.distinct(((Map) ThemeStyle.themesByName.getValue()).keySet())));
            // The previews show the current theme as pairs of background and text: bg_dark with
            // fg_normal, bg_normal with fg_normal, bg_light with fg_highlight, then bg_normal with
            // fg_normal again. onBackgroundPreview keeps its layout colours.
            TextView textView = this.darkPreview;
            if (textView == null) {
                Closeables.hiddenString(131825431216128L, UnitLabels.labels);
            }
            boolean z = UiHelper.displayApiBroken;
            textView.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_dark));
            TextView textView2 = this.darkPreview;
            if (textView2 == null) {
                Closeables.hiddenString(131872675856384L, UnitLabels.labels);
            }
            textView2.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
            TextView textView3 = this.normalPreview;
            if (textView3 == null) {
                Closeables.hiddenString(131919920496640L, UnitLabels.labels);
            }
            textView3.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_normal));
            TextView textView4 = this.normalPreview;
            if (textView4 == null) {
                Closeables.hiddenString(131967165136896L, UnitLabels.labels);
            }
            textView4.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
            TextView textView5 = this.highlightPreview;
            if (textView5 == null) {
                Closeables.hiddenString(132014409777152L, UnitLabels.labels);
            }
            textView5.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_light));
            TextView textView6 = this.highlightPreview;
            if (textView6 == null) {
                Closeables.hiddenString(132074539319296L, UnitLabels.labels);
            }
            textView6.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_highlight));
            TextView textView7 = this.secondaryPreview;
            if (textView7 == null) {
                Closeables.hiddenString(132134668861440L, UnitLabels.labels);
            }
            textView7.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_normal));
            TextView textView8 = this.secondaryPreview;
            if (textView8 == null) {
                Closeables.hiddenString(132186208468992L, UnitLabels.labels);
            }
            textView8.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
        }
        // With 50 ms the postDelayed branch below is the one taken; both branches run the
        // selection on the main handler.
        long delay = 50L;
        // Selects the currently active entry after a short delay
        Runnable selectCurrent = new Runnable() {
            @Override
            public final void run() {
                try {
                    // Saved-palette mode selects the label of the palette whose name equals the
                    // current theme setting, and null if none matches. The dark, light and
                    // fallback modes select the stored setting value directly.
                    if (PaletteSelectDialog.this.useSavedPalettes) {
                        Object obj;
                        Iterable iterable = (Iterable) ThemeStyle.themeLookup.getValue();
                        Iterator it = iterable.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                Object next = it.next();
                                if (ObjectUtils.areEqual(((ThemeStyle) next).name, Settings2.currentThemeSetting.get(true))) {
                                    obj = next;
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        ThemeStyle themeStyle = (ThemeStyle) obj;
                        gridPresenter.selectItem(themeStyle != null ? themeStyle.label : null, null);
                    } else if (PaletteSelectDialog.this.showDarkOnly) {
                        gridPresenter.selectItem(Settings2.darkThemeSetting.get(true), null);
                    } else if (PaletteSelectDialog.this.showLightOnly) {
                        gridPresenter.selectItem(Settings2.lightThemeSetting.get(true), null);
                    } else {
                        // In the fallback mode with no setting, nothing is selected.
                        Settings2 currentTheme = PaletteSelectDialog.this.currentTheme;
                        if (currentTheme != null) {
                            gridPresenter.selectItem(currentTheme.get(true), null);
                        }
                    }
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(selectCurrent);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(selectCurrent, delay);
        }
        ActivityDialog activityDialog7 = this.dialog;
        // The dialog is shown only after the list is filled and the selection has been scheduled.
        activityDialog7.show();
    }

    @Override
    public final void onDismiss() {
        // The activity's theme is applied again and the colour cache is emptied, so colours read
        // after the dialog closes come from the chosen theme rather than from old cached values.
        // The callback runs last, after both steps.
        int noFlags = BaseActivity.NO_FLAGS;
        ActivityDialog activityDialog = this.dialog;
        Resources.Theme theme = activityDialog.activity.getTheme();
        Closeables.hiddenString(132400956833792L, UnitLabels.labels);
        BaseActivity.Companion.applyTheme(theme);
        boolean z = UiHelper.displayApiBroken;
        UiHelper.colorCache.evictAll();
        Function0<Unit> action = this.onSelected;
        if (action != null) {
            action.invoke();
        }
    }
}
