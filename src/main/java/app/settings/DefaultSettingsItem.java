package app.settings;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

import java.util.List;

/**
 * Adds nothing to ActionConfig; every argument is passed through unchanged and in the same order.
 */
public final class DefaultSettingsItem extends ActionConfig {
    public DefaultSettingsItem(boolean flag, Function1 title, Function1 subtitle, Function1 icon, Function1 value,
            Function1 onClick, Function1 onLongClick, Settings2 setting, Preference preference, Function1 options,
            Function1 optionLabel, Function1 onSelect, Function1 visibility, List children, Function1 onChange,
            Function1 enabledCheck, boolean selected, Function1 badge, boolean expanded, boolean dense,
            boolean compact, boolean advanced, int defaultsMask) {
        // The argument order must stay in step with the ActionConfig constructor; the parameter
        // names here do not enforce it.
        super(flag, title, subtitle, icon, value, onClick, onLongClick, setting, preference, options, optionLabel,
                onSelect, visibility, children, onChange, enabledCheck, selected, badge, expanded, dense, compact,
                advanced, defaultsMask);
    }
}
