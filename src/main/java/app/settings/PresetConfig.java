/*
 * Marks a menu entry as a preset while keeping every ActionConfig behavior, since the class only
 * adds a constructor that hands its arguments to the parent unchanged.
 */
package app.settings;

import app.playstate.Preference;

import app.functions.Callback;

import java.util.List;

public final class PresetConfig extends ActionConfig {
    public PresetConfig(boolean enabled, Callback title, Callback subtitle, Callback description, Callback payload, Callback iconResId, Callback style, Settings2 theme, Preference shortcut, Callback extras, Callback tags, Callback aliases, Callback selectable, List children, Callback onClick, Callback onLongClick, boolean hidden, Callback onDismiss, boolean showIcon, boolean showBadge, boolean wrap, boolean stable, int mask) {
        // Mask bits clear arguments in super: mask 2 leaves title, titleProvider and summary all
        // null.
        super(enabled, title, subtitle, description, payload, iconResId, style, theme, shortcut, extras, tags, aliases, selectable, children, onClick, onLongClick, hidden, onDismiss, showIcon, showBadge, wrap, stable, mask);
    }
}
