package app.settings;

import java.util.List;

import app.functions.Callback;
import app.playstate.Preference;

/** ActionConfig under the name that the studio's layout menu builds its list with (same fields). */
public class ListRule extends ActionConfig {
    public ListRule(boolean enabled, Callback title, Callback subtitle, Callback description, Callback payload, Callback iconResId, Callback style, Settings2 theme, Preference shortcut, Callback extras, Callback tags, Callback aliases, Callback selectable, List children, Callback onClick, Callback onLongClick, boolean hidden, Callback onDismiss, boolean showIcon, boolean showBadge, boolean wrap, boolean stable, int _mask) {
        super(enabled, title, subtitle, description, payload, iconResId, style, theme, shortcut, extras, tags, aliases, selectable, children, onClick, onLongClick, hidden, onDismiss, showIcon, showBadge, wrap, stable, _mask);
    }
}
