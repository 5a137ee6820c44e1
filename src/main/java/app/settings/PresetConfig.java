package app.settings;

import app.playstate.Preference;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Adds no state; it exists so this entry has its own runtime type while behaving as an
 * ActionConfig.
 */
public final class PresetConfig extends ActionConfig {
    /**
     * Same arguments and mask rules as the ActionConfig mask constructor, passed on unchanged.
     */
    public PresetConfig(boolean enabled, Function1 title, Function1 subtitle, Function1 description, Function1 payload, Function1 iconResId, Function1 style, Settings2 theme, Preference shortcut, Function1 extras, Function1 tags, Function1 aliases, Function1 selectable, List children, Function1 onClick, Function1 onLongClick, boolean hidden, Function1 onDismiss, boolean showIcon, boolean showBadge, boolean wrap, boolean stable, int mask) {
        // Argument order must match the superclass exactly, because all callbacks share the raw
        // Callback type and a swap would still compile.
        super(enabled, title, subtitle, description, payload, iconResId, style, theme, shortcut, extras, tags, aliases, selectable, children, onClick, onLongClick, hidden, onDismiss, showIcon, showBadge, wrap, stable, mask);
    }
}
