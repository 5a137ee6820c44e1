package app.actions;

import app.settings.Settings2;
import app.util2.MiscUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row action of the key-binding preset sheet, by kind. Kind 7 is the "by default" preset: it
 * removes the hotkeys that the box preset (DefaultsProvider kind 3) sets, so their defaults apply
 * again, and writes the default bindings.
 */
public final class ActionItem implements Function0<Unit> {
    public final int kind;

    public ActionItem(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        Map<Object, Object> bindings = new LinkedHashMap<>();
        Settings2[] hotkeys = {Settings2.HOTKEY_GUIDE, Settings2.HOTKEY_INFO, Settings2.HOTKEY_RED, Settings2.HOTKEY_GREEN,
                Settings2.HOTKEY_YELLOW, Settings2.HOTKEY_BLUE, Settings2.HOTKEY_MENU, Settings2.HOTKEY_SEARCH,
                Settings2.HOTKEY_TV, Settings2.HOTKEY_BOOKMARK};
        for (Settings2 hotkey : hotkeys) {
            bindings.put(hotkey, null);
        }
        bindings.putAll(MiscUtils.defaultKeyBindings());
        Settings2.Registry.putKeyBindings(Settings2.REGISTRY, bindings);
        return Unit.INSTANCE;
    }
}
