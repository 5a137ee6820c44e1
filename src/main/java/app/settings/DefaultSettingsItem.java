/*
 * Declares a final subclass of ActionConfig whose only constructor forwards all twenty-three
 * arguments, in the same order, to the superclass constructor, adding no state or behaviour of its
 * own.
 */
package app.settings;

import app.functions.Callback;
import app.playstate.Preference;

import java.util.List;

public final class DefaultSettingsItem extends ActionConfig {
    public DefaultSettingsItem(boolean flag, Callback title, Callback subtitle, Callback icon, Callback value,
            Callback onClick, Callback onLongClick, Settings2 setting, Preference preference, Callback options,
            Callback optionLabel, Callback onSelect, Callback visibility, List children, Callback onChange,
            Callback enabledCheck, boolean selected, Callback badge, boolean expanded, boolean dense,
            boolean compact, boolean advanced, int defaultsMask) {
        // Argument order must match ActionConfig's constructor exactly, since many neighbouring
        // parameters share the Callback or boolean type and a swap would still compile.
        super(flag, title, subtitle, icon, value, onClick, onLongClick, setting, preference, options, optionLabel,
                onSelect, visibility, children, onChange, enabledCheck, selected, badge, expanded, dense, compact,
                advanced, defaultsMask);
    }
}
