/*
 * Presents each entry of the palette dialog's list as a focusable, clickable text row, coloured by
 * the dialog's mode. In saved-palette mode the row takes the palette's own background and text
 * colours. In dark-only and light-only modes only the text colour changes, read from the style of
 * the named theme. Otherwise the text colour comes from the theme's labelRes or a fixed value, or
 * stays unset when the dialog has no current setting. Four reserved entries are labelled with the
 * localised random-choice text and a suffix, and each row's click goes to an ActionClickListener.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.util.ObjectUtils;
import app.core.UiHelper;
import app.serial.StringUtils;
import app.settings.ThemeStyle;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Map;

public final class PaletteAdapter extends Presenter {
    public final LayoutInflater inflater;
    /**
     * The owning dialog: its mode flags and currentTheme choose how rows are coloured, and its
     * ActivityDialog supplies the activity used for theme lookups.
     */
    public final PaletteSelectDialog dialog;
    /**
     * Context for styled attributes and cached colours, and it is also handed to each row's click
     * listener.
     */
    public final Activity activity;

    public PaletteAdapter(LayoutInflater layoutInflater, PaletteSelectDialog dialog2, Activity activity2) {
        this.inflater = layoutInflater;
        this.dialog = dialog2;
        this.activity = activity2;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Closeables.hiddenString(134020159504384L, UnitLabels.labels);
        View inflate = this.inflater.inflate(R.layout.palette_item, viewGroup, false);
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        inflate.setClickable(true);
        return new PaletteSelectDialog.PaletteViewHolder(inflate);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Closeables.hiddenString(134814728454144L, UnitLabels.labels);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object obj) {
        Number num;
        Number num2;
        Closeables.hiddenString(134050224275456L, UnitLabels.labels);
        Context context = this.activity;
        // The modes are tested in this order, so the first flag that is set wins. A dialog built
        // with mask 0 has all three flags set and always takes this branch.
        if (this.dialog.useSavedPalettes) {
            ThemeStyle palette = PaletteSelectDialog.findPaletteByKey(obj);
            // An entry with no matching palette returns before the title text and click listener
            // are set.
            if (palette == null) {
                return;
            }
            // Attributes come back in array order from the style in palette.sortOrder: index 0 is
            // bg_normal and index 1 is fg_normal. The second argument of each getColor is the
            // value used when the attribute is missing.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(palette.sortOrder, new int[]{R.attr.bg_normal, R.attr.fg_normal});
            Closeables.hiddenString(134097468915712L, UnitLabels.labels);
            num2 = Integer.valueOf(obtainStyledAttributes.getColor(0, -16777216));
            num = Integer.valueOf(obtainStyledAttributes.getColor(1, -1));
            // Each TypedArray is recycled after its reads, as the platform requires.
            obtainStyledAttributes.recycle();
        } else if (this.dialog.showDarkOnly) {
            boolean z = UiHelper.displayApiBroken;
            num2 = null;
            // The current theme's cached text colour is the default, and it is replaced only when
            // the entry names a known theme.
            num = Integer.valueOf(UiHelper.getCachedColor(context, R.attr.fg_normal));
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(obj);
            if (themeInfo != null) {
                ActivityDialog activityDialog = this.dialog.dialog;
                // Dark mode reads fg_normal from the theme's priority style, while the light
                // branch below reads fg_highlight from its group style.
                TypedArray obtainStyledAttributes2 = activityDialog.activity.obtainStyledAttributes(themeInfo.priority, new int[]{R.attr.fg_normal});
                Closeables.hiddenString(134217728000000L, UnitLabels.labels);
                num = Integer.valueOf(obtainStyledAttributes2.getColor(0, -1));
                obtainStyledAttributes2.recycle();
            }
        } else if (this.dialog.showLightOnly) {
            boolean z2 = UiHelper.displayApiBroken;
            num2 = null;
            num = Integer.valueOf(UiHelper.getCachedColor(context, R.attr.fg_highlight));
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo2 = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(obj);
            if (themeInfo2 != null) {
                ActivityDialog activityDialog2 = this.dialog.dialog;
                TypedArray obtainStyledAttributes3 = activityDialog2.activity.obtainStyledAttributes(themeInfo2.group, new int[]{R.attr.fg_highlight});
                Closeables.hiddenString(134337987084288L, UnitLabels.labels);
                num = Integer.valueOf(obtainStyledAttributes3.getColor(0, -1));
                obtainStyledAttributes3.recycle();
            }
        } else {
            // Without a current setting, the row gets no colours. With one, the text colour comes
            // from the theme's labelRes, or from the fixed fallback when the entry is not a known
            // theme name.
            if (this.dialog.currentTheme == null) {
                num2 = null;
                num = null;
            } else {
                ThemeStyle.ThemeRegistry.ThemeInfo themeInfo3 = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(obj);
                num = StringUtils.toColor(themeInfo3 != null ? themeInfo3.labelRes : 15790320);
            }
            num2 = null;
        }
        PaletteSelectDialog.PaletteViewHolder paletteViewHolder = (PaletteSelectDialog.PaletteViewHolder) viewHolder;
        // A null colour leaves the view's colour as it was, so only the colours found above are
        // applied.
        if (num2 != null) {
            paletteViewHolder.titleView.setBackgroundColor(num2.intValue());
        }
        if (num != null) {
            paletteViewHolder.titleView.setTextColor(num.intValue());
        }
        TextView textView = paletteViewHolder.titleView;
        String text;
        // Each of the four reserved entries shows the localised random-choice text with its own
        // suffix; any other entry shows its string value.
        if (ObjectUtils.areEqual(obj, Closeables.hiddenString(134458246168576L, UnitLabels.labels))) {
            BaseApplication application = BaseApplication.instance;
            BaseApplication application2 = BaseApplication.AppAccess.get();
            String string = application2.getString(R.string.random_choice);
            Closeables.hiddenString(134479721005056L, UnitLabels.labels);
            text = string.concat(" *");
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(134544145514496L, UnitLabels.labels))) {
            BaseApplication application3 = BaseApplication.instance;
            BaseApplication application4 = BaseApplication.AppAccess.get();
            String string2 = application4.getString(R.string.random_choice);
            Closeables.hiddenString(134569915318272L, UnitLabels.labels);
            text = string2.concat(" solid");
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(134634339827712L, UnitLabels.labels))) {
            BaseApplication application5 = BaseApplication.instance;
            BaseApplication application6 = BaseApplication.AppAccess.get();
            String string3 = application6.getString(R.string.random_choice);
            Closeables.hiddenString(134660109631488L, UnitLabels.labels);
            text = string3.concat(" glass");
        } else if (ObjectUtils.areEqual(obj, Closeables.hiddenString(134724534140928L, UnitLabels.labels))) {
            BaseApplication application7 = BaseApplication.instance;
            BaseApplication application8 = BaseApplication.AppAccess.get();
            String string4 = application8.getString(R.string.random_choice);
            Closeables.hiddenString(134750303944704L, UnitLabels.labels);
            text = string4.concat(" transparent");
        } else {
            text = String.valueOf(obj);
        }
        textView.setText(text);
        // Each bind sets a new listener, so a recycled row acts on the entry it now shows.
        paletteViewHolder.view.setOnClickListener(new ActionClickListener(this.dialog, obj, context, 0));
    }
}
