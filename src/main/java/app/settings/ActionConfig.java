package app.settings;

import android.app.Activity;

import app.playstate.Preference;

import app.items.DividerItem;

import kotlin.Unit;

import app.functions.Callback;

import java.util.List;
import java.util.Map;

/**
 * Configuration of a single menu entry, optionally holding nested child entries.
 */
public class ActionConfig {
    /**
     * Each field holds either the caller's argument or its default, as chosen by one bit of the
     * mask constructor's _mask.
     */
    public final boolean enabled;
    public final Callback<MenuState, String> title;
    public final Callback<MenuState, CharSequence> subtitle;
    public final Callback<MenuState, CharSequence> description;
    public final Callback<MenuState, Object> payload;
    public final Callback<MenuState, Integer> iconResId;
    public final Callback<MenuState, DividerItem> style;
    public final Settings2 theme;
    public final Preference shortcut;
    public final Callback<MenuState, Map<String, String>> extras;
    public final Callback<MenuState, List<String>> tags;
    public final Callback<MenuState, List<String>> aliases;
    public final Callback<MenuState, Boolean> selectable;
    public final List<ActionConfig> children;
    public final Callback<MenuState, Unit> onClick;
    public final Callback<MenuState, Unit> onLongClick;
    public final boolean hidden;
    public final Callback<MenuState, Unit> onDismiss;
    public final Integer sortOrder;
    public final boolean showIcon;
    public final boolean showBadge;
    public final boolean wrap;
    public final boolean stable;
    /**
     * The names that ActionMenu reads: the first flag marks a section header (ToggleOption passes
     * true with a title and a visibility test only), selectable decides visibility, tags holds the
     * option keys that need premium, showBadge marks an entry for advanced mode only, and wrap one
     * that restricted mode hides. Each is the same value as its field above.
     */
    public final boolean isHeader;
    public final Callback<MenuState, Boolean> visibleWhen;
    public final Callback<MenuState, List<String>> keys;
    public final boolean advancedOnly;
    public final boolean hiddenWhenRestricted;
    // Names that the provider menus read: the click handler (the row's action, onLongClick, which
    // the settings engine runs too), preference, setting, value labels and the title under its
    // summary and provider names.
    public final Callback<MenuState, Unit> clickHandler;
    public final Callback<MenuState, Unit> onChanged;
    public final Preference preference;
    public final Settings2 setting;
    public final Callback<MenuState, Map<String, String>> valueLabels;
    public final Callback<MenuState, String> titleProvider;
    public final Callback<MenuState, String> summary;

    /**
     * Passes 0x7FFFFF, which sets all 23 bits 0 through 22, so every argument given here is
     * ignored. The result: selectable is a new ChannelLabel(24), stable is true, sortOrder is
     * null, and every other field is null or false.
     */
    public ActionConfig() {
        this(false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                null, false, false, false, false, 0x7FFFFF);
    }

    // Each set bit in _mask replaces the matching argument with its default value.
    public ActionConfig(boolean enabled, Callback title, Callback subtitle, Callback description, Callback payload, Callback iconResId, Callback style, Settings2 theme, Preference shortcut, Callback extras, Callback tags, Callback aliases, Callback selectable,  List children, Callback onClick, Callback onLongClick, boolean hidden, Callback onDismiss, boolean showIcon, boolean showBadge, boolean wrap, boolean stable, int _mask) {
        // Bit order follows parameter order: bit 0 (1) is enabled, bit 1 (2) is title, and so on
        // up to bit 21 (2097152) for stable. Reordering parameters without renumbering the bits
        // silently swaps defaults between fields.
        this.enabled = (_mask & 1) != 0 ? false : enabled;
        this.title = (_mask & 2) != 0 ? null : title;
        this.subtitle = (_mask & 4) != 0 ? null : subtitle;
        this.description = (_mask & 8) != 0 ? null : description;
        this.payload = (_mask & 16) != 0 ? null : payload;
        this.iconResId = (_mask & 32) != 0 ? null : iconResId;
        this.style = (_mask & 64) != 0 ? null : style;
        this.theme = (_mask & 128) != 0 ? null : theme;
        this.shortcut = (_mask & 256) != 0 ? null : shortcut;
        this.extras = (_mask & 512) != 0 ? null : extras;
        this.tags = (_mask & 1024) != 0 ? null : tags;
        this.aliases = (_mask & 2048) != 0 ? null : aliases;
        // selectable is the one callback whose default is not null, so a caller that clears bit 12
        // and passes null gets a null selectable instead.
        this.selectable = (_mask & 4096) != 0 ? new ChannelLabel(24) : selectable;
        this.children = (_mask & 8192) != 0 ? null : children;
        this.onClick = (_mask & 16384) != 0 ? null : onClick;
        this.onLongClick = (_mask & 32768) != 0 ? null : onLongClick;
        this.hidden = (_mask & 65536) != 0 ? false : hidden;
        this.onDismiss = (_mask & 131072) != 0 ? null : onDismiss;
        this.showIcon = (_mask & 262144) != 0 ? false : showIcon;
        this.showBadge = (_mask & 524288) != 0 ? false : showBadge;
        this.wrap = (_mask & 1048576) != 0 ? false : wrap;
        // stable defaults to true, unlike the other booleans, so setting bit 21 forces true rather
        // than false.
        this.stable = (_mask & 2097152) != 0 ? true : stable;
        // sortOrder has no parameter. It is 1 when bit 22 (4194304) is clear and null when it is
        // set.
        this.sortOrder = (_mask & 4194304) != 0 ? null : 1;
        this.isHeader = this.enabled;
        this.visibleWhen = this.selectable;
        this.keys = this.tags;
        this.advancedOnly = this.showBadge;
        this.hiddenWhenRestricted = this.wrap;
        this.clickHandler = this.onLongClick;
        this.onChanged = this.onClick;
        this.preference = this.shortcut;
        this.setting = this.theme;
        this.valueLabels = this.extras;
        this.titleProvider = this.title;
        this.summary = this.title;
    }

    /**
     * Wraps the activity in a fresh MenuState whose menu is target, then shows this config as the
     * menu. target and this may differ.
     */
    public final void launch(Activity context, ActionConfig target) {
        MenuState ctx = new MenuState(context);
        ctx.menu = target;
        ActionMenu.populateItemsWithDefaults(ctx, this, null, null, 12);
    }

    public final void show(Activity context, ActionConfig target) {
        launch(context, target);
    }

    public final void open(Activity context, ActionConfig target) {
        launch(context, target);
    }
}
