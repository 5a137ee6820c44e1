/*
 * Declares the app's settings as public static final Preference and Settings2 objects, built once,
 * in the order written, when AppSettings is first initialized, and then shared by every caller
 * that names them. Many fields are not new objects but further names for an object declared above,
 * so a value written through one name is read back through all of them. splitValue turns a
 * separator-joined text preference into a list, and Editor.set writes a value. The class keeps no
 * instance state: the Preference objects themselves are the shared state.
 */
package app.settings;

import actions.EntryHandlers;
import actions.ItemHandlers;
import actions.OptionHandlers;
import actions.PrefHandlers;
import actions.SettingHandlers;
import actions.ValueHandlers;
import choices.ChoiceHandlers;
import app.playstate.Preference;
import studio.daldefen.ottnavigator.StudioCache;
import app.channels.Closeables;
import app.units.UnitLabels;

/**
 * Only static members: the first use of any of them runs every initializer below once, top to
 * bottom. If one throws, that first use fails with ExceptionInInitializerError and later uses fail
 * with NoClassDefFoundError, so an exception inside hiddenString or any constructor here makes the
 * whole class unusable, not just one setting.
 */
public final class AppSettings {

    /**
     * Each prefNN key is computed when its line runs, by Closeables.hiddenString from the long
     * argument and the shared UnitLabels.labels table, so the key never appears as a literal; find
     * uses of these entries by field name, not by key text. Reading UnitLabels.labels here first
     * initializes UnitLabels if that has not happened yet.
     */
    public static final Preference pref01 = new Preference(Closeables.hiddenString(147132694659072L, UnitLabels.labels), true, null, false, null, false, null, 3572);
    /**
     * The long arguments rise strictly from pref01 to pref68 with no repeats, and each
     * hiddenString call runs once, during class initialization, so an entry's key is fixed for as
     * long as the class stays loaded.
     */
    public final static Preference pref02 = new Preference(Closeables.hiddenString(147171349364736L, UnitLabels.labels), false, null, false, null, false, null, 3572);
    public final static Preference pref03 = new Preference(Closeables.hiddenString(147192824201216L, UnitLabels.labels), false, null, false, null, false, null, 3574);
    /**
     * The third argument carries a handler object on some entries, here PrefHandlers built with 8;
     * each new expression makes its own instance, and no class-and-number pair repeats anywhere in
     * the list, so no two entries share a handler.
     */
    public final static Preference pref04 = new Preference(Closeables.hiddenString(147205709103104L, UnitLabels.labels), false, new PrefHandlers(8), false, null, false, null, 3578);
    /**
     * pref05 to pref15 are built with one identical argument list apart from the key, so only the
     * key tells them apart; pref06 to pref08 among them reappear below as MAIN_CATEGORY_1 to 3.
     */
    public final static Preference pref05 = new Preference(Closeables.hiddenString(147227183939584L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    /**
     * Created here, above MAIN_CATEGORY_1 and launcherButton7, so both of those copy a finished
     * object; an alias placed above this line would copy null, since Java runs these initializers
     * in the order written.
     */
    public final static Preference pref06 = new Preference(Closeables.hiddenString(147274428579840L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref07 = new Preference(Closeables.hiddenString(147295903416320L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref08 = new Preference(Closeables.hiddenString(147321673220096L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref09 = new Preference(Closeables.hiddenString(147347443023872L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref10 = new Preference(Closeables.hiddenString(147381802762240L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref11 = new Preference(Closeables.hiddenString(147420457467904L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref12 = new Preference(Closeables.hiddenString(147459112173568L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref13 = new Preference(Closeables.hiddenString(147502061846528L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref14 = new Preference(Closeables.hiddenString(147545011519488L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref15 = new Preference(Closeables.hiddenString(147587961192448L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref16 = new Preference(Closeables.hiddenString(147613730996224L, UnitLabels.labels), false, null, false, null, false, null, 3580);
    public final static Preference pref17 = new Preference(Closeables.hiddenString(147630910865408L, UnitLabels.labels), false, null, false, null, false, null, 3574);
    public final static Preference pref18 = new Preference(Closeables.hiddenString(147648090734592L, UnitLabels.labels), false, new OptionHandlers(7), false, null, true, null, 3578);
    /**
     * Entries that combine a handler in the third argument with true in the fourth end in 3562,
     * except pref23, pref27 and pref50, which end in 3306; when adding one, copy the last number
     * from the existing entry being matched rather than inferring it from the other arguments.
     */
    public final static Preference pref19 = new Preference(Closeables.hiddenString(147686745440256L, UnitLabels.labels), false, new PrefHandlers(10), true, null, true, null, 3562);
    public final static Preference pref20 = new Preference(Closeables.hiddenString(147729695113216L, UnitLabels.labels), false, new ChoiceHandlers(14), true, null, true, null, 3562);
    /**
     * pref21 and pref28 are the only entries with objects in the fifth and seventh arguments as
     * well as the third, and their last numbers, 2202 and 2490, occur on no other entry.
     */
    public final static Preference pref21 = new Preference(Closeables.hiddenString(147772644786176L, UnitLabels.labels), false, new EntryHandlers(7), false, new SettingHandlers(10), true, new PrefHandlers(12), 2202);
    public final static Preference pref22 = new Preference(Closeables.hiddenString(147815594459136L, UnitLabels.labels), false, new ItemHandlers(9), true, null, true, null, 3562);
    public final static Preference pref23 = new Preference(Closeables.hiddenString(147862839099392L, UnitLabels.labels), false, new OptionHandlers(11), true, null, true, null, 3306);
    public final static Preference pref24 = new Preference(Closeables.hiddenString(147922968641536L, UnitLabels.labels), false, new ValueHandlers(11), true, null, true, null, 3562);
    public final static Preference pref25 = new Preference(Closeables.hiddenString(147974508249088L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref26 = new Preference(Closeables.hiddenString(148017457922048L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref27 = new Preference(Closeables.hiddenString(148090472366080L, UnitLabels.labels), false, new ChoiceHandlers(12), true, null, true, null, 3306);
    /**
     * Its three handlers, like pref21's, are of three different classes; all three are built
     * during class initialization whether or not this setting is ever used.
     */
    public final static Preference pref28 = new Preference(Closeables.hiddenString(148159191842816L, UnitLabels.labels), false, new ItemHandlers(8), false, new ChoiceHandlers(15), true, new EntryHandlers(8), 2490);
    public final static Preference pref29 = new Preference(Closeables.hiddenString(148193551581184L, UnitLabels.labels), false, new SettingHandlers(11), false, null, true, null, 3578);
    public final static Preference pref30 = new Preference(Closeables.hiddenString(148219321384960L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref31 = new Preference(Closeables.hiddenString(148257976090624L, UnitLabels.labels), false, null, false, null, true, null, 3326);
    /**
     * The flag is read from StudioCache.isDisabled once, during class initialization. Changing
     * isDisabled afterwards does not update this Preference. It reflects isDisabled only if that
     * value was set before AppSettings was first loaded.
     */
    public final static Preference pref32 = new Preference(Closeables.hiddenString(148296630796288L, UnitLabels.labels), false, new PrefHandlers(13), !StudioCache.isDisabled, null, true, null, 3562);
    /**
     * Also reached as PREFERENCE_B and cardModeSetting; the three names are one object, so ==
     * holds between them and a write through any one is what the others read.
     */
    public final static Preference pref33 = new Preference(Closeables.hiddenString(148339580469248L, UnitLabels.labels), false, new ItemHandlers(10), false, null, true, null, 3578);
    public final static Preference pref34 = new Preference(Closeables.hiddenString(148382530142208L, UnitLabels.labels), false, new OptionHandlers(12), false, null, true, null, 3290);
    public final static Preference pref35 = new Preference(Closeables.hiddenString(148438364717056L, UnitLabels.labels), false, new ValueHandlers(12), true, null, true, null, 3562);
    public final static Preference pref36 = new Preference(Closeables.hiddenString(148489904324608L, UnitLabels.labels), false, new ItemHandlers(5), false, null, true, null, 3290);
    public final static Preference pref37 = new Preference(Closeables.hiddenString(148528559030272L, UnitLabels.labels), false, new ValueHandlers(7), false, null, true, null, 3290);
    public final static Preference pref38 = new Preference(Closeables.hiddenString(148571508703232L, UnitLabels.labels), false, new ChoiceHandlers(11), true, null, true, null, 3562);
    public final static Preference pref39 = new Preference(Closeables.hiddenString(148618753343488L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    /**
     * Six entries pass true as the second argument: pref01 and five of pref40 to pref45, all but
     * pref43; pref42 among them is the one also reached as launcherApps.
     */
    public final static Preference pref40 = new Preference(Closeables.hiddenString(148696062754816L, UnitLabels.labels), true, null, false, null, true, null, 3580);
    public final static Preference pref41 = new Preference(Closeables.hiddenString(148726127525888L, UnitLabels.labels), true, null, true, null, true, null, 3564);
    public final static Preference pref42 = new Preference(Closeables.hiddenString(148773372166144L, UnitLabels.labels), true, null, false, null, true, null, 3580);
    public final static Preference pref43 = new Preference(Closeables.hiddenString(148824911773696L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref44 = new Preference(Closeables.hiddenString(148880746348544L, UnitLabels.labels), true, null, true, null, false, null, 3564);
    public final static Preference pref45 = new Preference(Closeables.hiddenString(148932285956096L, UnitLabels.labels), true, null, true, null, true, null, 3564);
    public final static Preference pref46 = new Preference(Closeables.hiddenString(148979530596352L, UnitLabels.labels), false, new EntryHandlers(4), true, null, true, null, 3562);
    public final static Preference pref47 = new Preference(Closeables.hiddenString(149043955105792L, UnitLabels.labels), false, new SettingHandlers(7), true, null, false, null, 3562);
    public final static Preference pref48 = new Preference(Closeables.hiddenString(149086904778752L, UnitLabels.labels), false, new PrefHandlers(9), true, null, false, null, 3562);
    public final static Preference pref49 = new Preference(Closeables.hiddenString(149129854451712L, UnitLabels.labels), false, new ItemHandlers(6), true, null, false, null, 3562);
    public final static Preference pref50 = new Preference(Closeables.hiddenString(149185689026560L, UnitLabels.labels), false, new OptionHandlers(8), true, null, false, null, 3306);
    public final static Preference pref51 = new Preference(Closeables.hiddenString(149258703470592L, UnitLabels.labels), false, new ValueHandlers(8), false, null, true, null, 3322);
    public final static Preference pref52 = new Preference(Closeables.hiddenString(149284473274368L, UnitLabels.labels), false, new EntryHandlers(5), false, null, true, null, 3322);
    public final static Preference pref53 = new Preference(Closeables.hiddenString(149310243078144L, UnitLabels.labels), false, new SettingHandlers(8), false, null, true, null, 3290);
    public final static Preference pref54 = new Preference(Closeables.hiddenString(149357487718400L, UnitLabels.labels), false, new ItemHandlers(7), false, null, true, null, 3546);
    public final static Preference pref55 = new Preference(Closeables.hiddenString(149391847456768L, UnitLabels.labels), false, new OptionHandlers(9), true, null, true, null, 3562);
    public final static Preference pref56 = new Preference(Closeables.hiddenString(149443387064320L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref57 = new Preference(Closeables.hiddenString(149482041769984L, UnitLabels.labels), false, new ValueHandlers(9), true, null, true, null, 3562);
    public final static Preference pref58 = new Preference(Closeables.hiddenString(149559351181312L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref59 = new Preference(Closeables.hiddenString(149640955559936L, UnitLabels.labels), false, null, false, null, true, null, 3582);
    public final static Preference pref60 = new Preference(Closeables.hiddenString(149688200200192L, UnitLabels.labels), false, new ChoiceHandlers(13), false, null, true, null, 3546);
    public final static Preference pref61 = new Preference(Closeables.hiddenString(149769804578816L, UnitLabels.labels), false, new EntryHandlers(6), false, null, true, null, 3546);
    /**
     * pref62 and pref63 have identical arguments except the last number, 3580 against 3582, so
     * that number is set per entry and cannot be worked out from the rest.
     */
    public final static Preference pref62 = new Preference(Closeables.hiddenString(149851408957440L, UnitLabels.labels), false, null, false, null, false, null, 3580);
    public final static Preference pref63 = new Preference(Closeables.hiddenString(149898653597696L, UnitLabels.labels), false, null, false, null, false, null, 3582);
    public final static Preference pref64 = new Preference(Closeables.hiddenString(149975963009024L, UnitLabels.labels), false, null, false, null, false, null, 3582);
    public final static Preference pref65 = new Preference(Closeables.hiddenString(150048977453056L, UnitLabels.labels), false, new SettingHandlers(9), true, null, false, null, 3562);
    public final static Preference pref66 = new Preference(Closeables.hiddenString(150121991897088L, UnitLabels.labels), false, new PrefHandlers(11), true, null, false, null, 3562);
    public final static Preference pref67 = new Preference(Closeables.hiddenString(150169236537344L, UnitLabels.labels), false, new OptionHandlers(10), true, null, true, null, 3562);
    /**
     * Last computed-key entry: every entry below takes a literal key, names a Settings2 field, or
     * reuses an object declared above it.
     */
    public final static Preference pref68 = new Preference(Closeables.hiddenString(150212186210304L, UnitLabels.labels), false, new ValueHandlers(10), true, null, false, null, 3562);

    /**
     * Entries that the callers read by name; their keys are their names.
     */
    public final static Preference ALL_IN_ONE_CHANNEL = new Preference("ALL_IN_ONE_CHANNEL", false, null, false, null, true, null, 3582);
    /**
     * The names below are kept roughly alphabetical, capitals first, but initialization follows
     * the written order: when re-sorting, keep each alias below the field it copies, or it will be
     * read while still null. Every alias in this class currently sits below its target.
     */
    public final static Preference BLOCKED_MODE = new Preference("BLOCKED_MODE", false, null, false, null, true, null, 3582);
    /**
     * Copies the reference that Settings2.PANEL_QUICK_ACCESS.backing holds when this line runs;
     * the first read of a Settings2 field here also initializes Settings2, if it has not been,
     * before the remaining fields are built.
     */
    public final static Preference CLEAN_CHANNEL_NAMES = Settings2.PANEL_QUICK_ACCESS.backing;
    public final static Preference DEFAULT = new Preference("DEFAULT", false, null, false, null, true, null, 3582);
    /**
     * The VOD sort menu's "dirs should be first": one switch that its row flips (viewToggle), its
     * line reads (DIRS_FIRST) and the folder sorter reads (groupFirstPref).
     */
    public final static Settings2<Boolean> DIRS_FIRST = new Settings2<>(new Preference("DIRS_FIRST", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    public final static Preference DISABLE_DEFAULT_CHANNELS = new Preference("DISABLE_DEFAULT_CHANNELS", false, null, false, null, true, null, 3582);
    public final static Preference EDIT_LOCK = new Preference("EDIT_LOCK", false, null, false, null, true, null, 3582);
    public final static Preference EXTERNAL_CHANNELS = new Preference("EXTERNAL_CHANNELS", false, null, false, null, true, null, 3582);
    /** The Service screen's switch (Settings2.primaryOption), which its change handler reads. */
    public final static Settings2<Boolean> GLOBAL_OPTION = Settings2.primaryOption;
    public final static Preference toggleOption = new Preference("toggleOption", false, null, false, null, true, null, 3582);
    /**
     * The four GROUP_*_PREFERENCE objects hold the subtitle style: FIRST is subtitleTextColor,
     * SECOND is subtitleBackgroundColor and backgroundColorSetting, THIRD is
     * subtitleBackgroundOpacity, FOURTH is subtitleSize and subtitleTextScale.
     */
    public final static Preference GROUP_FIRST_PREFERENCE = new Preference("GROUP_FIRST_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference GROUP_FOURTH_PREFERENCE = new Preference("GROUP_FOURTH_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference GROUP_SECOND_PREFERENCE = new Preference("GROUP_SECOND_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference GROUP_THIRD_PREFERENCE = new Preference("GROUP_THIRD_PREFERENCE", false, null, false, null, true, null, 3582);
    /** The child-mode flag (Settings2.PENDING_CLOSE): restricted entries stay out while it is on. */
    public final static Preference HIDE_RESTRICTED = Settings2.PENDING_CLOSE.backing;
    public final static Preference IGNORE_TITLE_DUPLICATES = new Preference("IGNORE_TITLE_DUPLICATES", false, null, false, null, true, null, 3582);
    /**
     * Not the same store as installTime further down, a Settings2<Long> named "installTime": the
     * keys differ in case, so these are two objects and a write to one leaves the other unchanged.
     */
    public final static Preference INSTALL_TIME = new Preference("INSTALL_TIME", false, null, false, null, true, null, 3582);
    public final static Preference IS_ALTERNATIVE_CHANNELS_LAZY = new Preference("IS_ALTERNATIVE_CHANNELS_LAZY", false, null, false, null, true, null, 3582);
    /**
     * The home screen items' order and on/off overrides (one entry an item, joined with ','): one
     * preference that the order dialog's row preselects from (ITEM_OVERRIDES), the dialog saves and
     * the launcher panel reads (launcherOrder).
     */
    public final static Preference ITEM_OVERRIDES = new Preference("launcherOrder", false, null, false, null, true, null, 3582);
    public final static Preference LIST_PREFERENCE = new Preference("LIST_PREFERENCE", false, null, false, null, true, null, 3582);
    /**
     * MAIN_CATEGORY_1 to 3 add no keys of their own, being pref06 to pref08; launcherButton7 to 9
     * then copy these names, so each of the three objects carries three names.
     */
    public final static Preference MAIN_CATEGORY_1 = pref06;
    public final static Preference MAIN_CATEGORY_2 = pref07;
    public final static Preference MAIN_CATEGORY_3 = pref08;
    /**
     * MAIN_SCREEN_1 to 3, by contrast, are new objects keyed by their own names, and
     * launcherButton4 to 6 reuse them.
     */
    public final static Preference MAIN_SCREEN_1 = new Preference("MAIN_SCREEN_1", false, null, false, null, true, null, 3582);
    public final static Preference MAIN_SCREEN_2 = new Preference("MAIN_SCREEN_2", false, null, false, null, true, null, 3582);
    public final static Preference MAIN_SCREEN_3 = new Preference("MAIN_SCREEN_3", false, null, false, null, true, null, 3582);
    /**
     * The VOD settings' "hide name if has poster": one switch that its row flips (MEDIA_TOGGLE),
     * its line reads (hideNameIfHasPoster) and the screen reads (VOD_HIDE_TITLES).
     */
    public final static Preference MEDIA_TOGGLE = new Preference("MEDIA_TOGGLE", false, null, false, null, true, null, 3582);
    /** Whether the hints under a programme's description are turned off (HintBuilder reads it as a Boolean). */
    public final static Settings2<Boolean> OPTION = new Settings2<>("OPTION", 'B', Boolean.FALSE);
    /** "Group categories by country": the channel load reads it as splitCategories. */
    public final static Preference PANEL_PREFERENCE = new Preference("splitCategories", false, null, true, null, true, null, 3566);
    /**
     * Also reached as selectedPlaylists and, through that, as selectedProviders: three names for
     * one object.
     */
    public final static Preference PENDING_STATE = new Preference("PENDING_STATE", false, null, false, null, true, null, 3582);
    /**
     * Unrelated to pinnedChannelId, which is autoStartChannel's object; PINNED_MODE is its own
     * entry keyed "PINNED_MODE".
     */
    public final static Preference PINNED_MODE = new Preference("PINNED_MODE", false, null, false, null, true, null, 3582);
    // The child-mode number, which the row's change handler keeps four digits (Settings2.DETAIL_PRIMARY).
    public final static Preference PIN_CODE = Settings2.DETAIL_PRIMARY.backing;
    public final static Preference PREFERENCE_A = new Preference("PREFERENCE_A", false, null, false, null, true, null, 3582);
    // "List view": the live list's cell style (pref33), which the row's handler reads as cardModeSetting.
    public final static Preference PREFERENCE_B = pref33;
    /**
     * PREFERENCE_A to PREFERENCE_J are new objects keyed by their own names, except PREFERENCE_B,
     * which reuses pref33, and PREFERENCE_G, which is keyed "paddingEnabled".
     */
    public final static Preference PREFERENCE_C = new Preference("PREFERENCE_C", false, null, false, null, true, null, 3582);
    public final static Preference PREFERENCE_D = new Preference("PREFERENCE_D", false, null, false, null, true, null, 3582);
    public final static Preference PREFERENCE_E = new Preference("PREFERENCE_E", false, null, false, null, true, null, 3582);
    public final static Preference PREFERENCE_F = new Preference("PREFERENCE_F", false, null, false, null, true, null, 3582);
    /** "Use spacing between elem": the grids read it as paddingEnabled. */
    public final static Preference PREFERENCE_G = new Preference("paddingEnabled", false, null, true, null, true, null, 3566);
    public final static Preference PREFERENCE_H = new Preference("PREFERENCE_H", false, null, false, null, true, null, 3582);
    public final static Preference PREFERENCE_I = new Preference("PREFERENCE_I", false, null, false, null, true, null, 3582);
    public final static Preference PREFERENCE_J = new Preference("PREFERENCE_J", false, null, false, null, true, null, 3582);
    /**
     * The Settings2.SWITCH object itself rather than a copy, so everything about it, value and
     * construction alike, is Settings2.SWITCH's.
     */
    public final static Settings2<Boolean> RELOAD_AFTER_REFRESH = Settings2.SWITCH;
    /** The service code that the Service screen sets (Preference.accessCode). */
    public final static Preference SETTINGS_PASSWORD = Preference.accessCode;
    public final static Preference SETTINGS_STORE = new Preference("SETTINGS_STORE", false, null, false, null, true, null, 3582);
    /**
     * The six SHOW_ALL_*_FILTER entries are built alike, but each is a separate object with its
     * own key, so changing one leaves the others as they were.
     */
    public final static Preference SHOW_ALL_ADULT_FILTER = new Preference("SHOW_ALL_ADULT_FILTER", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_ALL_CHANNELS_ALL_FILTER = new Preference("SHOW_ALL_CHANNELS_ALL_FILTER", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_ALL_FAVORITES_FILTER = new Preference("SHOW_ALL_FAVORITES_FILTER", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_ALL_LAST_CHANNEL_FILTER = new Preference("SHOW_ALL_LAST_CHANNEL_FILTER", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_ALL_LAST_PLAYLIST_FILTER = new Preference("SHOW_ALL_LAST_PLAYLIST_FILTER", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_ALL_PLAYLISTS_FILTER = new Preference("SHOW_ALL_PLAYLISTS_FILTER", false, null, false, null, true, null, 3582);
    public final static Settings2<Boolean> SHOW_ARCHIVE_MARKER = Settings2.ARCHIVE_MARKER;
    public final static Preference SHOW_FIRST_CHANNEL = new Preference("SHOW_FIRST_CHANNEL", false, null, false, null, true, null, 3582);
    public final static Preference SHOW_NO_EPG_TEXT = new Preference("SHOW_NO_EPG_TEXT", false, null, false, null, true, null, 3582);
    public final static Preference SINGLE_PREFERENCE = new Preference("SINGLE_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference SUBGROUP_PRIMARY_PREFERENCE = new Preference("SUBGROUP_PRIMARY_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference SUBGROUP_SECONDARY_PREFERENCE = new Preference("SUBGROUP_SECONDARY_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference SUBMENU_PREFERENCE = new Preference("SUBMENU_PREFERENCE", false, null, false, null, true, null, 3582);
    public final static Preference TIME_SHIFT = new Preference("TIME_SHIFT", false, null, false, null, true, null, 3582);
    /** The "No hints" row's switch: the one that the hints read (Settings2.disableHints). */
    public final static Preference TOGGLE_PREFERENCE = Settings2.disableHints.backing;
    /**
     * Typed String, unlike the Boolean switches around it; it is the Settings2.extraSecond object.
     */
    public final static Settings2<String> TRACK_LANGUAGES = Settings2.extraSecond;
    public final static Preference VODPROGRAM_GROUP = new Preference("VODPROGRAM_GROUP", false, null, false, null, true, null, 3582);
    /**
     * A third name for MEDIA_TOGGLE's object, declared after it as the written order requires.
     */
    public final static Preference VOD_HIDE_TITLES = MEDIA_TOGGLE;
    /**
     * The wallpaper's address: one value that its URL row shows (WALLPAPER_URL) and stores
     * (lastSearch), and that the choice of a built-in or random wallpaper and the reset clear
     * (wallpaperPreference, savedValue).
     */
    public final static Preference WALLPAPER_URL = new Preference("WALLPAPER_URL", false, null, false, null, true, null, 3582);
    public final static Preference adsEnabled = new Preference("adsEnabled", false, null, false, null, true, null, 3582);
    // The player settings' "Play action" rows: each key's row stores the action that the player runs for it.
    public final static Settings2<PlayerKeys> advancedOption1 = Settings2.okAction;
    /**
     * The advancedOption names are sorted as text, so the suffix is not the position:
     * advancedOption10 to 19 come between 1 and 2, and 30 to 32 between 3 and 4.
     */
    public final static Settings2<PlayerKeys> advancedOption10 = Settings2.action185;
    public final static Settings2<PlayerKeys> advancedOption11 = Settings2.action186;
    public final static Settings2<PlayerKeys> advancedOption12 = Settings2.action25;
    public final static Settings2<PlayerKeys> advancedOption13 = Settings2.action24;
    public final static Settings2<PlayerKeys> advancedOption14 = Settings2.action84;
    public final static Settings2<PlayerKeys> advancedOption15 = Settings2.action67;
    public final static Settings2<PlayerKeys> advancedOption16 = Settings2.action164;
    public final static Settings2<PlayerKeys> advancedOption17 = Settings2.action82;
    public final static Settings2<PlayerKeys> advancedOption18 = Settings2.action166;
    public final static Settings2<PlayerKeys> advancedOption19 = Settings2.action167;
    public final static Settings2<PlayerKeys> advancedOption2 = Settings2.leftAction;
    public final static Settings2<PlayerKeys> advancedOption20 = Settings2.action92;
    public final static Settings2<PlayerKeys> advancedOption21 = Settings2.action93;
    public final static Settings2<PlayerKeys> advancedOption22 = Settings2.action85;
    public final static Settings2<PlayerKeys> advancedOption23 = Settings2.action4;
    public final static Settings2<PlayerKeys> advancedOption24 = Settings2.action275;
    public final static Settings2<PlayerKeys> advancedOption25 = Settings2.action274;
    /**
     * advancedOption26 to 32 are String settings built here from their own names with the 'S' code
     * and null as the third argument, not player-key actions taken from Settings2 as 1 to 25 are.
     */
    public final static Settings2<String> advancedOption26 = new Settings2<>("advancedOption26", 'S', null);
    public final static Settings2<String> advancedOption27 = new Settings2<>("advancedOption27", 'S', null);
    public final static Settings2<String> advancedOption28 = new Settings2<>("advancedOption28", 'S', null);
    public final static Settings2<String> advancedOption29 = new Settings2<>("advancedOption29", 'S', null);
    public final static Settings2<PlayerKeys> advancedOption3 = Settings2.seekLeftAction;
    public final static Settings2<String> advancedOption30 = new Settings2<>("advancedOption30", 'S', null);
    public final static Settings2<String> advancedOption31 = new Settings2<>("advancedOption31", 'S', null);
    public final static Settings2<String> advancedOption32 = new Settings2<>("advancedOption32", 'S', null);
    public final static Settings2<PlayerKeys> advancedOption4 = Settings2.rightAction;
    public final static Settings2<PlayerKeys> advancedOption5 = Settings2.seekRightAction;
    public final static Settings2<PlayerKeys> advancedOption6 = Settings2.upAction;
    public final static Settings2<PlayerKeys> advancedOption7 = Settings2.downAction;
    public final static Settings2<PlayerKeys> advancedOption8 = Settings2.action183;
    public final static Settings2<PlayerKeys> advancedOption9 = Settings2.action184;
    public final static Preference animatePlayerEntrance = new Preference("animatePlayerEntrance", false, null, false, null, true, null, 3582);
    /** The UI language (Settings2.LANGUAGE), as its row's summary reads it. */
    public final static Preference appLanguage = new Preference("appLanguage", false, () -> Settings2.LANGUAGE.currentValue(), false, null, true, null, 3578);
    /**
     * Also reached as pinnedChannelId.
     */
    public final static Preference autoStartChannel = new Preference("autoStartChannel", false, null, false, null, true, null, 3582);
    /** The subtitle background colour, as its row (GROUP_SECOND_PREFERENCE) holds it. */
    public final static Preference backgroundColorSetting = GROUP_SECOND_PREFERENCE;
    public final static Preference backgroundOverride = new Preference("backgroundOverride", false, null, false, null, true, null, 3582);
    /**
     * Also reached as selectedItems.
     */
    public final static Preference blacklistedAfrModes = new Preference("blacklistedAfrModes", false, null, false, null, true, null, 3582);
    public final static Preference buildInfo = new Preference("buildInfo", false, null, false, null, true, null, 3582);
    /** The child-mode flag (Settings2.PENDING_CLOSE), read into its cache by the launcher's VOD item test. */
    public final static Preference cachedPref = Settings2.PENDING_CLOSE.backing;
    public final static Preference cardCountSetting = new Preference("cardCountSetting", false, null, false, null, true, null, 3582);
    public final static Preference cardModeSetting = pref33;
    public final static Preference channelBrowser = new Preference("channelBrowser", false, null, false, null, true, null, 3582);
    /**
     * The channel-number display modes by the name that channelNumberSetting stores: each a pair of
     * its place code and label. The table's entries are not in this copy, so it is empty (see
     * Settings2.Table) and the HUD keeps its clock.
     */
    public final static app.lang.Lazy<java.util.Map<String, app.lang.Pair<Integer, String>>> channelNumberModes = new app.lang.Lazy<>(java.util.Collections::emptyMap);
    public final static Preference channelNumberSetting = new Preference("channelNumberSetting", false, null, false, null, true, null, 3582);
    /** "Verify net before update": the channel load reads it as requireNetwork. */
    public final static Preference colorSetting = new Preference("requireNetwork", false, null, true, null, true, null, 3566);
    public final static Preference companion = new Preference("companion", false, null, false, null, true, null, 3582);
    public final static Preference comparatorOption = Settings2.SCREEN_TWENTY_ONE.backing;
    public final static Preference countSetting = new Preference("countSetting", false, null, false, null, true, null, 3582);
    public final static Preference currentTheme = new Preference("currentTheme", false, null, false, null, true, null, 3582);
    /**
     * deepSearch is built from a name string, whereas DIRS_FIRST and keepFavorites are built
     * around a Preference created inline, and their aliases groupFirstPref, viewToggle and
     * quickToggle are read back through .backing.
     */
    public final static Settings2<Boolean> deepSearch = new Settings2<>("deepSearch", 'B', Boolean.FALSE);
    public final static Preference defaultsPreference = new Preference("defaultsPreference", false, null, false, null, true, null, 3582);
    /**
     * Three Boolean entries are built with TRUE as the third argument, dimBehindDialogs,
     * epgEnabled and inlinePreview; the other Boolean ones built in this class pass FALSE. In
     * every Settings2 built here the code letter matches the type argument: 'B' Boolean, 'S'
     * String, 'L' Long, 'I' Integer.
     */
    public final static Settings2<Boolean> dimBehindDialogs = new Settings2<>("dimBehindDialogs", 'B', Boolean.TRUE);
    /**
     * Also reached as shownTutorials.
     */
    public final static Preference dismissedIds = new Preference("dismissedIds", false, null, false, null, true, null, 3582);
    public final static Preference dispatchSetting = new Preference("dispatchSetting", false, null, false, null, true, null, 3582);
    public final static Preference edgeAlpha = new Preference("edgeAlpha", false, null, false, null, true, null, 3582);
    public final static Preference edgeTheme = new Preference("edgeTheme", false, null, false, null, true, null, 3582);
    public final static Settings2<Boolean> epgEnabled = new Settings2<>("epgEnabled", 'B', Boolean.TRUE);
    /** "Exit on back press": MainActivity reads it as exitOnBack. */
    public final static Preference epgSetting = new Preference("exitOnBack", false, null, true, null, true, null, 3566);
    /**
     * epgSetting is keyed "exitOnBack", so the field that carries the key's name is an alias of
     * it, not a second Preference with the same key.
     */
    public final static Preference exitOnBack = epgSetting;
    public final static Preference externalChooser = new Preference("externalChooser", false, null, false, null, true, null, 3582);
    /**
     * Also launcherButton1, and through that mainChannel1, so all three names end up on this
     * object.
     */
    public final static Preference firstChannelPreference = new Preference("firstChannelPreference", false, null, false, null, true, null, 3582);
    public final static Preference focusEffect = new Preference("focusEffect", false, null, false, null, true, null, 3582);
    public final static Preference fontScale = new Preference("fontScale", false, null, false, null, true, null, 3582);
    public final static Preference fontSetting = Settings2.waitForNetwork.backing;
    /**
     * Holds the Settings2 object itself, whereas sourceTypeSetting further down holds that
     * object's .backing Preference; the two fields differ in type and are not interchangeable.
     */
    public final static Settings2<String> generalOption1 = Settings2.sourceTypeSetting;
    public final static Settings2<String> generalOption2 = new Settings2<>("generalOption2", 'S', null);
    // "Ignored words", as the logo match reads them.
    public final static Settings2<String> generalOption3 = Settings2.ignoredWords;
    public final static Preference groupFirstPref = DIRS_FIRST.backing;
    public final static Preference guideTransparency = new Preference("guideTransparency", false, null, false, null, true, null, 3582);
    public final static Preference hiddenSources = new Preference("hiddenSources", false, null, false, null, true, null, 3582);
    public final static Preference hideNameIfHasPoster = MEDIA_TOGGLE;
    public final static Preference hintReset = new Preference("hintReset", false, null, false, null, true, null, 3582);
    public final static Preference hintShortcut = new Preference("hintShortcut", false, null, false, null, true, null, 3582);
    public final static Preference hudLayoutSetting = new Preference("hudLayoutSetting", false, null, false, null, true, null, 3582);
    public final static Settings2<Boolean> inlinePreview = new Settings2<>("inlinePreview", 'B', Boolean.TRUE);
    /**
     * Passed 0L so that the value is a Long, matching the type argument, just as layoutMode and
     * listWeight pass int values for Integer.
     */
    public final static Settings2<Long> installTime = new Settings2<>("installTime", 'L', 0L);
    public final static Preference itemStyle = new Preference("itemStyle", false, null, false, null, true, null, 3582);
    /** The quick menu's "keep favourites": its line reads it here, its row flips it as quickToggle. */
    public final static Settings2<Boolean> keepFavorites = new Settings2<>(new Preference("keepFavorites", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    public final static Preference keepFolders = new Preference("keepFolders", false, null, false, null, true, null, 3582);
    /**
     * keyF1 to keyF9 take action131 to action139 and keyF10 to keyF12 take action140 to action142,
     * so key Fn maps to action(130 + n); sorted as text, F10 to F12 follow F1.
     */
    public final static Settings2<PlayerKeys> keyF1 = Settings2.action131;
    public final static Settings2<PlayerKeys> keyF10 = Settings2.action140;
    public final static Settings2<PlayerKeys> keyF11 = Settings2.action141;
    public final static Settings2<PlayerKeys> keyF12 = Settings2.action142;
    public final static Settings2<PlayerKeys> keyF2 = Settings2.action132;
    public final static Settings2<PlayerKeys> keyF3 = Settings2.action133;
    public final static Settings2<PlayerKeys> keyF4 = Settings2.action134;
    public final static Settings2<PlayerKeys> keyF5 = Settings2.action135;
    public final static Settings2<PlayerKeys> keyF6 = Settings2.action136;
    public final static Settings2<PlayerKeys> keyF7 = Settings2.action137;
    public final static Settings2<PlayerKeys> keyF8 = Settings2.action138;
    public final static Settings2<PlayerKeys> keyF9 = Settings2.action139;
    public final static Preference lastSearch = WALLPAPER_URL;
    public final static Preference lastStartTime = new Preference("lastStartTime", false, null, false, null, true, null, 3582);
    // The launchable apps that the home screen lists, as the apps picker's result stores them (EpgSourceMerger).
    public final static Preference launcherApps = pref42;
    /**
     * The home screen's nine tiles are the main-screen slots that the menus' "Show on main screen"
     * rows fill: 1-3 channels, 4-6 VOD groups (MAIN_SCREEN_*), 7-9 categories (MAIN_CATEGORY_*).
     */
    public final static Preference launcherButton1 = firstChannelPreference;
    /**
     * launcherButton2 and 3 are the only tiles built here rather than borrowed; mainChannel2 and
     * 3, secondChannelPreference and thirdChannelPreference all reuse them.
     */
    public final static Preference launcherButton2 = new Preference("launcherButton2", false, null, false, null, true, null, 3582);
    public final static Preference launcherButton3 = new Preference("launcherButton3", false, null, false, null, true, null, 3582);
    public final static Preference launcherButton4 = MAIN_SCREEN_1;
    public final static Preference launcherButton5 = MAIN_SCREEN_2;
    public final static Preference launcherButton6 = MAIN_SCREEN_3;
    public final static Preference launcherButton7 = MAIN_CATEGORY_1;
    public final static Preference launcherButton8 = MAIN_CATEGORY_2;
    public final static Preference launcherButton9 = MAIN_CATEGORY_3;
    public final static Preference launcherColumns = new Preference("launcherColumns", false, null, false, null, true, null, 3582);
    // The radio tile's switch: the "Enabled modules" Radio row (Settings2.themeNine).
    public final static Preference launcherEnabled = Settings2.themeNine.backing;
    /**
     * ITEM_OVERRIDES was built with the key "launcherOrder", so this name matches the stored key
     * and ITEM_OVERRIDES's does not.
     */
    public final static Preference launcherOrder = ITEM_OVERRIDES;
    /**
     * Built with 0, where listWeight is built with 55; both are Integer settings with the 'I'
     * code.
     */
    public final static Settings2<Integer> layoutMode = new Settings2<>("layoutMode", 'I', 0);
    public final static Preference leanbackSetting = new Preference("leanbackSetting", false, null, false, null, true, null, 3582);
    public final static Preference listReset = new Preference("listReset", false, null, false, null, true, null, 3582);
    public final static Settings2<Integer> listWeight = new Settings2<>("listWeight", 'I', 55);
    public final static Preference lockActions = new Preference("lockActions", false, null, false, null, true, null, 3582);
    // The EPG module that the guide (studio) and archive tiles' checks read: the "Enabled modules" EPG row.
    public final static Preference lockPreference = pref66;
    public final static Preference longOkMenuHint = new Preference("longOkMenuHint", false, null, false, null, true, null, 3582);
    /**
     * Copies launcherButton1, itself a copy of firstChannelPreference; moving either above its
     * source would leave this null.
     */
    public final static Preference mainChannel1 = launcherButton1;
    public final static Preference mainChannel2 = launcherButton2;
    public final static Preference mainChannel3 = launcherButton3;
    /**
     * Also manualSeekStep1 and seekBase; the other step field, manualSeekStep2 alias seekStep, is
     * a separate object.
     */
    public final static Preference manualSeekStep = new Preference("manualSeekStep", false, null, false, null, true, null, 3582);
    // The seek dialog's steps as its menu rows store them, its handlers and its opener read them (seekBase, seekStep).
    public final static Preference manualSeekStep1 = manualSeekStep;
    /**
     * Keyed "seekStep", and the seekStep field below is this object. Each entry here whose key
     * differs from its field name (launcherOrder, splitCategories, paddingEnabled, requireNetwork,
     * exitOnBack, seekStep) has a field of the key's name aliasing it, and no literal key in this
     * class is constructed twice; a second Preference with the same key would be a separate object
     * that writes through the first never reach.
     */
    public final static Preference manualSeekStep2 = new Preference("seekStep", false, null, false, null, true, null, 3582);
    public final static Preference mediaPreview = new Preference("mediaPreview", false, null, false, null, true, null, 3582);
    public final static Preference modeFilter = new Preference("modeFilter", false, null, false, null, true, null, 3582);
    public final static Preference numberingSetting = new Preference("numberingSetting", false, null, false, null, true, null, 3582);
    public final static Preference onRequestAccessCallback = new Preference("onRequestAccessCallback", false, null, false, null, true, null, 3582);
    /**
     * Named "option" in lower case, so it is not OPTION, which is a separate Settings2<Boolean>
     * named in capitals.
     */
    public final static Settings2<Boolean> option = new Settings2<>("option", 'B', Boolean.FALSE);
    public final static Preference overscanSetting = new Preference("overscanSetting", false, null, false, null, true, null, 3582);
    public final static Preference paddingEnabled = PREFERENCE_G;
    public final static Settings2<String> paletteSetting = Settings2.SUBMENU_FIFTH_ENTRY;
    /** The parental PIN, as the set-code dialog stores it. */
    public final static Settings2<String> parentalCode = Settings2.RESTRICTED_CODE;
    public final static Preference parentalControl = new Preference("parentalControl", false, null, false, null, true, null, 3582);
    /** The channel started with the app: the channel menu pins it, the start opens it. */
    public final static Preference pinnedChannelId = autoStartChannel;
    public final static Preference playFixedDirectly = new Preference("playFixedDirectly", false, null, false, null, true, null, 3582);
    /**
     * Inside splitValue the parameter also named preference hides this field; reach the field
     * there as AppSettings.preference.
     */
    public final static Preference preference = new Preference("preference", false, null, false, null, true, null, 3582);
    public final static Preference premium = new Preference("premium", false, null, false, null, true, null, 3582);
    public final static Preference profileId = new Preference("profileId", false, null, false, null, true, null, 3582);
    public final static Preference quickToggle = keepFavorites.backing;
    public final static Preference random = new Preference("random", false, null, false, null, true, null, 3582);
    public final static Preference recentChannels = new Preference("recentChannels", false, null, false, null, true, null, 3582);
    public final static Preference recentSetting = new Preference("recentSetting", false, null, false, null, true, null, 3582);
    public final static Preference refreshSeconds = new Preference("refreshSeconds", false, null, false, null, true, null, 3582);
    public final static Preference requireNetwork = colorSetting;
    public final static Preference requireVpn = new Preference("requireVpn", false, null, false, null, true, null, 3582);
    public final static Preference restrictEditing = new Preference("restrictEditing", false, null, false, null, true, null, 3582);
    public final static Preference resumeMode = new Preference("resumeMode", false, null, false, null, true, null, 3582);
    // The EPG section's "Normalize TV show name" switch (pref47): the guide's titles are rewritten while it is on.
    public final static Preference rewriteEpgTitles = pref47;
    /** The built-in wallpaper chosen (-1 none, -99 random): the random row stores it here, the picker as wallpaperIndex. */
    public final static Preference savedIndex = new Preference("savedIndex", false, null, false, null, true, null, 3582);
    public final static Preference savedValue = WALLPAPER_URL;
    public final static Preference scrollSpeedSetting = new Preference("scrollSpeedSetting", false, null, false, null, true, null, 3582);
    public final static Preference secondChannelPreference = launcherButton2;
    public final static Preference seekBase = manualSeekStep;
    public final static Preference seekPreviewEnabled = new Preference("seekPreviewEnabled", false, null, false, null, true, null, 3582);
    public final static Preference seekStep = manualSeekStep2;
    public final static Preference selectedChannelId = new Preference("selectedChannelId", false, null, false, null, true, null, 3582);
    /**
     * A separate object keyed "selectedIds", not selectedProviders, which is PENDING_STATE's
     * object.
     */
    public final static Preference selectedIds = new Preference("selectedIds", false, null, false, null, true, null, 3582);
    // The display modes left out of the switch, as the blacklist's list stores them.
    public final static Preference selectedItems = blacklistedAfrModes;
    // The quick menu's provider selection: its "all" row clears it as PENDING_STATE.
    public final static Preference selectedPlaylists = PENDING_STATE;
    // The provider selection that ActionTask6 writes is the one that AppInitializer.getSelectedIds reads.
    public final static Preference selectedProviders = selectedPlaylists;
    public final static Preference selection = new Preference("selection", false, null, false, null, true, null, 3582);
    /** The VOD screen's sort order: its sort rows store it here, the folder sorter reads it as sortKeyPref. */
    public final static Preference selectionSetting = new Preference("selectionSetting", false, null, false, null, true, null, 3582);
    // The hints that the tutorial dialog closes are the ones that the hint prompt skips.
    public final static Preference shownTutorials = dismissedIds;
    public final static Preference sortKeyPref = selectionSetting;
    public final static Preference sourceTypeSetting = Settings2.sourceTypeSetting.backing;
    public final static Preference splitCategories = PANEL_PREFERENCE;
    /**
     * Field and method share the name splitValue: AppSettings.splitValue alone is this Preference,
     * AppSettings.splitValue(p, ',') calls the method below.
     */
    public final static Preference splitValue = new Preference("splitValue", false, null, false, null, true, null, 3582);
    public final static Preference statusLayout = new Preference("statusLayout", false, null, false, null, true, null, 3582);
    public final static Preference stereoMode = new Preference("stereoMode", false, null, false, null, true, null, 3582);
    public final static Preference stickyHudSetting = new Preference("stickyHudSetting", false, null, false, null, true, null, 3582);
    // The subtitle style that its rows store (text and background colour, opacity, size) is the one that the subtitles read.
    public final static Preference subtitleBackgroundColor = GROUP_SECOND_PREFERENCE;
    public final static Preference subtitleBackgroundOpacity = GROUP_THIRD_PREFERENCE;
    public final static Preference subtitleSize = GROUP_FOURTH_PREFERENCE;
    public final static Preference subtitleTextColor = GROUP_FIRST_PREFERENCE;
    /**
     * An alias of an alias: subtitleSize, itself GROUP_FOURTH_PREFERENCE, so it has to stay below
     * subtitleSize and not only below GROUP_FOURTH_PREFERENCE.
     */
    public final static Preference subtitleTextScale = subtitleSize;
    /**
     * Also reached as tutorialShown.
     */
    public final static Preference suppressPrompts = new Preference("suppressPrompts", false, null, false, null, true, null, 3582);
    public final static Preference switchPreference = new Preference("switchPreference", false, null, false, null, true, null, 3582);
    public final static Preference textTheme = new Preference("textTheme", false, null, false, null, true, null, 3582);
    public final static Preference themeSetting = new Preference("themeSetting", false, null, false, null, true, null, 3582);
    public final static Preference themeStyle = new Preference("themeStyle", false, null, false, null, true, null, 3582);
    public final static Preference thirdChannelPreference = launcherButton3;
    public final static Preference timeZoneOverride = new Preference("timeZoneOverride", false, null, false, null, true, null, 3582);
    public final static Preference timeoutPref = new Preference("timeoutPref", false, null, false, null, true, null, 3582);
    public final static Preference trialMode = new Preference("trialMode", false, null, false, null, true, null, 3582);
    /**
     * A Settings2<Boolean> named "trialSetting", a separate object from the trialMode Preference
     * above.
     */
    public final static Settings2<Boolean> trialSetting = new Settings2<>("trialSetting", 'B', Boolean.FALSE);
    // The sources sheet's "trust these sources", which its row flips as Settings2.EPG_SOURCES_ENABLED.
    public final static Preference trustUserEpgSources = Settings2.EPG_SOURCES_ENABLED.backing;
    // "Never show" on a hint turns all hint prompts off.
    public final static Preference tutorialShown = suppressPrompts;
    public final static Preference tvMode = new Preference("tvMode", false, null, false, null, true, null, 3582);
    /** Minutes that an unlock lasts; 5 as ParentalLock.isLocked's example, so the start that follows an unlock is let through. */
    public final static Preference unlockTimeout = new Preference("unlockTimeout", false, () -> "5", false, null, true, null, 3578);
    public final static Preference use12HourClock = Settings2.SECOND_ENTRY.backing;
    public final static Preference useCache = new Preference("useCache", false, null, false, null, true, null, 3582);
    public final static Preference useSecondaryCategory = new Preference("useSecondaryCategory", false, null, false, null, true, null, 3582);
    /** The user EPG sources, as the sources sheet stores them (Settings2.userEpgSources). */
    public final static Preference userEpgSources = new Preference("userEpgSources", false, () -> Settings2.userEpgSources.currentValue(), false, null, true, null, 3578);
    public final static Preference viewMode = new Preference("viewMode", false, null, false, null, true, null, 3582);
    public final static Preference viewToggle = DIRS_FIRST.backing;
    public final static Preference vodCatalogPref = new Preference("vodCatalogPref", false, null, false, null, true, null, 3582);
    public final static Preference vodPref = new Preference("vodPref", false, null, false, null, true, null, 3582);
    public final static Preference vpnIndicator = new Preference("vpnIndicator", false, null, false, null, true, null, 3582);
    public final static Preference vpnOnly = new Preference("vpnOnly", false, null, false, null, true, null, 3582);
    public final static Preference wallpaperIndex = savedIndex;
    public final static Preference wallpaperLabel = new Preference("wallpaperLabel", false, null, false, null, true, null, 3582);
    public final static Preference wallpaperPreference = WALLPAPER_URL;
    public final static Preference wifiOnly = new Preference("wifiOnly", false, null, false, null, true, null, 3582);

    /**
     * The preference's text split at the separator, without empty parts; empty when none is
     * stored.
     */
    public static java.util.List<String> splitValue(Preference preference, char separator) {
        // A new ArrayList on every call, so the caller may add to or remove from the result
        // without touching the stored text or another caller's list.
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        // Read once, so every part comes from the same value; the preference argument must not be
        // null, since getValue is called on it directly.
        String value = preference.getValue();
        // A null value skips the loop and the empty list is returned.
        if (value != null) {
            // String.split takes a regular expression, so the separator is quoted: unquoted, '.'
            // would match every character and yield no parts, and '|' would split between every
            // character. With ',' the text "a, ,b,,c" splits into a, " ", b, "" and c.
            for (String part : value.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
                // Parts are trimmed before the test, so blank parts are dropped as well as empty
                // ones; in the example " " and "" go, leaving [a, b, c].
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        // Order follows the stored text and duplicates are kept, so "a,a" gives [a, a].
        return parts;
    }

    /** Writes a preference's value; the store argument names the settings store it lives in. */
    public static final class Editor {
        /**
         * Writes through setValue on the object passed, so every alias of it sees the change:
         * Editor.set(x, lastSearch, url) is read back through WALLPAPER_URL, savedValue and
         * wallpaperPreference as well.
         */
        public static void set(Preference store, Preference preference, String value) {
            preference.setValue(value);
        }
    }

    /** The settings' helpers (Settings2's), under the names that some callers use. */
    public static final Settings2.Companion Companion = Settings2.Companion;
}
