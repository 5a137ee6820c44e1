/*
 * Builds the settings bottom sheets from a tree of ActionConfig nodes, reading the current
 * MenuState for titles, visibility, premium status and saved values. populateItems turns the
 * visible children of one node into rows. It chooses each row's form from the child's header flag,
 * premium requirements, Settings2 theme, Preference shortcut, sub-children and click handlers, and
 * attaches the action object the row runs. addMapItems refills a sheet with the choices of one
 * option map. processNextPending reopens the first node kept in the state's history, and
 * getPlayerActions builds the player action map and caches it in the state. requireChildUnlock and
 * checkRestrictions may prompt or show a message before passing the activity to
 * ParentalLock.runGuarded, and the nested flag classes hold static switches read by the row
 * functions.
 */
package app.settings;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.actions.SettingsSupplier;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.ListUtils;
import app.collections.MapUtils;
import compare.CompareUtils;
import app.tasks2.BottomSheet;
import dialogs.ConfigPairAction;
import dialogs.DialogHandle;
import dialogs.IndexedAction;
import dialogs.InputCallback;
import app.tasks2.NumberInputDialog;
import dialogs.TripleAction;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import handlers.IndexedHandler;
import app.tasks2.MenuAction;
import menus.PreferenceClickAction;
import menus.SubmenuAction;
import app.util.ObjectUtils;
import options.OptionsAction;
import app.channels.ActivityCloser;
import app.channels.CallbackAction;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.playback.PlaylistStore;
import app.playstate.Preference;
import premium.PremiumStatus;
import app.core.SignatureUtils;
import app.core.UiHelper;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import app.tasks.ActionTask;
import app.tasks.ConfigValueSupplier;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.items.DividerItem;
import app.core2.LockedCache;
import app.core2.NetworkUtils;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import app.settings.PlayerKeys;

/**
 * Doubles as a Callback whose behaviour is picked by kind, so one class can serve several row
 * functions of the media library section, besides holding the static menu builders.
 */
public final class ActionMenu implements Callback {
    /**
     * Which row function of the media library section this instance is (the main settings
     * menu's rows): 2 the section's icon, 3 the user VOD sources row's description, 4 its click.
     */
    public final int kind;

    /**
     * Any int is accepted; invoke treats 2 and 3 specially and routes every other value to the
     * click behaviour.
     */
    public ActionMenu(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a MenuState, or the cast throws ClassCastException before any kind
        // is examined.
        MenuState state = (MenuState) obj;
        switch (this.kind) {
            case 2:
                // The media library's icon, as the main menu's media library entry shows it
                // (SettingsSupplier kind 0).
                return Integer.valueOf(729);
            case 3:
                // No line under the title: the sources are listed in the sheet that the row opens.
                return null;
            // Any kind other than 2 and 3 lands here, including 4 and any unexpected value. It
            // hands the state to UserVodSourcesMenu.populate and returns Unit.INSTANCE, the result
            // a click callback yields.
            default:
                UserVodSourcesMenu.populate(state);
                return Unit.INSTANCE;
        }
    }
    /**
     * Static, so one handle is shared by every menu opened in the process; nothing in this class
     * reads or writes it.
     */
    public static DialogHandle currentDialog;
    // A hook that, when installed, opens its own dialogs in place of the settings menu.
    public static MenuAction dialogs;
    /**
     * Static and mutable, so a replacement factory affects every later caller that asks it for an
     * ActionConfig; it starts as SettingsSupplier of kind 4.
     */
    public static Function0<? extends ActionConfig> itemFactory = new SettingsSupplier(4);

    /**
     * Used for the subtitle of a sheet. Short lists keep one entry per line, while long ones are
     * squeezed onto one line so the subtitle stays compact.
     */
    public static String joinLines(List list) {
        // The cut-off is strictly more than 10. Ten aliases give ten lines, and eleven give one
        // line with entries separated by "; ".
        if (list.size() > 10) {
            return ListUtils.joinToString(list, "; ", null, null, null, 62);
        }
        return ListUtils.joinToString(list, "\n", null, null, null, 62);
    }

    /**
     * Decides whether a config produces a row. populateItems checks both the parent item and each
     * child through this, so a hidden parent shows no sheet at all.
     */
    public static boolean isVisible(MenuState state, ActionConfig config) {
        MenuFlags.emptyItems.getClass();
        if (config.theme != null) {
            MenuFlags.defaultSort.getClass();
            MenuFlags.defaultSortAlias.getClass();
        }
        // Two hard gates run before the config's own rule. advancedOnly rows need
        // state.hasPositiveOffset, and hiddenWhenRestricted rows vanish while state.isRestricted;
        // either gate failing returns false without calling visibleWhen.
        if (config.advancedOnly && !state.hasPositiveOffset || config.hiddenWhenRestricted && state.isRestricted) {
            return false;
        }
        // visibleWhen is invoked unconditionally once the gates pass. Every config that reaches
        // this line needs a non-null visibleWhen that returns a non-null Boolean, or unboxing
        // throws.
        return config.visibleWhen.invoke(state).booleanValue();
    }

    /**
     * Returns an ordered map from player action key to label, with the DEFAULT action first. The
     * map is cached in the state's LockedCache under "playerActions", so it is built once per
     * state.
     */
    public static Map getPlayerActions(MenuState state) {
        // With a null state, or a state without a cache, the map is rebuilt on every call and
        // never stored.
        if (state != null) {
            LockedCache<String, Object> cache = state.cache;
            if (cache != null) {
                Object cached = cache.get("playerActions");
                if (cached != null) {
                    return (Map) cached;
                }
            }
        }
        // The default action seeds the result on its own, so its position at the front does not
        // depend on its label.
        PlayerKeys defaultAction = PlayerKeys.DEFAULT;
        Map map = Collections.singletonMap(defaultAction.key, defaultAction.label());
        PlayerKeys.Companion.getClass();
        PlayerKeys[] entries = (PlayerKeys[]) PlayerKeys.ENTRIES.getValue();
        ArrayList list = new ArrayList<>();
        int i = 0;
        // Collects every entry except DEFAULT, keeping the order of PlayerKeys.ENTRIES; the sort
        // below decides the final order.
        for (PlayerKeys action : entries) {
            if (action != PlayerKeys.DEFAULT) {
                list.add(action);
            }
        }
        // Sized from the filtered list so pairs holds one key and label pair per non-default
        // action.
        ArrayList pairs = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
        int size = list.size();
        while (i < size) {
            Object element = list.get(i);
            i++;
            PlayerKeys action = (PlayerKeys) element;
            android.support.v4.media.a_2.o(action.key, action.label(), pairs);
        }
        // Entries after the default one are sorted by label, ignoring case.
        LinkedHashMap result = MapUtils.plus(map, MapUtils.toMap(ListUtils.sortedWith(pairs, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                // Compares labels in lower case under the default locale, so "beta" and "Alpha"
                // end up as Alpha, beta. Empty labels skip the lowercase call and still take part
                // in the comparison.
                String firstLabel = (String) ((Pair) o1).second;
                String firstKey = firstLabel.length() != 0 ? firstLabel.toLowerCase(Locale.getDefault()) : firstLabel;
                String secondLabel = (String) ((Pair) o2).second;
                return CompareUtils.compareValues(firstKey,
                        secondLabel.length() != 0 ? secondLabel.toLowerCase(Locale.getDefault()) : secondLabel);
            }
        })));
        // The freshly built map is stored only after sorting. Later calls for this state get the
        // same map object back, even if labels would now translate differently.
        if (state != null) {
            LockedCache<String, Object> cache = state.cache;
            if (cache != null) {
                cache.put("playerActions", result);
            }
        }
        return result;
    }

    /**
     * Steps back through the state's history. Returns false and shows nothing when the history is
     * empty; otherwise removes the oldest entry and rebuilds its sheet.
     */
    public static boolean processNextPending(MenuState state, ActionConfig config, BottomSheet sheet) {
        ArrayList history = state.history;
        if (history.isEmpty()) {
            return false;
        }
        // Takes the first element, so history is consumed from its front.
        ActionConfig previous = (ActionConfig) ListUtils.first(history);
        history.remove(previous);
        // The config argument is passed as the parent, so the child equal to it is marked selected
        // in the reopened sheet; the given sheet is reused rather than replaced.
        populateItems(state, previous, config, sheet);
        return true;
    }

    /**
     * Renders one level of the menu. When item is visible and has a non-empty child list, it fills
     * a sheet with one row per visible child and shows it on state.activity; otherwise it only
     * clears pendingSelection and shows nothing.
     */
    public static void populateItems(MenuState state, ActionConfig item, ActionConfig parent, BottomSheet sheet) {
        // Cleared first, on every call, even when the item turns out hidden or childless and no
        // sheet is shown.
        state.pendingSelection = null;
        boolean visible = isVisible(state, item);
        List<ActionConfig> children = item.children;
        // A null or empty children list means the item is not a submenu, so the method ends
        // without touching the sheet.
        if (visible && children != null && !children.isEmpty()) {
            if (sheet != null) {
                sheet.reset();
                Unit unit = Unit.INSTANCE;
            }
            BottomSheet dialog;
            // A supplied sheet is reset and refilled in place, keeping the same window on screen.
            // Without one, a new BottomSheet with argument 7 is created.
            if (sheet == null) {
                dialog = new BottomSheet(7, null, null);
            } else {
                dialog = sheet;
            }
            Callback<MenuState, String> itemTitleFn = item.title;
            String sheetTitle;
            // A sheet title is only produced when the title function exists and yields a non-null
            // string. When the first character is lower case, a titlecased form is computed under
            // the default locale and passed with the title and 1 to the builder helper. A null
            // title leaves the sheet untitled.
            if (itemTitleFn != null && (sheetTitle = itemTitleFn.invoke(state)) != null) {
                if (sheetTitle.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char firstChar = sheetTitle.charAt(0);
                    sheetTitle = z5_2.k(builder,
                            Character.isLowerCase(firstChar) ? CharUtils.titlecase(firstChar, Locale.getDefault())
                            : String.valueOf(firstChar), sheetTitle, 1);
                }
            } else {
                sheetTitle = null;
            }
            dialog.title = sheetTitle;
            // Installs the visibility check for the sheet: MenuCallback of kind 1, bound to this
            // state, item and sheet.
            dialog.shouldShow = new MenuCallback(state, item, dialog, 1);
            ActionConfig menu = state.menu;
            // With a root menu in the state, the sheet gets a header button (DividerItem 69) whose
            // ItemAction reopens that root menu.
            if (menu != null) {
                ItemAction menuAction = new ItemAction(state, menu);
                DividerItem menuIcon = new DividerItem(69);
                dialog.headerAction = new Pair<>(menuIcon, menuAction);
                Unit unit = Unit.INSTANCE;
            }
            // Subtitle lines come from the item's description first and then each alias, in list
            // order; null results are skipped.
            ArrayList lines = new ArrayList<>();
            Callback<MenuState, CharSequence> itemDescriptionFn = item.description;
            if (itemDescriptionFn != null) {
                CharSequence description = itemDescriptionFn.invoke(state);
                if (description != null) {
                    lines.add(description);
                }
            }
            Callback<MenuState, List<String>> aliasesFn = item.aliases;
            if (aliasesFn != null) {
                // The aliases callback must return a list of strings; a null list adds nothing.
                Iterable aliases = (List<String>) aliasesFn.invoke(state);
                if (aliases != null) {
                    for (String alias : (Iterable<String>) aliases) {
                        lines.add(alias);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // Every collected line is turned into a plain String and joined by joinLines, so
            // eleven or more lines collapse into one semicolon-separated line.
            if (!lines.isEmpty()) {
                ArrayList texts = new ArrayList<>(CollectionUtils.sizeOrDefault(lines));
                int size = lines.size();
                int i = 0;
                while (i < size) {
                    Object line = lines.get(i);
                    i++;
                    texts.add(((CharSequence) line).toString());
                }
                BottomSheet.addSubtitle(dialog, joinLines(texts), null, 2);
            }
            // Children are processed in list order. The first matching rule below decides each
            // row's form, and each branch ends with continue so a child yields at most one row.
            for (ActionConfig child : children) {
                boolean childVisible = isVisible(state, child);
                Callback<MenuState, Map<String, String>> extrasFn = child.extras;
                Settings2 theme = child.theme;
                Callback<MenuState, Unit> onLongClick = child.onLongClick;
                Callback<MenuState, Integer> iconFn = child.iconResId;
                Preference shortcut = child.shortcut;
                Callback<MenuState, CharSequence> descriptionFn = child.description;
                Callback<MenuState, CharSequence> subtitleFn = child.subtitle;
                Callback<MenuState, DividerItem> styleFn = child.style;
                Callback<MenuState, String> titleFn = child.title;
                // Invisible children produce no row at all; visibility is checked again here for
                // each child, independently of the parent.
                if (childVisible) {
                    // Header children only add a section header with the formatted title and never
                    // become clickable rows. A header whose title is null adds nothing.
                    if (child.isHeader) {
                        if (titleFn != null) {
                            String title = titleFn.invoke(state);
                            if (title != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                                dialog.addHeader(title);
                            }
                        }
                        continue;
                    }
                    // The payload is evaluated for every non-header child, even in branches that
                    // ignore the resulting badge, such as toggles.
                    Callback<MenuState, Object> payloadFn = child.payload;
                    Object payload;
                    if (payloadFn != null) {
                        payload = payloadFn.invoke(state);
                    } else {
                        payload = null;
                    }
                    // The payload is either an icon id or a ready icon.
                    Pair badge;
                    // An Integer payload of 5 gives badgeId 5 and no badgeIcon; a DividerItem
                    // payload gives badgeIcon and no id. A null payload, or any other type, leaves
                    // both null.
                    if (payload == null) {
                        badge = new Pair<>(null, null);
                    } else if (payload instanceof Integer) {
                        badge = new Pair<>(null, payload);
                    } else if (payload instanceof DividerItem) {
                        badge = new Pair<>(payload, null);
                    } else {
                        badge = new Pair<>(null, null);
                    }
                    DividerItem badgeIcon = (DividerItem) badge.first;
                    Integer badgeId = (Integer) badge.second;
                    // Hidden children are still listed while state.isEnabled is false, but only as
                    // rows that carry a PremiumRequiredAction of kind 0, with no subtitle or
                    // style.
                    if (child.hidden && !state.isEnabled) {
                        String title;
                        if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                            if (title.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char firstChar = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(firstChar)
                                        ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                        : String.valueOf(firstChar), title, 1);
                            }
                        } else {
                            title = null;
                        }
                        // The selected flag compares parent and child with ObjectUtils.areEqual,
                        // so the child equal to parent is highlighted.
                        BottomSheet.addItem(dialog, title, null, null, false, false, badgeIcon, badgeId, null, null, null,
                                null, ObjectUtils.areEqual(parent, child), null, null, false,
                                new PremiumRequiredAction(state, item, child, 0), 55198);
                        continue;
                    }
                    // A Settings2 theme takes precedence over a Preference shortcut. A child with
                    // both is rendered only through the theme branches below.
                    if (theme != null) {
                        // Premium-only settings, while state.isEnabled is false, show the
                        // localized feature_requires_premium text as subtitle and act through
                        // TripleAction of kind 6 instead of changing the setting.
                        if (theme.premiumOnly && !state.isEnabled) {
                            String title;
                            if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                            } else {
                                title = null;
                            }
                            BaseApplication app = BaseApplication.instance;
                            BottomSheet.addItem(dialog, title,
                                    BaseApplication.AppAccess.get()
                                    .getString(R.string.feature_requires_premium), null, false, false, badgeIcon,
                                    badgeId, null, null, null, null, ObjectUtils.areEqual(parent, child), null, null,
                                    false, new TripleAction(state, item, child, 6), 55196);
                            continue;
                        }
                        // Toggle rows take their checked state from theme.getBoolean(true) and
                        // draw no badge, even when the payload supplied one.
                        boolean isToggle = theme.isToggle;
                        // A toggle with a long-click handler routes its click through
                        // ToggleLongClickAction of kind 0, which also receives the item and
                        // parent.
                        if (isToggle && onLongClick != null) {
                            String title;
                            if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                            } else {
                                title = null;
                            }
                            DividerItem style = styleFn != null ? styleFn.invoke(state) : null;
                            // The subtitle falls back from the subtitle function to the
                            // description. A toggle with neither shows no subtitle rather than its
                            // value.
                            boolean checked = theme.getBoolean(true);
                            CharSequence subtitle;
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                if (descriptionFn != null) {
                                    subtitle = descriptionFn.invoke(state);
                                } else {
                                    subtitle = null;
                                }
                            }
                            boolean selected = ObjectUtils.areEqual(parent, child);
                            ConfigStateAction dismissAction = makeListener(state, child);
                            // makeListener returns null when the child has no onDismiss, so the
                            // row then carries no dismiss action.
                            BottomSheet.addItem(dialog, title, subtitle, null, false, false, null, null, style, null,
                                    null, checked, selected, dismissAction, null, false,
                                    new ToggleLongClickAction(state, child, item, parent, 0), 58236);
                            continue;
                        }
                        // A toggle without a long-click handler gets IndexedAction of kind 12 in
                        // the third argument and ConfigStateAction of kind 0 as its click action.
                        if (isToggle) {
                            String title;
                            if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                            } else {
                                title = null;
                            }
                            DividerItem style = styleFn != null ? styleFn.invoke(state) : null;
                            boolean checked = theme.getBoolean(true);
                            CharSequence subtitle;
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                if (descriptionFn != null) {
                                    subtitle = descriptionFn.invoke(state);
                                } else {
                                    subtitle = null;
                                }
                            }
                            boolean selected = ObjectUtils.areEqual(parent, child);
                            ConfigStateAction dismissAction = makeListener(state, child);
                            BottomSheet.addItem(dialog, title, subtitle, new IndexedAction(child, 12, state), false,
                                    false, null, null, style, null, null, checked, selected, dismissAction, null, false,
                                    new ConfigStateAction(child, state, 0), 58232);
                            continue;
                        }
                        // A choice setting: extras maps stored values to labels, and the row's
                        // subtitle shows the label of the current value.
                        if (extrasFn != null) {
                            String currentValue = theme.getString(true);
                            Map<String, String> extras = extrasFn.invoke(state);
                            String title;
                            if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                            } else {
                                title = null;
                            }
                            Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                            DividerItem style;
                            if (styleFn != null) {
                                style = styleFn.invoke(state);
                            } else {
                                style = null;
                            }
                            CharSequence subtitle;
                            // If both subtitle sources are missing, the subtitle becomes the
                            // extras label for the current value, or the raw value when it has no
                            // label. With current "2" and extras {"2": "High"} it shows "High";
                            // with "9" it shows "9".
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                if (descriptionFn != null) {
                                    subtitle = descriptionFn.invoke(state);
                                } else {
                                    subtitle = null;
                                }
                                if (subtitle == null) {
                                    subtitle = (String) extras.get(currentValue);
                                    if (subtitle == null) {
                                        subtitle = currentValue;
                                    }
                                }
                            }
                            boolean hasLongClick = onLongClick != null;
                            // A long-click is enabled only when onLongClick exists. The click
                            // opens the choices through SettingOptionsAction, which is given the
                            // extras map and the current sheet.
                            BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId, style,
                                    icon, null, null, ObjectUtils.areEqual(parent, child), makeListener(state, child),
                                    null, hasLongClick,
                                    new SettingOptionsAction(child, state, item, extras, dialog, parent), 26140);
                            continue;
                        }
                        // Any other themed child is a plain setting row; its click goes to
                        // SettingClickAction with the item and parent.
                        String title;
                        if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                            if (title.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char firstChar = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(firstChar)
                                        ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                        : String.valueOf(firstChar), title, 1);
                            }
                        } else {
                            title = null;
                        }
                        Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                        DividerItem style;
                        if (styleFn != null) {
                            style = styleFn.invoke(state);
                        } else {
                            style = null;
                        }
                        CharSequence subtitle;
                        if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                            if (descriptionFn != null) {
                                subtitle = descriptionFn.invoke(state);
                            } else {
                                subtitle = null;
                            }
                            // The last fallback is the setting's string value. nullToEmpty turns a
                            // missing value into an empty string.
                            if (subtitle == null) {
                                subtitle = StringUtils.nullToEmpty(theme.getString(true));
                            }
                        }
                        BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId, style, icon,
                                null, null, ObjectUtils.areEqual(parent, child), makeListener(state, child), null, false,
                                new SettingClickAction(child, state, item, parent), 58908);
                        continue;
                    }
                    // Preference-backed rows mirror the theme branches. Their title can also come
                    // from shortcut.defaultProvider when the title function is missing or yields
                    // null.
                    if (shortcut != null) {
                        if (shortcut.premiumOnly && !state.isEnabled) {
                            String title;
                            resolveTitle: {
                                // The labelled block ends with the formatted title when the
                                // child's title function yields one. Only otherwise is the
                                // preference's default provider tried, and when that is also
                                // missing or null the title stays null.
                                if (titleFn != null) {
                                    title = titleFn.invoke(state);
                                    if (title != null) {
                                        if (title.length() > 0) {
                                            StringBuilder builder = new StringBuilder();
                                            char firstChar = title.charAt(0);
                                            title = z5_2.k(builder,
                                                    Character.isLowerCase(firstChar)
                                                    ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                    : String.valueOf(firstChar), title, 1);
                                        }
                                        if (title != null) {
                                            break resolveTitle;
                                        }
                                    }
                                }
                                Function0<String> defaultProvider = shortcut.defaultProvider;
                                if (defaultProvider != null && (title = defaultProvider.invoke()) != null) {
                                    if (title.length() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        char firstChar = title.charAt(0);
                                        title = z5_2.k(builder,
                                                Character.isLowerCase(firstChar)
                                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                : String.valueOf(firstChar), title, 1);
                                    }
                                } else {
                                    title = null;
                                }
                            }
                            BaseApplication app = BaseApplication.instance;
                            BottomSheet.addItem(dialog, title,
                                    BaseApplication.AppAccess.get()
                                    .getString(R.string.feature_requires_premium), null, false, false, badgeIcon,
                                    badgeId, null, null, null, null, ObjectUtils.areEqual(parent, child), null, null,
                                    false, new PremiumRequiredAction(state, item, child, 1), 55196);
                            continue;
                        }
                        // locked plays the role that isToggle plays for themes: the row becomes a
                        // toggle whose checked state is shortcut.isAvailable().
                        boolean locked = shortcut.locked;
                        // A locked preference with a long-click handler uses ToggleLongClickAction
                        // of kind 1, so the action can tell it apart from the theme toggle of kind
                        // 0.
                        if (locked && onLongClick != null) {
                            String title;
                            resolveTitle: {
                                if (titleFn != null) {
                                    title = titleFn.invoke(state);
                                    if (title != null) {
                                        if (title.length() > 0) {
                                            StringBuilder builder = new StringBuilder();
                                            char firstChar = title.charAt(0);
                                            title = z5_2.k(builder,
                                                    Character.isLowerCase(firstChar)
                                                    ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                    : String.valueOf(firstChar), title, 1);
                                        }
                                        if (title != null) {
                                            break resolveTitle;
                                        }
                                    }
                                }
                                Function0<String> defaultProvider = shortcut.defaultProvider;
                                if (defaultProvider != null && (title = defaultProvider.invoke()) != null) {
                                    if (title.length() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        char firstChar = title.charAt(0);
                                        title = z5_2.k(builder,
                                                Character.isLowerCase(firstChar)
                                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                : String.valueOf(firstChar), title, 1);
                                    }
                                } else {
                                    title = null;
                                }
                            }
                            DividerItem style = styleFn != null ? styleFn.invoke(state) : null;
                            boolean checked = shortcut.isAvailable();
                            CharSequence subtitle;
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                subtitle = descriptionFn != null ? descriptionFn.invoke(state) : null;
                            }
                            boolean selected = ObjectUtils.areEqual(parent, child);
                            ConfigStateAction dismissAction = makeListener(state, child);
                            BottomSheet.addItem(dialog, title, subtitle, null, false, false, null, null, style, null,
                                    null, checked, selected, dismissAction, null, false,
                                    new ToggleLongClickAction(state, child, item, parent, 1), 58236);
                            continue;
                        }
                        // A locked preference without a long-click handler gets IndexedHandler of
                        // kind 13 in the third argument and ItemAction as its click action.
                        if (locked) {
                            String title;
                            resolveTitle: {
                                if (titleFn != null) {
                                    title = titleFn.invoke(state);
                                    if (title != null) {
                                        if (title.length() > 0) {
                                            StringBuilder builder = new StringBuilder();
                                            char firstChar = title.charAt(0);
                                            title = z5_2.k(builder,
                                                    Character.isLowerCase(firstChar)
                                                    ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                    : String.valueOf(firstChar), title, 1);
                                        }
                                        if (title != null) {
                                            break resolveTitle;
                                        }
                                    }
                                }
                                Function0<String> defaultProvider = shortcut.defaultProvider;
                                if (defaultProvider != null && (title = defaultProvider.invoke()) != null) {
                                    if (title.length() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        char firstChar = title.charAt(0);
                                        title = z5_2.k(builder,
                                                Character.isLowerCase(firstChar)
                                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                : String.valueOf(firstChar), title, 1);
                                    }
                                } else {
                                    title = null;
                                }
                            }
                            DividerItem style = styleFn != null ? styleFn.invoke(state) : null;
                            boolean checked = shortcut.isAvailable();
                            CharSequence subtitle;
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                if (descriptionFn != null) {
                                    subtitle = descriptionFn.invoke(state);
                                } else {
                                    subtitle = null;
                                }
                            }
                            boolean selected = ObjectUtils.areEqual(parent, child);
                            ConfigStateAction dismissAction = makeListener(state, child);
                            BottomSheet.addItem(dialog, title, subtitle, new IndexedHandler(child, 13, state), false,
                                    false, null, null, style, null, null, checked, selected, dismissAction, null, false,
                                    new ItemAction(child, state), 58232);
                            continue;
                        }
                        // Without a fallback option map and without extras, the preference has
                        // nothing to choose from, so it becomes a plain row clicked through
                        // PreferenceClickAction of kind 4.
                        if (!shortcut.hasFallback && extrasFn == null) {
                            String title;
                            resolveTitle: {
                                if (titleFn != null) {
                                    title = titleFn.invoke(state);
                                    if (title != null) {
                                        if (title.length() > 0) {
                                            StringBuilder builder = new StringBuilder();
                                            char firstChar = title.charAt(0);
                                            title = z5_2.k(builder,
                                                    Character.isLowerCase(firstChar)
                                                    ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                    : String.valueOf(firstChar), title, 1);
                                        }
                                        if (title != null) {
                                            break resolveTitle;
                                        }
                                    }
                                }
                                Function0<String> defaultProvider = shortcut.defaultProvider;
                                if (defaultProvider != null && (title = defaultProvider.invoke()) != null) {
                                    if (title.length() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        char firstChar = title.charAt(0);
                                        title = z5_2.k(builder,
                                                Character.isLowerCase(firstChar)
                                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                : String.valueOf(firstChar), title, 1);
                                    }
                                } else {
                                    title = null;
                                }
                            }
                            Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                            DividerItem style = styleFn != null ? styleFn.invoke(state) : null;
                            CharSequence subtitle;
                            if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                                if (descriptionFn != null) {
                                    subtitle = descriptionFn.invoke(state);
                                } else {
                                    subtitle = null;
                                }
                                if (subtitle == null) {
                                    // The subtitle falls back to the preference's resolved value,
                                    // or an empty string when that is null.
                                    subtitle = StringUtils.nullToEmpty(shortcut.resolve());
                                }
                            }
                            BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId, style,
                                    icon, null, null, ObjectUtils.areEqual(parent, child), makeListener(state, child),
                                    null, false, new PreferenceClickAction(child, state, item, parent, 4), 58908);
                            continue;
                        }
                        // The options come from the preference's fallback first, then the child's
                        // extras, and finally an empty map. With the empty map, the subtitle falls
                        // back to the raw current value.
                        String currentValue = shortcut.resolve();
                        Function0<Map<String, String>> fallback = shortcut.fallback;
                        Map options;
                        if (fallback == null || (options = fallback.invoke()) == null) {
                            if (extrasFn != null) {
                                options = extrasFn.invoke(state);
                            } else {
                                options = EmptyMaps.EMPTY;
                            }
                        }
                        String title;
                        resolveTitle: {
                            if (titleFn != null) {
                                title = titleFn.invoke(state);
                                if (title != null) {
                                    if (title.length() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        char firstChar = title.charAt(0);
                                        title = z5_2.k(builder,
                                                Character.isLowerCase(firstChar)
                                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                                : String.valueOf(firstChar), title, 1);
                                    }
                                    if (title != null) {
                                        break resolveTitle;
                                    }
                                }
                            }
                            Function0<String> defaultProvider = shortcut.defaultProvider;
                            if (defaultProvider != null && (title = defaultProvider.invoke()) != null) {
                                if (title.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char firstChar = title.charAt(0);
                                    title = z5_2.k(builder,
                                            Character.isLowerCase(firstChar)
                                            ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                            : String.valueOf(firstChar), title, 1);
                                }
                            } else {
                                title = null;
                            }
                        }
                        Integer icon;
                        if (iconFn != null) {
                            icon = iconFn.invoke(state);
                        } else {
                            icon = null;
                        }
                        DividerItem style;
                        if (styleFn != null) {
                            style = styleFn.invoke(state);
                        } else {
                            style = null;
                        }
                        CharSequence subtitle;
                        if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                            if (descriptionFn != null) {
                                subtitle = descriptionFn.invoke(state);
                            } else {
                                subtitle = null;
                            }
                            // With options {"en": "English"} and current value "en", the subtitle
                            // reads "English"; a value missing from the map is shown as is.
                            if (subtitle == null) {
                                subtitle = (String) options.get(currentValue);
                                if (subtitle == null) {
                                    subtitle = currentValue;
                                }
                            }
                        }
                        boolean hasLongClick = onLongClick != null;
                        BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId, style, icon,
                                null, null, ObjectUtils.areEqual(parent, child), makeListener(state, child), null,
                                hasLongClick, new OptionsAction(state, item, child, options, dialog, 3), 26140);
                        continue;
                    }
                    // Any non-null children list, even an empty one, makes this a submenu row. Its
                    // click through SubmenuAction is built on the current sheet.
                    if (child.children != null) {
                        String title;
                        if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                            if (title.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char firstChar = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(firstChar)
                                        ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                        : String.valueOf(firstChar), title, 1);
                            }
                        } else {
                            title = null;
                        }
                        Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                        // The style function must not return null here, because its code is read
                        // directly. Without a style function, code 24 is used for submenu rows.
                        int iconCode = styleFn != null ? styleFn.invoke(state).code : 24;
                        CharSequence subtitle;
                        if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                            if (descriptionFn != null) {
                                subtitle = descriptionFn.invoke(state);
                            } else {
                                subtitle = null;
                            }
                        }
                        boolean selected = ObjectUtils.areEqual(parent, child);
                        ConfigStateAction dismissAction = makeListener(state, child);
                        BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId,
                                new DividerItem(iconCode), icon, null, null, selected, dismissAction, null, false,
                                new SubmenuAction(child, state, item, dialog, 6), 26140);
                        continue;
                    }
                    // A child with neither click handler gets MenuCallback of kind 0 and default
                    // style code 23.
                    if (child.onClick == null && onLongClick == null) {
                        String title;
                        if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                            if (title.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char firstChar = title.charAt(0);
                                title = z5_2.k(builder,
                                        Character.isLowerCase(firstChar)
                                        ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                        : String.valueOf(firstChar), title, 1);
                            }
                        } else {
                            title = null;
                        }
                        Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                        // As with submenus, a style function returning null would throw when .code
                        // is read.
                        int iconCode = styleFn != null ? styleFn.invoke(state).code : 23;
                        CharSequence subtitle;
                        if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                            if (descriptionFn != null) {
                                subtitle = descriptionFn.invoke(state);
                            } else {
                                subtitle = null;
                            }
                        }
                        boolean selected = ObjectUtils.areEqual(parent, child);
                        ConfigStateAction dismissAction = makeListener(state, child);
                        BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId,
                                new DividerItem(iconCode), icon, null, null, selected, dismissAction, null, false,
                                new MenuCallback(state, item, dialog, 0), 26140);
                        continue;
                    }
                    // The remaining children have a click or long-click handler and use MenuAction
                    // of kind 5 with default style code 22.
                    String title;
                    if (titleFn != null && (title = titleFn.invoke(state)) != null) {
                        if (title.length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            char firstChar = title.charAt(0);
                            title = z5_2.k(builder,
                                    Character.isLowerCase(firstChar) ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                    : String.valueOf(firstChar), title, 1);
                        }
                    } else {
                        title = null;
                    }
                    Integer icon = iconFn != null ? iconFn.invoke(state) : null;
                    // This style function, too, must return a non-null DividerItem for .code to be
                    // read.
                    int iconCode = styleFn != null ? styleFn.invoke(state).code : 22;
                    CharSequence subtitle;
                    if (subtitleFn == null || (subtitle = subtitleFn.invoke(state)) == null) {
                        Callback<MenuState, CharSequence> childDescriptionFn = child.description;
                        if (childDescriptionFn != null) {
                            subtitle = childDescriptionFn.invoke(state);
                        } else {
                            subtitle = null;
                        }
                    }
                    boolean selected = ObjectUtils.areEqual(parent, child);
                    ConfigStateAction dismissAction = makeListener(state, child);
                    BottomSheet.addItem(dialog, title, subtitle, null, false, false, badgeIcon, badgeId,
                            new DividerItem(iconCode), icon, null, null, selected, dismissAction, null, false,
                            new MenuAction(child, state, item, parent, 5), 58908);
                }
            }
            // The sheet is shown only after all rows are added, including when every child was
            // invisible and it has just a title and subtitle.
            dialog.show(state.activity);
        }
    }

    /**
     * A mask of 12 sets both bits, so the item opens in a new sheet with no row selected. A mask
     * of 4 keeps the sheet but drops the parent.
     */
    public static void populateItemsWithDefaults(MenuState state, ActionConfig item, ActionConfig parent, BottomSheet sheet, int mask) {
        // Bits 4 and 8 of the mask replace parent and sheet with null.
        populateItems(state, item, (mask & 4) != 0 ? null : parent, (mask & 8) != 0 ? null : sheet);
    }

    /**
     * Entry gate with up to four steps. A null activity does nothing, and an active child-mode
     * lock without unlocked only opens a PIN prompt. Otherwise it may post the signature check,
     * may schedule a background task, and then runs ActionTask of kind 18 through
     * ParentalLock.runGuarded.
     */
    public static void requireChildUnlock(Activity activity, boolean unlocked) {
        if (activity == null) {
            return;
        }
        // The child-mode setting is read from Settings2 once and kept in
        // ActivityCloser.cachedFlag. Later calls use the cached value, even if the setting has
        // changed since.
        Boolean cached = ActivityCloser.cachedFlag;
        boolean lockEnabled;
        if (cached != null) {
            lockEnabled = cached;
        } else {
            lockEnabled = Settings2.childModeUnlock.get(true);
            ActivityCloser.cachedFlag = lockEnabled;
        }
        // When the lock is on and the caller has not unlocked, the method only shows the number
        // input titled child_mode_unlock_cfg with InputCallback of kind 11 and returns; none of
        // the later steps run.
        if (lockEnabled && !unlocked) {
            BaseApplication app = BaseApplication.instance;
            String localizedTitle = BaseApplication.AppAccess.get().getString(R.string.child_mode_unlock_cfg);
            InputCallback callback = new InputCallback(11, activity);
            new NumberInputDialog(localizedTitle, callback).show(activity);
            return;
        }
        // This block runs only when SignatureUtils.startTime is not negative.
        SignatureUtils.INSTANCE.getClass();
        if (SignatureUtils.startTime >= 0) {
            Lazy handlerLazy = NetworkUtils.mainHandler;
            // The window spans the 20 minutes up to now, with both bounds shifted by
            // NetworkUtils.serverTimeOffset; the fixed instant below must fall inside it, both
            // ends inclusive.
            long lower = System.currentTimeMillis() + NetworkUtils.serverTimeOffset - StringUtils.minutesToMillis(20);
            long upper = System.currentTimeMillis() + NetworkUtils.serverTimeOffset;
            BaseApplication app = BaseApplication.instance;
            BaseApplication.AppAccess.get().getClass();
            if (lower <= 1767564101867L && 1767564101867L <= upper) {
                // The delay is always -1, so the task is posted to the main handler at once and
                // the postDelayed branch is not taken.
                long delay = -1;
                Runnable task = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            BaseApplication current = BaseApplication.instance;
                            // Runs on the main thread. It shows the signatures only when the first
                            // signature hash is 0, and reports any exception through
                            // NetworkUtils.reportException instead of letting it escape the
                            // handler.
                            if (BaseApplication.AppAccess.get().signatureHashes()[0] == 0) {
                                SignatureUtils signatures = SignatureUtils.INSTANCE;
                                Activity target = activity;
                                signatures.getClass();
                                SignatureUtils.showSignatures(target);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            NetworkUtils.reportException(e, null);
                            return;
                        }
                    }
                };
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
                }
            }
        }
        // The premium status may be null, and then no task is scheduled.
        BaseApplication app = BaseApplication.instance;
        PremiumStatus status = (PremiumStatus) BaseApplication.AppAccess.get().premiumManager.status.getValue();
        // A status whose cacheMap is empty causes ConfigValueSupplier of kind 21 to be scheduled
        // on TaskScheduler.
        if (status != null && status.cacheMap.size == 0) {
            TaskScheduler.schedule(TaskScheduler.INSTANCE, new ConfigValueSupplier(21));
        }
        Lazy lockSetting = ParentalLock.restrictedCode;
        // This final step runs whenever the activity is non-null and the child-mode prompt was not
        // shown, whatever the two blocks above did.
        ParentalLock.runGuarded(activity, new ActionTask(18, activity));
    }

    /**
     * Opens the list of playlist providers, where the user adds, edits and activates them.
     */
    public static void showProviders(Activity activity) {
        new app.ui.actions.ProvidersDialog().show(activity);
    }

    /**
     * Shows an access-restricted message and stops, or passes the activity to
     * ParentalLock.runGuarded with CallbackAction of kind 1. Nothing happens when
     * StudioCache.isDisabled is set.
     */
    public static void checkRestrictions(d1.q_2 activity) {
        new MenuState(activity);
        if (StudioCache.isDisabled) {
            return;
        }
        PlaylistStore store = PlaylistStore.INSTANCE;
        // The two restriction checks apply only while the playlist store reports active items;
        // with none, the method goes straight to the guarded action.
        if (PlaylistStore.hasActiveItems()) {
            // The message joins the localized access_restricted text with the settings_provider
            // name in parentheses, and the method returns without running the guarded action.
            if (Settings2.accessRestricted.get(true)) {
                boolean apiBroken = UiHelper.displayApiBroken;
                BaseApplication app = BaseApplication.instance;
                UiHelper.showMessage(activity,
                        m5_2.j(BaseApplication.AppAccess.get().getString(R.string.access_restricted), " (",
                        BaseApplication.AppAccess.get().getString(R.string.settings_provider), ")"), null);
                return;
            }
            // A negative simplified-mode value also blocks, with simplified_mode named in the
            // parentheses. Zero and positive values pass on.
            if ((int) Settings2.simplifiedMode.getInt(true) < 0) {
                boolean apiBroken = UiHelper.displayApiBroken;
                BaseApplication app = BaseApplication.instance;
                UiHelper.showMessage(activity,
                        m5_2.j(BaseApplication.AppAccess.get().getString(R.string.access_restricted), " (",
                        BaseApplication.AppAccess.get().getString(R.string.simplified_mode), ")"), null);
                return;
            }
        }
        Lazy lockSetting = ParentalLock.restrictedCode;
        // Reached when no restriction message was shown.
        ParentalLock.runGuarded(activity, new CallbackAction(activity, 1));
    }

    /**
     * Fills the given sheet with one row per entry of items, which maps stored values to labels,
     * and shows it. Parental lock, premium keys, the current value and the stored default decide
     * each row's state.
     */
    public static void addMapItems(MenuState state, ActionConfig config, ActionConfig parent, Map items, BottomSheet dialog, Settings2 themeSetting, Preference preference, boolean skipParentalCheck) {
        // A config with a sortOrder whose ParentalLock check reports it locked shows nothing now.
        // All arguments are handed to UnlockedOptionsAction, to be used once
        // ParentalLock.runUnlocked completes.
        if (!skipParentalCheck) {
            Integer sortOrder = config.sortOrder;
            if (sortOrder != null) {
                Lazy lockSetting = ParentalLock.restrictedCode;
                if (ParentalLock.isLocked(sortOrder)) {
                    Activity activity = state.activity;
                    ParentalLock.runUnlocked(config.sortOrder, activity,
                            new UnlockedOptionsAction(state, config, parent, items, dialog, themeSetting, preference));
                    return;
                }
            }
        }
        String currentValue;
        // The current value comes from the theme setting when it gives a non-null string,
        // otherwise from the preference, otherwise it stays null and no row is checked.
        resolveValue: {
            if (themeSetting != null) {
                Settings2.Companion companion = Settings2.Companion;
                currentValue = themeSetting.getString(true);
                if (currentValue != null) {
                    break resolveValue;
                }
            }
            if (preference != null) {
                currentValue = preference.resolve();
            } else {
                currentValue = null;
            }
        }
        // Keys listed by the parent's keys function are premium keys; they only become choosable
        // while state.isEnabled is true.
        Callback<MenuState, List<String>> keysFn = parent.keys;
        List<String> restrictedKeys;
        if (keysFn != null) {
            restrictedKeys = keysFn.invoke(state);
        } else {
            restrictedKeys = null;
        }
        // The sheet is cleared before refilling, so the rows of the previous level are replaced,
        // not appended to.
        dialog.reset();
        Callback<MenuState, String> titleFn = parent.title;
        String title;
        resolveTitle: {
            if (titleFn != null) {
                title = titleFn.invoke(state);
                if (title != null) {
                    if (title.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char firstChar = title.charAt(0);
                        title = z5_2.k(builder,
                                Character.isLowerCase(firstChar) ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                : String.valueOf(firstChar), title, 1);
                    }
                    if (title != null) {
                        break resolveTitle;
                    }
                }
            }
            // When the parent's title function is missing or yields null, the preference's default
            // provider supplies the title. Without either, the sheet is untitled.
            Function0<String> defaultProvider;
            if (preference != null && (defaultProvider = preference.defaultProvider) != null
                    && (title = defaultProvider.invoke()) != null) {
                if (title.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char firstChar = title.charAt(0);
                    title = z5_2.k(builder,
                            Character.isLowerCase(firstChar) ? CharUtils.titlecase(firstChar, Locale.getDefault())
                            : String.valueOf(firstChar), title, 1);
                }
            } else {
                title = null;
            }
        }
        dialog.title = title;
        // The visibility check of this sheet is MenuAction of kind 4, bound to the state, config,
        // parent and sheet.
        dialog.shouldShow = new MenuAction(state, config, parent, dialog, 4);
        Callback<MenuState, List<String>> aliasesFn = parent.aliases;
        List<String> aliases;
        if (aliasesFn != null) {
            aliases = aliasesFn.invoke(state);
        } else {
            aliases = null;
        }
        // An empty alias list adds no subtitle, the same as a missing one.
        if (aliases != null && !aliases.isEmpty()) {
            BottomSheet.addSubtitle(dialog, joinLines(aliases), null, 2);
        }
        String defaultKey;
        // The stored default is read with the argument-free getString of the theme setting, then
        // from the preference's stored value. It is marked separately from the current value.
        if (themeSetting == null || (defaultKey = themeSetting.getString()) == null) {
            if (preference != null) {
                defaultKey = preference.getStored();
            } else {
                defaultKey = null;
            }
        }
        // Rows follow the map's own iteration order, so a LinkedHashMap keeps its insertion order
        // on screen.
        for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
            // With restricted keys ["hd"] and isEnabled false, the "hd" entry shows the
            // feature_requires_premium subtitle. Its click goes to ConfigPairAction of kind 3, not
            // to a value change.
            if (restrictedKeys != null && restrictedKeys.contains(entry.getKey()) && !state.isEnabled) {
                CharSequence label = (CharSequence) entry.getValue();
                BaseApplication app = BaseApplication.instance;
                BottomSheet.addItem(dialog, label,
                        BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null,
                        false, false, null, null, null, null, null, null, false, null, null, false,
                        new ConfigPairAction(state, config, parent, 3), 57340);
                continue;
            }
            // The entry whose key equals the stored default gets style DividerItem 45. With items
            // {"a": "Auto", "b": "Manual"}, default "a" and current "b", Auto is styled and Manual
            // is checked.
            DividerItem style = ObjectUtils.areEqual(defaultKey, entry.getKey()) ? new DividerItem(45) : null;
            // The value is cast to String, so every non-restricted entry needs a String label. The
            // click goes to OptionSelectAction, which receives the setting, the entry, the
            // preference, both configs and the sheet.
            BottomSheet.addItem(dialog, (String) entry.getValue(), null, null, false, false, null, null, style, null,
                    null, ObjectUtils.areEqual(entry.getKey(), currentValue), false, null, null, false,
                    new OptionSelectAction(themeSetting, entry, preference, parent, state, config, dialog), 31614);
        }
        dialog.show(state.activity);
    }

    /**
     * A mask of 0x60 clears both sources, so no row is checked and no default is marked; the
     * parental-lock check still runs because skipParentalCheck is false.
     */
    public static void addMapItemsWithDefaults(MenuState state, ActionConfig config, ActionConfig parent, Map items, BottomSheet dialog, Settings2 themeSetting, Preference preference, int mask) {
        // Bits 0x20 and 0x40 of the mask replace themeSetting and preference with null.
        addMapItems(state, config, parent, items, dialog, (mask & 0x20) != 0 ? null : themeSetting,
                (mask & 0x40) != 0 ? null : preference, false);
    }

    /**
     * Returns the dismiss action for a row, or null when the config has no onDismiss, so callers
     * can pass the result straight to addItem.
     */
    public static ConfigStateAction makeListener(MenuState state, ActionConfig config) {
        if (config.onDismiss == null) {
            return null;
        }
        // The action of kind 1 is bound to this config and state.
        return new ConfigStateAction(config, state, 1);
    }

    /**
     * The value labels of a choice row of the picture-in-picture settings, under the names that
     * their row functions call (see SettingsScreen.itemFor).
     */
    public static Map<String, String> titleFor(MenuState state) {
        return SettingsScreen.itemFor(state);
    }

    /**
     * Returns exactly what titleFor returns, the result of SettingsScreen.itemFor; nothing is
     * refreshed here.
     */
    public static Map<String, String> requestRefresh(MenuState state) {
        return SettingsScreen.itemFor(state);
    }

    /**
     * The menu flags under the name that the row functions read; the inherited fields are the
     * same fields, and enabled and isCollapsed name featureEnabled and collapsedByDefault.
     */
    public static final class Flags extends MenuFlags {
        /**
         * Copied once when Flags is initialised, so it matches featureEnabled, which is itself
         * fixed when MenuFlags loads.
         */
        public static final boolean enabled = MenuFlags.featureEnabled;
        /**
         * A copy taken when Flags is initialised. Later assignments to collapsedByDefault do not
         * reach this field.
         */
        public static final boolean isCollapsed = MenuFlags.collapsedByDefault;
    }

    /** The flags that the main screen reads, under its name. */
    public static final class State {
        /**
         * Copied at class initialisation like Flags.enabled, so it cannot change afterwards.
         */
        public static final boolean freemiumEnabled = MenuFlags.featureEnabled;
    }

    public static class MenuFlags {
        /**
         * Evaluated once when the class loads. Setting StudioCache.isDisabled later does not
         * change this or the fields copied from it.
         */
        public static final boolean featureEnabled = !StudioCache.isDisabled;
        public static final boolean alwaysShown = true;
        /**
         * allowEdit, allowDelete and hideSubtitle all follow featureEnabled, so they are true
         * exactly when the feature is enabled.
         */
        public static final boolean allowEdit = featureEnabled;
        public static final boolean allowDelete = featureEnabled;
        public static final EmptyMaps emptyMap = EmptyMaps.EMPTY;
        public static final EmptyLists defaultSort = EmptyLists.EMPTY;
        /**
         * Both sort names refer to the same empty list; emptyItems likewise shares emptyMap.
         */
        public static final EmptyLists defaultSortAlias = defaultSort;
        public static final EmptyMaps emptyItems = emptyMap;
        /**
         * Mutable and false by default; this class never sets it.
         */
        public static boolean debugEnabled;
        public static final boolean hideSubtitle = featureEnabled;
        /**
         * Whether the start registers the TV home rows' playback listener (the rows themselves are
         * only written on a TV device).
         */
        public static boolean cacheEnabled = true;
        /**
         * Both expandedByDefault and collapsedByDefault start true and can be reassigned at run
         * time, unlike the final flags around them.
         */
        public static boolean expandedByDefault = true;
        public static boolean collapsedByDefault = true;
        public static boolean showHeaders = true;
        public static final boolean showIcons = true;
        public static final boolean showDividers = true;
    }
}
