/*
 * Supplies one value per kind when called with a settings context. The values are fixed numbers,
 * an identifier, localized strings, key/label option lists, visibility booleans, a divider item,
 * or side effects that return Unit. The argument is cast to SettingsCallContext before the switch,
 * so a non-null argument of another type fails even for kinds that ignore it. Kinds 3, 6 and 18
 * read flags from the context, and kinds 4 and 28 use its activity.
 */
package app.settings;

import app.functions.Callback;

import android.app.Activity;

import appnovatica.tv.R;
import app.core.DeviceInfo;
import app.core.PremiumHelpAction;
import app.core.UiHelper;
import events.Listener;
import events.ListenerRegistry;
import app.items.DividerItem;
import kotlin.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import app.units.UnitLabels;
import app.channels.Closeables;
import app.channels.TaskScheduler;

import java.util.concurrent.CopyOnWriteArrayList;

/** Settings option values, titles and actions, selected by kind. */
public final class OptionSource implements Callback {

    /**
     * Selects the case in invoke: 0 to 28 have explicit cases, and any other value returns the
     * no-teleguide string.
     */
    public final int kind;

    public OptionSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String[] labels = UnitLabels.labels;
        // Default answer for the boolean cases; each sets it to true only when its condition
        // passes.
        boolean result = false;
        SettingsCallContext context = (SettingsCallContext) obj;
        switch (kind) {
            case 0:
                return 1488;
            case 1:
                return "TvQuickActions";
            case 2: {
                CopyOnWriteArrayList<Listener> listeners = ListenerRegistry.listeners;
                // Reads the dispatch setting and broadcasts its value to the registered listeners.
                ListenerRegistry.dispatch(AppSettings.dispatchSetting.read(true));
                return Unit.INSTANCE;
            }
            case 3:
                // True only when the context is neither hidden nor in adjust mode.
                if (!context.hidden) {
                    boolean debug = AppFlags.debugEnabled;
                    if (!context.adjust) {
                        result = true;
                    }
                }
                return result;
            case 4: {
                boolean initialized = UiHelper.initialized;
                UiHelper.show(context.activity);
                return Unit.INSTANCE;
            }
            case 5: {
                // Returns false whatever the debug flag holds.
                boolean debug = AppFlags.debugEnabled;
                return Boolean.FALSE;
            }
            case 6:
                // True only when the label provider flag is on and the context is not ready.
                return MenuLabelProvider.Flags.enabled && !context.ready ? true : result;
            case 7: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.menu_archive);
            }
            case 8: {
                // lookup result is not used
                Closeables.hiddenString(195159018962944L, labels);
                return 216;
            }
            case 9: {
                Closeables.hiddenString(197207718363136L, labels);
                return AppFlags.advancedEnabled;
            }
            case 10: {
                Closeables.hiddenString(197478301302784L, labels);
                return MenuLabelProvider.Flags.value;
            }
            case 11: {
                Closeables.hiddenString(195386652229632L, labels);
                // With debug on, the result is true if the device is unsupported or the count
                // setting is above zero. Otherwise, and always with debug off, the advanced flag
                // decides. For example, debug on with a supported device, count 0 and advanced off
                // gives false.
                if (AppFlags.debugEnabled) {
                    Lazy app = DeviceInfo.app;
                    if (!DeviceInfo.isSupported() || (int) AppSettings.countSetting.readNumber(true) > 0) {
                        result = true;
                        return result;
                    }
                }
                if (AppFlags.advancedEnabled) {
                    result = true;
                }
                return result;
            }
            case 12: {
                Closeables.hiddenString(196795401502720L, labels);
                return 553;
            }
            case 13:
                return 1985;
            case 14: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.category_recently_added);
            }
            case 15:
                return 1723;
            case 16:
                return 424;
            case 17: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_codec_vlc_q);
            }
            case 18:
                // True only outside TV mode and when not restricted.
                return !context.tvMode && !context.restricted ? true : result;
            case 19: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_ign_last_codec);
            }
            case 20: {
                BaseApplication app = BaseApplication.instance;
                Pair[] pairArr = new Pair[3];
                String string = BaseApplication.AppAccess.get().getString(R.string.choose_auto);
                // The keys auto, compat and max are the stored values, and the strings are their
                // localized labels, in display order.
                pairArr[0] = new Pair<>("auto", string);
                String string1 = BaseApplication.AppAccess.get().getString(R.string.cfg_codec_exo_compat);
                pairArr[1] = new Pair<>("compat", string1);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.cfg_codec_exo_max);
                pairArr[2] = new Pair<>("max", string2);
                return ia.z_2.L(pairArr);
            }
            case 21: {
                BaseApplication app = BaseApplication.instance;
                Pair[] pairArr2 = new Pair[3];
                String string = BaseApplication.AppAccess.get().getString(R.string.no);
                // The stored values are the strings -1, 0 and 1, labelled no, auto-detected and
                // yes.
                pairArr2[0] = new Pair<>("-1", string);
                String string1 = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                pairArr2[1] = new Pair<>("0", string1);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.yes);
                pairArr2[2] = new Pair<>("1", string2);
                return ia.z_2.L(pairArr2);
            }
            case 22: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_list_desc_allow);
            }
            case 23: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_prev_n_desc);
            }
            case 24: {
                // Gives false for the four side-by-side layouts sbs, sbs_h, sbs_l and sbs_s, and
                // true for any other mode or a null mode. For example, sbs_l gives false and null
                // gives true.
                String mode = TextSettings.layoutMode.get();
                if (mode != null) {
                    switch (mode) {
                        case "sbs":
                            result = true;
                            break;
                        case "sbs_h":
                            result = true;
                            break;
                        case "sbs_l":
                            result = true;
                            break;
                        case "sbs_s":
                            result = true;
                            break;
                        default:
                            break;
                    }
                }
                return !result;
            }
            case 25: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_epg_update_frequency);
            }
            case 26:
                // A new divider item is built on each call.
                return new DividerItem(56);
            case 27: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_epg);
            }
            case 28: {
                Activity activity = context.activity;
                // The premium help action is posted to the scheduler instead of running inline, so
                // this returns Unit at once.
                TaskScheduler.post(TaskScheduler.instance, new PremiumHelpAction(activity, 1));
                return Unit.INSTANCE;
            }
            default: {
                BaseApplication app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_no_teleguide);
            }
        }
    }
}
