package app.tasks2;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import appnovatica.tv.R;

import app.channels.StringDecoder;
import app.common.ObjectUtils;
import app.constants.Constants;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.settings.Settings2;
import app.settings.ThemeStyle;
import app.ui.BaseActivity;
import app.functions.Action;
import app.util.CollectionUtils;
import app.util.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

/**
 * Palette picker dialog. One of four modes applies, checked in this order: saved palettes, dark
 * themes, light themes, or themes for the given setting. The same flags drive both the list
 * contents here and the row colouring in PaletteAdapter.
 */
public final class PaletteSelectDialog extends BaseDialog {
    public final boolean useSavedPalettes;
    public final boolean showDarkOnly;
    public final boolean showLightOnly;
    public final Settings2 currentTheme;
    public final Action<Unit> onSelected;

    public TextView darkPreview;
    public TextView normalPreview;
    public TextView secondaryPreview;
    public TextView highlightPreview;
    public TextView onBackgroundPreview;
    public VerticalGridView paletteList;

    @Override
    public final int getLayoutId() {
        return R.layout.palette_select;
    }

    @Override
    public final boolean isCancelableOnTouch() {
        return false;
    }

    public static final class PaletteViewHolder extends Presenter.ViewHolder {
        public final TextView titleView;

        public PaletteViewHolder(View view) {
            super(view);
            StringDecoder.readObfuscatedString(131048042135552L, Constants.values);
            View findViewById = view.findViewById(R.id.title);
            StringDecoder.readObfuscatedString(131069516972032L, Constants.values);
            this.titleView = (TextView) findViewById;
        }
    }

    /**
     * Maps a list key to its style. The four fixed keys map to styleFor values MIN_VALUE, -1, 0
     * and 1. Any other key is matched against each style's label, so it returns null when nothing
     * matches.
     */
    public static ThemeStyle findPaletteByKey(final Object obj) {
        Object obj2;
        if (ObjectUtils.areEqual(obj, StringDecoder.readObfuscatedString(132319352455168L, Constants.values))) {
            return Settings2.ThemeSetting.styleFor(Integer.MIN_VALUE, false);
        } else if (ObjectUtils.areEqual(obj, StringDecoder.readObfuscatedString(132336532324352L, Constants.values))) {
            return Settings2.ThemeSetting.styleFor(-1, false);
        } else if (ObjectUtils.areEqual(obj, StringDecoder.readObfuscatedString(132358007160832L, Constants.values))) {
            return Settings2.ThemeSetting.styleFor(0, false);
        } else if (ObjectUtils.areEqual(obj, StringDecoder.readObfuscatedString(132379481997312L, Constants.values))) {
            return Settings2.ThemeSetting.styleFor(1, false);
        } else {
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

    /**
     * Four fixed entries that head the saved-palette list. They must stay in step with the keys
     * recognised in findPaletteByKey and PaletteAdapter.
     */
    public static List getPaletteNames() {
        return Arrays.asList(StringDecoder.readObfuscatedString(132237748076544L, Constants.values), StringDecoder.readObfuscatedString(132254927945728L, Constants.values), StringDecoder.readObfuscatedString(132276402782208L, Constants.values), StringDecoder.readObfuscatedString(132297877618688L, Constants.values));
    }

    // A set bit in mask turns off one of the three modes (bits 1, 2, 4) or drops the given settings (8) or callback (16)
    public PaletteSelectDialog(final Settings2 settings2, final Action action, int mask) {
        // Mode flags are true when their bit is clear, so mask 0 sets all three. Saved palettes
        // then wins because it is tested first.
        super(7);
        boolean z = (mask & 1) == 0;
        boolean z2 = (mask & 2) == 0;
        boolean z3 = (mask & 4) == 0;
        Settings2 theme = (mask & 8) != 0 ? null : settings2;
        Action callback = (mask & 16) != 0 ? null : action;
        this.useSavedPalettes = z;
        this.showDarkOnly = z2;
        this.showLightOnly = z3;
        this.currentTheme = theme;
        this.onSelected = callback;
    }

    @Override
    public final void onAttach(Activity activity) {
        StringDecoder.readObfuscatedString(131211250892800L, Constants.values);
        super.onAttach(activity);
        ActivityDialog activityDialog = this.activityDialog;
        View findViewById = activityDialog.findViewById(R.id.palette_select_darker);
        StringDecoder.readObfuscatedString(131249905598464L, Constants.values);
        this.darkPreview = (TextView) findViewById;
        ActivityDialog activityDialog2 = this.activityDialog;
        View findViewById2 = activityDialog2.findViewById(R.id.palette_select_highlight);
        StringDecoder.readObfuscatedString(131327215009792L, Constants.values);
        this.highlightPreview = (TextView) findViewById2;
        ActivityDialog activityDialog3 = this.activityDialog;
        View findViewById3 = activityDialog3.findViewById(R.id.palette_select_normal);
        StringDecoder.readObfuscatedString(131404524421120L, Constants.values);
        this.normalPreview = (TextView) findViewById3;
        ActivityDialog activityDialog4 = this.activityDialog;
        View findViewById4 = activityDialog4.findViewById(R.id.palette_select_normal2);
        StringDecoder.readObfuscatedString(131481833832448L, Constants.values);
        this.secondaryPreview = (TextView) findViewById4;
        ActivityDialog activityDialog5 = this.activityDialog;
        View findViewById5 = activityDialog5.findViewById(R.id.palette_select_on_background);
        StringDecoder.readObfuscatedString(131559143243776L, Constants.values);
        this.onBackgroundPreview = (TextView) findViewById5;
        ActivityDialog activityDialog6 = this.activityDialog;
        View findViewById6 = activityDialog6.findViewById(R.id.palette_select_list);
        StringDecoder.readObfuscatedString(131636452655104L, Constants.values);
        this.paletteList = (VerticalGridView) findViewById6;
        // The views must be bound before the adapter and presenter are created. Both read the
        // preview and list fields.
        final PaletteAdapter paletteAdapter = new PaletteAdapter(LayoutInflater.from(activity), this, activity);
        VerticalGridView verticalGridView = this.paletteList;
        if (verticalGridView == null) {
            StringDecoder.readObfuscatedString(131713762066432L, Constants.values);
        }
        final GridPresenter gridPresenter = new GridPresenter(verticalGridView, paletteAdapter, null, null, new MultiActionFunction(0, this), null, true, new MenuActionSwitch(1), 0, 0, 3308);
        VerticalGridView verticalGridView2 = this.paletteList;
        if (verticalGridView2 == null) {
            StringDecoder.readObfuscatedString(131735236902912L, Constants.values);
        }
        // Focus-driven scrolling is enabled only when the grid is not in touch mode, as on a
        // remote-controlled screen.
        gridPresenter.configureScroll(3, !verticalGridView2.isInTouchMode());
        if (this.useSavedPalettes) {
            // Fixed entries come first, then style labels with duplicates dropped. Order is
            // preserved, so the fixed keys stay at the top.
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
            BaseApplication application2 = BaseApplication.Companion.getInstance();
            String string = application2.getString(R.string.by_default);
            StringDecoder.readObfuscatedString(131761006706688L, Constants.values);
            // The localized default entry heads the list, followed by theme names. No
            // saved-palette keys appear in this mode.
            gridPresenter.replaceItems(ListUtils.plus(Collections.singletonList(string), ListUtils.distinct(((Map) ThemeStyle.themesByName.getValue()).keySet())));
            // The previews show the colours of the theme currently applied to the activity, not
            // those of the highlighted row.
            TextView textView = this.darkPreview;
            if (textView == null) {
                StringDecoder.readObfuscatedString(131825431216128L, Constants.values);
            }
            boolean z = UiHelper.displayApiBroken;
            textView.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_dark));
            TextView textView2 = this.darkPreview;
            if (textView2 == null) {
                StringDecoder.readObfuscatedString(131872675856384L, Constants.values);
            }
            textView2.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
            TextView textView3 = this.normalPreview;
            if (textView3 == null) {
                StringDecoder.readObfuscatedString(131919920496640L, Constants.values);
            }
            textView3.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_normal));
            TextView textView4 = this.normalPreview;
            if (textView4 == null) {
                StringDecoder.readObfuscatedString(131967165136896L, Constants.values);
            }
            textView4.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
            TextView textView5 = this.highlightPreview;
            if (textView5 == null) {
                StringDecoder.readObfuscatedString(132014409777152L, Constants.values);
            }
            textView5.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_light));
            TextView textView6 = this.highlightPreview;
            if (textView6 == null) {
                StringDecoder.readObfuscatedString(132074539319296L, Constants.values);
            }
            textView6.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_highlight));
            TextView textView7 = this.secondaryPreview;
            if (textView7 == null) {
                StringDecoder.readObfuscatedString(132134668861440L, Constants.values);
            }
            textView7.setBackgroundColor(UiHelper.getCachedColor(activity, R.attr.bg_normal));
            TextView textView8 = this.secondaryPreview;
            if (textView8 == null) {
                StringDecoder.readObfuscatedString(132186208468992L, Constants.values);
            }
            textView8.setTextColor(UiHelper.getCachedColor(activity, R.attr.fg_normal));
        }
        // The delay gives the grid time to receive its items before selection. With a value of 0
        // or less the task would be posted without a delay.
        long delay = 50L;
        // Selects the currently active entry after a short delay
        Runnable selectCurrent = new Runnable() {
            @Override
            public final void run() {
                try {
                    // Picks the row to highlight using the same mode priority as the constructor.
                    // The chosen row label matches the label of the active style.
                    if (PaletteSelectDialog.this.useSavedPalettes) {
                        Object obj;
                        Iterable iterable = (Iterable) ThemeStyle.themeLookup.getValue();
                        Iterator it = iterable.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                Object next = it.next();
                                if (ObjectUtils.areEqual(((ThemeStyle) next).name, Settings2.currentThemeSetting.resolve(true))) {
                                    obj = next;
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        ThemeStyle themeStyle = (ThemeStyle) obj;
                        // Passes null when no style matches the current setting, which leaves
                        // nothing identified for selection.
                        gridPresenter.selectItem(themeStyle != null ? themeStyle.label : null, null);
                    } else if (PaletteSelectDialog.this.showDarkOnly) {
                        gridPresenter.selectItem(Settings2.darkThemeSetting.resolve(true), null);
                    } else if (PaletteSelectDialog.this.showLightOnly) {
                        gridPresenter.selectItem(Settings2.lightThemeSetting.resolve(true), null);
                    } else {
                        Settings2 currentTheme = PaletteSelectDialog.this.currentTheme;
                        if (currentTheme != null) {
                            gridPresenter.selectItem(currentTheme.resolve(true), null);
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
        ActivityDialog activityDialog7 = this.activityDialog;
        activityDialog7.show();
    }

    @Override
    public final void onDismissed() {
        // On close, the activity theme is reapplied and the colour cache cleared so cached colours
        // from the old theme are not reused. Only after that is the callback run.
        int noFlags = BaseActivity.NO_FLAGS;
        ActivityDialog activityDialog = this.activityDialog;
        Resources.Theme theme = activityDialog.activity.getTheme();
        StringDecoder.readObfuscatedString(132400956833792L, Constants.values);
        BaseActivity.Companion.applyTheme(theme);
        boolean z = UiHelper.displayApiBroken;
        UiHelper.colorCache.evictAll();
        Action<Unit> action = this.onSelected;
        if (action != null) {
            action.invoke();
        }
    }
}
