/*
 * Supplies a second set of settings menu entries through the same single-callback pattern. The
 * kind fixed at construction selects, on each invoke, a label, a divider, a number, a menu item
 * built from MenuState, a dialog or layout action that returns Unit, or a boolean availability
 * test. The wallpaper label and the capitalised URL title are computed on each call. The default
 * kind checks feature flags and settings and caches the hide-library setting in
 * LibraryVisibility.hidden on its first read.
 */
package app.settings;

import app.functions.Callback;

import android.app.Activity;

import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.LibraryVisibility;
import app.tasks2.PaletteSelectDialog;
import app.actions.ProviderFlags;
import app.items.DividerItem;
import app.ui.WallpaperPicker;
import app.units.UnitLabels;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import java.util.Locale;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioActivity;

// One class for many settings callbacks; kind selects which label, value or action is produced.
public final class SettingsTextSupplier implements Callback {
    /**
     * Fixed by the constructor, so each instance always answers with the same branch of invoke.
     */
    public final int kind;

    public SettingsTextSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.use_future_in_search);
            }
            case 1: {
                // Only a StudioActivity has its panes laid out again. Any other activity is left
                // untouched, and Unit is returned either way.
                Activity it2 = ((MenuState)it).activity;
                if (it2 instanceof StudioActivity) {
                    ((StudioActivity)it2).layoutPanes();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // A hidden-string lookup whose result is unused, before the value is returned.
                Closeables.hiddenString(198165496070144L, UnitLabels.labels);
                return 2196;
            }
            case 3: {
                Closeables.hiddenString(198783971360768L, UnitLabels.labels);
                return new DividerItem(67);
            }
            case 4: {
                // Kinds 4, 9, 10 and 11 all delegate to the same builder with the menu state, so
                // they return the same kind of item for a given state.
                return SettingsScreen.itemFor((MenuState)it);
            }
            case 5: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.pos_center_left);
            }
            case 6: {
                // Kinds 6, 7 and 8 all return dividers built with the same argument, 50.
                return new DividerItem(50);
            }
            case 7: {
                return new DividerItem(50);
            }
            case 8: {
                return new DividerItem(50);
            }
            case 9: {
                return SettingsScreen.itemFor((MenuState)it);
            }
            case 10: {
                return SettingsScreen.itemFor((MenuState)it);
            }
            case 11: {
                return SettingsScreen.itemFor((MenuState)it);
            }
            case 12: {
                return new DividerItem(48);
            }
            case 13: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.pos_center_right);
            }
            case 14: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.menu_tv_guide);
            }
            case 15: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.auto_unfold_current_element_info);
            }
            case 16: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.text_shadow_sz);
            }
            case 17: {
                return new DividerItem(27);
            }
            case 18: {
                // The dialog is created with two null arguments and 29 and shown on the menu
                // state's activity. The call returns Unit, since only the side effect matters.
                new PaletteSelectDialog(null, null, 29).show(((MenuState)it).activity);
                return Unit.INSTANCE;
            }
            case 19: {
                return "#1";
            }
            case 20: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.field_name_of_tv_channel);
            }
            case 21: {
                BaseApplication baseApplication = BaseApplication.instance;
                return m5_2.j(AppAccess.get().getString((int)R.string.text_color), ", ", AppAccess.get().getString((int)R.string.accent_text_color), "\u2026");
            }
            case 22: {
                return 1477;
            }
            case 23: {
                return new DividerItem(34);
            }
            case 24: {
                return new DividerItem(30);
            }
            case 25: {
                BaseApplication baseApplication = BaseApplication.instance;
                return AppAccess.get().getString((int)R.string.cfg_trans_wind);
            }
            case 26: {
                // A stored wallpaper label takes precedence. A label is derived from the saved
                // wallpaper index only when no label is stored.
                String string = AppSettings.wallpaperLabel.getOrNull();
                if (string == null) {
                    app.ranges.IntProgression range = WallpaperPicker.wallpaperRange;
                    string = WallpaperPicker.labelFor(AppSettings.wallpaperIndex.getIndex());
                }
                return string;
            }
            case 27: {
                return new DividerItem(37);
            }
            case 28: {
                BaseApplication baseApplication = BaseApplication.instance;
                String string = AppAccess.get().getString((int)R.string.provider_field_url);
                // Capitalise the first letter
                if (string.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = string.charAt(0);
                    // Only a lowercase first character goes through the default-locale conversion;
                    // an uppercase or non-letter first character is kept as is. The remainder from
                    // index 1 follows it.
                    string = z5_2.k(builder, Character.isLowerCase(first) ? ba.k_2.E(first, Locale.getDefault()) : String.valueOf(first), string, 1);
                }
                return string;
            }
            default: {
                // Stays false unless every gate passes, in this order: the VOD feature, provider
                // flag bit 0x80, the search and library settings, the library not hidden, and
                // library access. Only then does the library's content decide the result.
                boolean result = false;
                // The test (flags & 0x80) == 128 holds exactly when bit 7 is set. For example,
                // flags 0xC0 passes and 0x40 fails.
                if (MainActivity2.AppFeatures.VOD.enabled && (ProviderFlags.flags & 0x80) == 128 && Settings2.vodSearchEnabled.getBoolean(true) && Settings2.vodLibraryEnabled.getBoolean(true)) {
                    // Cache the setting on first read
                    Boolean cached = LibraryVisibility.hidden;
                    boolean hidden;
                    // Once the value is cached, later calls reuse it instead of reading
                    // hideLibrary again, so the first value read here is kept.
                    if (cached != null) {
                        hidden = cached;
                    } else {
                        hidden = Settings2.hideLibrary.getBoolean(true);
                        LibraryVisibility.hidden = hidden;
                    }
                    // A hidden library or missing access leaves the result false, even when the
                    // library has content.
                    if (!hidden && AppFlags.hasLibraryAccess) {
                        result = TaskScheduler.library.hasContent();
                    }
                }
                return result;
            }
        }
    }
}
