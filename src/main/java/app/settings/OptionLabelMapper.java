/*
 * Turns a menu context into the value that one settings slot needs, choosing the value by the kind
 * fixed at construction. Depending on kind, it returns a DividerItem, the result of
 * ActionMenu.getPlayerActions, a resource string, a Boolean device check, a configured value or an
 * Integer constant. Callers therefore receive an Object whose runtime type depends on kind.
 */
package app.settings;

import appnovatica.tv.R;
import player.StringFormat;
import app.core.DeviceInfo;
import app.receiver.Config;
import app.channels.Closeables;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import app.functions.Callback;
import app.units.UnitLabels;

public final class OptionLabelMapper implements Callback {

    /**
     * Selects the switch branch in invoke. Any value outside 0–28 falls to default, which yields
     * the same DividerItem(51) as kind 28.
     */
    public final int kind;

    public OptionLabelMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        String[] units = UnitLabels.labels;
        // The cast runs before the switch, so a non-MenuState argument throws ClassCastException
        // for every kind, even kinds that ignore the context. A null argument passes the cast.
        MenuState context = (MenuState) obj;
        switch (this.kind) {
            case 0:
                return new DividerItem(47);
            case 1:
                return ActionMenu.getPlayerActions(context);
            case 2:
                // Autoboxed Boolean, true only outside debug builds.
                return !DeviceInfo.isDebugBuild();
            case 3:
                return ActionMenu.getPlayerActions(context);
            case 4:
                return "F11";
            case 5:
                return ActionMenu.getPlayerActions(context);
            case 6:
                return new DividerItem(47);
            case 7:
                return new DividerItem(46);
            case 8:
                return new DividerItem(47);
            case 9:
                return ActionMenu.getPlayerActions(context);
            case 10:
                return new DividerItem(47);
            case 11:
                return ActionMenu.getPlayerActions(context);
            case 12:
                return new DividerItem(47);
            case 13:
                return ActionMenu.getPlayerActions(context);
            case 14:
                // Passes the lock_settings resource id and an ellipsis to
                // StringFormat.resourceStringWithSuffix.
                return StringFormat.resourceStringWithSuffix(R.string.lock_settings, "…");
            case 15:
                return new DividerItem(40);
            case 16:
                BaseApplication app = BaseApplication.instance;
                // Resource strings in these branches are looked up through
                // BaseApplication.AppAccess on each invocation rather than stored.
                return BaseApplication.AppAccess.get().getString(R.string.lock_immediately);
            case 17:
                app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.max_results_to_show);
            case 18:
                app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.studio_mode_title);
            case 19:
                Closeables.hiddenString(198964359987200L, units);
                // Reads currentValue from Config.ConfigHolder.get() at call time, so a later
                // change shows up on the next invocation.
                return Config.ConfigHolder.get().currentValue;
            case 20:
                Closeables.hiddenString(198259985350656L, units);
                // Returns a boxed Integer, not a string or item.
                return 2336;
            case 21:
                Closeables.hiddenString(198556338094080L, units);
                // True only when the device is not a phone.
                return !DeviceInfo.isPhone();
            case 22:
                Closeables.hiddenString(198882755608576L, units);
                app = BaseApplication.instance;
                String title = BaseApplication.AppAccess.get().getString(R.string.cfg_sys_settings);
                Closeables.hiddenString(198899935477760L, units);
                return title;
            case 23:
                return new DividerItem(49);
            case 24:
                app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_top);
            case 25:
                app = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_center);
            case 26:
                return ActionMenu.getPlayerActions(context);
            case 27:
                return ActionMenu.getPlayerActions(context);
            case 28:
                return new DividerItem(51);
            default:
                return new DividerItem(51);
        }
    }
}
