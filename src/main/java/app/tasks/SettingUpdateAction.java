/*
 * Deferred setting write used as a menu item action. Kind 0 stores the key as the quick action
 * through the settings editor, and any other kind puts the key with a null value into the config
 * disk cache. Both paths return Unit.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.ui.views.PlayerHud;

import kotlin.Unit;

import app.playstate.ConfigLoader;
import app.playstate.DiskStore;

public final class SettingUpdateAction implements Function0 {

    public final int kind;
    public final String key;

    public SettingUpdateAction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        String str = key;
        switch (i) {
            case 0: {
                Settings2.Editor hudUpdateAction = Settings2.EDITOR;
                Settings2 settings2 = Settings2.QUICK_ACTION;
                int noValue = PlayerHud.NO_VALUE;
                // The key itself is stored as the value, so the long-press menu's checked item
                // follows it.
                Settings2.put(hudUpdateAction, settings2, str);
                return Unit.INSTANCE;
            }
            default:
                ((DiskStore) ConfigLoader.diskCache.getValue()).put(str, null);
                return Unit.INSTANCE;
        }
    }
}
