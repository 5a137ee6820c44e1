/*
 * Supplies a settings text by looking up one fixed string resource id on every call; the argument
 * is only cast, never read.
 */
package app.settings;

import studio.daldefen.ottnavigator.BaseApplication;

public final class StringResourceFunction implements ua.l_2 {
    public final int resId;

    public StringResourceFunction(int resId) {
        this.resId = resId;
    }

    @Override // ua.l_2
    public final Object a(Object o) {
        SettingsCallContext settingsCallContext = (SettingsCallContext) o;
        BaseApplication app = BaseApplication.instance;
        return BaseApplication.AppAccess.get().getString(resId);
    }
}
