/*
 * Builds the bottom-sheet menus that edit one playlist entry's stored attributes, and writes the
 * playlist list back to preferences after a change. The constructor turns away entries whose
 * canRemove is false. Otherwise it opens the main attribute sheet from buildSettings, which adds
 * items through addToggleItem, addChoiceItem$default and addProviderItem$default, and lets the
 * entry's session add its own items at fixed points. Most items read their current value from the
 * entry's attribute cache and give an attribute key to an action object that makes the edit.
 * saveProviderList$default runs an optional action and then serializes PlaylistStore.allItems. Two
 * smaller sheets list stored key/value pairs and category renames.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.ranges.IntProgression;

import app.util.ObjectUtils;

import app.serial.StringUtils;

import player.LabelFormat;

import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.DismissAction;
import app.tasks2.DispatchTask3;
import app.tasks2.ResponseHandler;

import com.google.android.gms.internal.cast.m5_2;

import app.text.NumberParser;
import app.text.StringChecks;

import app.iptv.PrefixFilter;
import app.iptv.TaskRunner;

import app.lang.Lazy;
import app.lang.Pair;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyMaps;
import app.collections.ListUtils;
import app.collections.MapUtils;

import app.channels.ProfileManager;

import app.core2.JsonReaders;
import app.core2.LazyThreadLocal;
import app.core2.LockedCache;
import app.core2.Timeout;

import app.profiles.NamedItem;

import app.items.DividerItem;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;

import app.net.NetworkCache;

import kotlin.jvm.functions.Function0;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;

import app.units.UnitLabels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProviderSettingsMenu {
    public final Activity activity;
    /**
     * The entry whose attribute cache every item reads; the constructor points this field and the
     * three below at the same object, so a change made through any of them is seen through all.
     */
    public final PlaylistStore.PlaylistEntry providerConfig;
    // The edited entry under the names other callers use.
    public final PlaylistStore.PlaylistEntry entry;
    public final PlaylistStore.PlaylistEntry source;
    public final PlaylistStore.PlaylistEntry provider;

    /**
     * All four entry fields are set before the canRemove check, so a menu built for a locked entry
     * still holds the entry; it just never shows the attribute sheet.
     */
    public ProviderSettingsMenu(Activity activity, PlaylistStore.PlaylistEntry playlistEntry) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(5450313498624L, labels);
        Closeables.hiddenString(5467493367808L, labels);
        this.activity = activity;
        this.providerConfig = playlistEntry;
        this.entry = playlistEntry;
        this.source = playlistEntry;
        this.provider = playlistEntry;
        // A locked entry gets only a short can_not_be_edited message and an early return, so
        // buildSettings is never reached and no sheet opens.
        if (!playlistEntry.canRemove()) {
            boolean displayApiBroken = UiHelper.displayApiBroken;
            BaseApplication baseApplication = BaseApplication.instance;
            String message = BaseApplication.AppAccess.get().getString(R.string.can_not_be_edited);
            Closeables.hiddenString(5480378269696L, labels);
            UiHelper.showMessage(activity, message, null);
            return;
        }
        buildSettings();
    }

    /**
     * Adds one item whose subtitle is the label of the stored choice; opening it hands the choices
     * to EntryMenuTask. The mask works this way: bit 16 set disables the item, bit 32 drops the
     * divider and bit 64 drops the icon. For example, mask 32 with icon 1306 gives an enabled item
     * with that icon and no divider, and mask 64 with DividerItem(83) keeps the divider and drops
     * the icon.
     */
    public static void addChoiceItem$default(ProviderSettingsMenu menu, BottomSheet bottomSheet, String title, String key, Map choices, DividerItem divider, Integer icon, int mask) {
        boolean enabled = (mask & 16) == 0;
        if ((mask & 32) != 0) {
            divider = null;
        }
        if ((mask & 64) != 0) {
            icon = null;
        }
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(9603546873856L, labels);
        Closeables.hiddenString(9616431775744L, labels);
        Closeables.hiddenString(9642201579520L, labels);
        Closeables.hiddenString(9676561317888L, labels);
        // A key with no stored value falls back to a fixed default key, so the sheet still shows a
        // selection before the user has chosen one.
        String current = menu.providerConfig.attributes.get(key);
        String selected = current != null ? current : Closeables.hiddenString(9706626088960L, labels);
        // The subtitle is looked up by the selected key, so a stored value that is not a key in
        // choices shows no subtitle. EntryMenuTask also receives that key, the enabled flag and
        // the attribute key, so it can mark the current row and store the new one.
        BottomSheet.addItem$default(bottomSheet, title, (String) choices.get(selected), null, false, enabled, divider, icon, null, null, null, null, false, null, null, false, new EntryMenuTask(title, choices, menu, selected, enabled, key), 65420);
    }

    /** addChoiceItem$default under the name that the portal settings call; same mask bits. */
    public static void addSelect(ProviderSettingsMenu menu, BottomSheet bottomSheet, String title, String key, Map choices, DividerItem divider, Integer icon, int mask) {
        addChoiceItem$default(menu, bottomSheet, title, key, choices, divider, icon, mask);
    }

    /** addProviderItem$default under the name that the portal settings call; same mask bits. */
    public static void addTextField(ProviderSettingsMenu menu, BottomSheet bottomSheet, String title, String key, DividerItem divider, Integer icon, int mask) {
        addProviderItem$default(menu, bottomSheet, title, key, divider, icon, mask);
    }

    /**
     * Delegates straight to saveProviderList$default; a null action just saves.
     */
    public static void saveProviderList(Function0 action) {
        saveProviderList$default(action);
    }

    /** saveProviderList under the name that the attribute editors call after a change. */
    public static void invalidate(Function0 action) {
        saveProviderList(action);
    }

    /** Leaves the menu: the sheet closes on its own, and the edited list is saved. */
    public final void close() {
        saveProviderList(null);
    }

    /**
     * Runs the caller's change first and saves afterwards, so the JSON written to preferences
     * already holds the change. The whole PlaylistStore.allItems list is serialized each time, not
     * only the entry this menu edits.
     */
    public static void saveProviderList$default(Function0 action) {
        if (action != null) {
            action.invoke();
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        Settings2.settings.getClass();
        // The SharedPreferences come from Settings2, the same place the playlist list is later
        // loaded from by PlaylistStore.
        SharedPreferences preferences = Settings2.preferences();
        List list = (List) PlaylistStore.allItems;
        PlaylistStore.saveToPreferences(PlaylistStore.toJson(list), preferences);
    }

    /**
     * Adds a free-text attribute item whose subtitle is the raw stored value, or nothing if the
     * key is unset; DeferredAction opens the editor for that key. Its mask bits sit one position
     * lower than in addChoiceItem$default: bit 8 disables, bit 16 drops the divider and bit 32
     * drops the icon. Mask 24 gives a disabled item with no divider and the icon kept; mask 40
     * gives a disabled item with the divider kept and no icon; mask 32 gives an enabled item with
     * the divider kept and no icon.
     */
    public static void addProviderItem$default(ProviderSettingsMenu menu, BottomSheet bottomSheet, String title, String key, DividerItem divider, Integer icon, int mask) {
        boolean enabled = (mask & 8) == 0;
        if ((mask & 16) != 0) {
            divider = null;
        }
        if ((mask & 32) != 0) {
            icon = null;
        }
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(9440338116608L, labels);
        Closeables.hiddenString(9453223018496L, labels);
        Closeables.hiddenString(9478992822272L, labels);
        BottomSheet.addItem$default(bottomSheet, title, menu.providerConfig.attributes.get(key), null, false, enabled, divider, icon, null, null, null, null, false, null, null, false, new DeferredAction(title, menu, key, 0), 65420);
    }

    /**
     * Adds a checkbox item tied to one attribute key. With negated false, the box is checked only
     * when the stored value equals one fixed string. With negated true, it is checked unless the
     * value equals another fixed string, so an unset key shows as checked. Each branch passes its
     * own pair of handler objects, both bound to this menu and the key.
     */
    public final void addToggleItem(BottomSheet bottomSheet, String title, String key, boolean negated) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(9513352560640L, labels);
        Closeables.hiddenString(9526237462528L, labels);
        Closeables.hiddenString(9552007266304L, labels);
        PlaylistStore.PlaylistEntry playlistEntry = this.providerConfig;
        if (!negated) {
            boolean checked = ObjectUtils.areEqual(playlistEntry.attributes.get(key), Closeables.hiddenString(9586367004672L, labels));
            BottomSheet.addItem$default(bottomSheet, title, null, new ResponseHandler(this, 5, key), false, false, null, null, null, null, null, checked, false, null, null, false, new SettingsActionTask(this, key), 64506);
        } else {
            boolean checked = !ObjectUtils.areEqual(playlistEntry.attributes.get(key), Closeables.hiddenString(9594956939264L, labels));
            BottomSheet.addItem$default(bottomSheet, title, null, new PrefixFilter(this, 1, key), false, false, null, null, null, null, null, checked, false, null, null, false, new DismissAction(this, 11, key), 64506);
        }
    }

    /**
     * Opens a sheet that lists the stored key/value pairs, one item per pair with the key as title
     * and the value as subtitle. A final item adds a new pair. The sheet's callback,
     * ResetSourceAction(1, this), runs when the sheet is closed.
     */
    public final void buildProviderList() {
        String[] labels = UnitLabels.labels;
        String sheetTitle = Closeables.hiddenString(9710921056256L, labels);
        ResetSourceAction callback = new ResetSourceAction(1, this);
        BottomSheet bottomSheet = new BottomSheet(4, sheetTitle, callback);
        Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
        PlaylistStore.PlaylistEntry playlistEntry = this.providerConfig;
        // The pairs live as one JSON string under a single attribute; the parsed map is shared by
        // every row action and by the add action, so they all edit the same map before it is
        // written back.
        Map parsedMap = JsonReaders.parseStringMapSafe(playlistEntry.attributes.get(Closeables.hiddenString(9809705304064L, labels)));
        for (Map.Entry entry : (Set<Map.Entry>) parsedMap.entrySet()) {
            BottomSheet.addItem$default(bottomSheet, (CharSequence) entry.getKey(), (CharSequence) entry.getValue(), null, false, false, null, 447, null, null, null, null, false, null, null, false, new ActionTask2(parsedMap, this, entry, 6), 65468);
        }
        BaseApplication baseApplication = BaseApplication.instance;
        String addTitle = BaseApplication.AppAccess.get().getString(R.string.add_new_item);
        Closeables.hiddenString(9835475107840L, labels);
        // The add item comes after the loop, so it always sits below the existing pairs, and it
        // gets the same parsedMap the rows use.
        BottomSheet.addItem$default(bottomSheet, addTitle, null, null, false, false, null, 1044, null, null, null, null, false, null, null, false, new DispatchTask3(this, 7, parsedMap), 65470);
        bottomSheet.show(this.activity);
    }

    /**
     * This builds the full attribute sheet in a fixed order of sections. After each section
     * header, the session's onHeaders is called with a section tag so provider-specific items
     * appear under that header. Moving a header without its onHeaders call would move those items
     * into the wrong section.
     */
    // Rebuilds the sheet after a change, so it shows the new values.
    public final void refresh() {
        buildSettings();
    }

    /**
     * Builds the sheet from scratch each time; refresh calls it again, so every subtitle reflects
     * the cache at that moment. The first session.buildSettings call comes before any header, so
     * provider items with that tag land in the top block beside codec and reload.
     */
    public final void buildSettings() {
        Integer primaryIcon = 2215;
        Integer secondaryIcon = 1876;
        Integer boxed16 = 16;
        Integer boxed20 = 20;
        Integer boxed10 = 10;
        BaseApplication baseApplication = BaseApplication.instance;
        String sheetTitle = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attrs);
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(5549097746432L, labels);
        BottomSheet bottomSheet = new BottomSheet(6, sheetTitle, null);
        PlaylistStore.PlaylistEntry playlistEntry = this.providerConfig;
        String title = playlistEntry.title;
        LockedCache<String, String> lockedCache = playlistEntry.attributes;
        // The entry title is always the first subtitle; the provider's display name follows only
        // when the StringChecks comparison says the two differ.
        BottomSheet.addSubtitle$default(bottomSheet, title, null, 2);
        String entryTitle = playlistEntry.title;
        Provider provider = playlistEntry.provider;
        if (provider == null) {
            provider = null;
        }
        if (!StringChecks.equals(entryTitle, provider.getDisplayName(), true)) {
            Provider provider2 = playlistEntry.provider;
            BottomSheet.addSubtitle$default(bottomSheet, (provider2 != null ? provider2 : null).getDisplayName(), null, 2);
        }
        bottomSheet.separator = Closeables.hiddenString(5613522255872L, labels);
        // An unset codec attribute falls back to a fixed default key, and that key is also what
        // DispatchTask3 receives, so the chooser opens on the same value the subtitle shows.
        String codec = lockedCache.get(Closeables.hiddenString(5622112190464L, labels));
        if (codec == null) {
            codec = Closeables.hiddenString(5639292059648L, labels);
        }
        String codecTitle = BaseApplication.AppAccess.get().getString(R.string.settings_codec);
        Closeables.hiddenString(5665061863424L, labels);
        Settings2.settings.getClass();
        // The codec key is looked up among the theme options; pair.second is a string resource id.
        // An id of 0 gives a fixed label instead of a resource lookup, and a key with no option
        // gives no subtitle.
        Pair pair = (Pair) Settings2.ThemeSetting.getThemeOptions().get(codec);
        String codecLabel;
        if (pair != null) {
            int labelRes = ((Number) pair.second).intValue();
            if (labelRes == 0) {
                codecLabel = Closeables.hiddenString(5729486372864L, labels);
            } else {
                codecLabel = BaseApplication.AppAccess.get().getString(labelRes);
                Closeables.hiddenString(5733781340160L, labels);
            }
        } else {
            codecLabel = null;
        }
        BottomSheet.addItem$default(bottomSheet, codecTitle, codecLabel, null, false, false, null, 2301, null, null, null, null, false, null, null, false, new DispatchTask3(codec, 6, this), 65468);
        // File-type entries have no expiry data, so the expiry toggle and the reload interval are
        // only offered for other types.
        if (!playlistEntry.isFileType()) {
            String expireTitle = BaseApplication.AppAccess.get().getString(R.string.disable_expire_data);
            Closeables.hiddenString(5802500816896L, labels);
            addToggleItem(bottomSheet, expireTitle, Closeables.hiddenString(5866925326336L, labels), false);
        }
        if (!playlistEntry.isFileType()) {
            Provider provider3 = playlistEntry.provider;
            if (!(provider3 != null ? provider3 : null).isSpecial()) {
                String reloadData = BaseApplication.AppAccess.get().getString(R.string.reload_data);
                Closeables.hiddenString(5892695130112L, labels);
                String providerLabel = BaseApplication.AppAccess.get().getString(R.string.settings_provider);
                Closeables.hiddenString(5961414606848L, labels);
                String allChannels = BaseApplication.AppAccess.get().getString(R.string.category_all_channels);
                Closeables.hiddenString(6030134083584L, labels);
                String reloadTitle = reloadData + " (" + providerLabel + " - " + allChannels + ")";
                String reloadKey = Closeables.hiddenString(6094558593024L, labels);
                String autoKey = Closeables.hiddenString(6120328396800L, labels);
                String autoDetected = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                Closeables.hiddenString(6128918331392L, labels);
                Map autoChoice = Collections.singletonMap(autoKey, autoDetected);
                // Minute choices store the minute count as the value: 45 becomes the value "45"
                // with the label "45 " plus the minutes text.
                Iterable minuteValues = Arrays.asList(new Integer[]{boxed10, boxed20, 30, 45, 60, 90});
                int minuteCount = CollectionUtils.sizeOf(minuteValues);
                ArrayList minuteChoices = new ArrayList<>(minuteCount);
                for (Number number : (Iterable<Number>) minuteValues) {
                    int minutes = number.intValue();
                    String value = String.valueOf(minutes);
                    BaseApplication appInstance = BaseApplication.instance;
                    String minutesLabel = BaseApplication.AppAccess.get().getString(R.string.minutes);
                    Closeables.hiddenString(6197637808128L, labels);
                    android.support.v4.media.a_2.o(value, LabelFormat.join(minutes, " ", minutesLabel), minuteChoices);
                }
                Map withMinutes = MapUtils.mergeEntries(autoChoice, minuteChoices);
                // Hour choices are also stored in minutes: 3 hours becomes the value "180" and 20
                // hours becomes "1200". The smallest hour value, 120, is above the largest minute
                // value, 90, so no hour key repeats a minute key.
                Iterable hourValues = Arrays.asList(new Integer[]{2, 3, 4, 5, 6, 7, 8, 9, boxed10, 12, 14, boxed16, 18, boxed20});
                int hourCount = CollectionUtils.sizeOf(hourValues);
                ArrayList hourChoices = new ArrayList<>(hourCount);
                for (Number number : (Iterable<Number>) hourValues) {
                    int hours = number.intValue();
                    String value = String.valueOf(hours * 60);
                    BaseApplication appInstance = BaseApplication.instance;
                    String hoursLabel = BaseApplication.AppAccess.get().getString(R.string.hours);
                    Closeables.hiddenString(6266357284864L, labels);
                    android.support.v4.media.a_2.o(value, LabelFormat.join(hours, " ", hoursLabel), hourChoices);
                }
                // The merged map puts the auto-detected entry first, then the minute entries, then
                // the hour entries. Mask 32 keeps the item enabled and drops the divider, which is
                // null anyway, while icon 1306 stays.
                addChoiceItem$default(this, bottomSheet, reloadTitle, reloadKey, MapUtils.mergeEntries(withMinutes, hourChoices), null, 1306, 32);
            }
        }
        BaseProvider baseProvider = playlistEntry.session;
        (baseProvider != null ? baseProvider : null).buildSettings(bottomSheet, this, Closeables.hiddenString(6330781794304L, labels));
        BaseApplication accessApplication = BaseApplication.instance;
        String restrictHeader = BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access);
        Closeables.hiddenString(6369436499968L, labels);
        bottomSheet.addHeader(restrictHeader);
        CopyOnWriteArrayList<NamedItem> profiles = ProfileManager.profiles;
        // The profile restriction is offered only when profile sync is on and there are at least
        // two profiles; with one profile there is no one to restrict.
        if (ProfileManager.syncEnabled && ProfileManager.profiles.size() > 1) {
            String allowTitle = BaseApplication.AppAccess.get().getString(R.string.ch_man_allow_access);
            Closeables.hiddenString(6438155976704L, labels);
            String accessKey = Closeables.hiddenString(6502580486144L, labels);
            String profilesKey = Closeables.hiddenString(6519760355328L, labels);
            String userProfiles = BaseApplication.AppAccess.get().getString(R.string.user_profiles);
            Closeables.hiddenString(6528350289920L, labels);
            // The first choice, marked with " *", stands for all user profiles. Each following
            // choice is keyed by the profile id as a string and labelled with the profile name.
            Map profilesChoice = Collections.singletonMap(profilesKey, userProfiles.concat(" *"));
            CopyOnWriteArrayList<NamedItem> profileList = ProfileManager.profiles;
            int profileCount = CollectionUtils.sizeOf(profileList);
            ArrayList profileChoices = new ArrayList<>(profileCount);
            for (NamedItem profile : profileList) {
                android.support.v4.media.a_2.o(String.valueOf(profile.id), profile.name, profileChoices);
            }
            // Mask 64 keeps the DividerItem(83) divider and drops the icon.
            addChoiceItem$default(this, bottomSheet, allowTitle, accessKey, MapUtils.mergeEntries(profilesChoice, profileChoices), new DividerItem(83), null, 64);
        }
        BaseApplication lockApplication = BaseApplication.instance;
        String lockTitle = BaseApplication.AppAccess.get().getString(R.string.can_not_be_edited);
        Closeables.hiddenString(6597069766656L, labels);
        // The lock item starts unchecked each time the sheet is built; UndoConfirmAction(1, this)
        // handles the tap.
        BottomSheet.addItem$default(bottomSheet, lockTitle, null, null, false, false, null, null, null, null, null, Boolean.FALSE, false, null, null, false, new UndoConfirmAction(1, this), 64510);
        String modulesHeader = BaseApplication.AppAccess.get().getString(R.string.enabled_modules);
        Closeables.hiddenString(6665789243392L, labels);
        bottomSheet.addHeader(modulesHeader);
        BaseProvider baseProvider2 = playlistEntry.session;
        (baseProvider2 != null ? baseProvider2 : null).buildSettings(bottomSheet, this, Closeables.hiddenString(6730213752832L, labels));
        Provider provider4 = playlistEntry.provider;
        if (!(provider4 != null ? provider4 : null).isSpecial()) {
            String liveTitle = BaseApplication.AppAccess.get().getString(R.string.menu_live);
            Closeables.hiddenString(6768868458496L, labels);
            addToggleItem(bottomSheet, liveTitle, Closeables.hiddenString(6833292967936L, labels), true);
            // The remove and rename items for live categories appear only when the stored
            // attribute differs from one fixed value. An unset attribute also differs, so the
            // items show by default.
            if (!ObjectUtils.areEqual(lockedCache.get(Closeables.hiddenString(6859062771712L, labels)), Closeables.hiddenString(6884832575488L, labels))) {
                String removeCategories = BaseApplication.AppAccess.get().getString(R.string.remove_some_provider_categories);
                Closeables.hiddenString(6897717477376L, labels);
                String removeLive = BaseApplication.AppAccess.get().getString(R.string.menu_live);
                Closeables.hiddenString(6966436954112L, labels);
                // The remove item shows the stored removal list as its subtitle; the rename item
                // has none, because renames are edited in buildCategoryRenameMenu.
                BottomSheet.addItem$default(bottomSheet, m5_2.j(removeCategories, " (", removeLive, ")"), lockedCache.get(Closeables.hiddenString(7030861463552L, labels)), null, false, true, null, secondaryIcon, null, null, null, null, false, null, null, false, new OptionsAction(1, this), 65452);
                String renameCategories = BaseApplication.AppAccess.get().getString(R.string.rename_provider_categories);
                Closeables.hiddenString(7060926234624L, labels);
                String renameLive = BaseApplication.AppAccess.get().getString(R.string.menu_live);
                Closeables.hiddenString(7129645711360L, labels);
                BottomSheet.addItem$default(bottomSheet, m5_2.j(renameCategories, " (", renameLive, ")"), null, null, false, true, null, 3307, null, null, null, null, false, null, null, false, new ResetSourceAction(2, this), 65454);
            }
            if (!playlistEntry.isFileType()) {
                String mediaLibraryTitle = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                Closeables.hiddenString(7198365188096L, labels);
                addToggleItem(bottomSheet, mediaLibraryTitle, Closeables.hiddenString(7262789697536L, labels), true);
            }
        }
        String archiveHeader = BaseApplication.AppAccess.get().getString(R.string.menu_archive);
        Closeables.hiddenString(7292854468608L);
        bottomSheet.addHeader(archiveHeader);
        BaseProvider baseProvider3 = playlistEntry.session;
        (baseProvider3 != null ? baseProvider3 : null).buildSettings(bottomSheet, this, Closeables.hiddenString(7357278978048L, labels));
        String type = playlistEntry.type;
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // The two archive items appear for entries of the type returned by
        // NetworkCache.typeFor(26) and for file-type entries; the second opens a directory chooser
        // through ShowDirChooserAction.
        if (ObjectUtils.areEqual(type, NetworkCache.typeFor(26)) || playlistEntry.isFileType()) {
            BottomSheet.addItem$default(bottomSheet, Closeables.hiddenString(7391638716416L, labels), lockedCache.get(Closeables.hiddenString(7447473291264L, labels)), null, false, false, new DividerItem(66), null, null, null, null, null, false, null, null, false, new OptionsAction(2, this), 65500);
            BottomSheet.addItem$default(bottomSheet, Closeables.hiddenString(7464653160448L, labels), lockedCache.get(Closeables.hiddenString(7520487735296L, labels)), null, false, false, null, secondaryIcon, null, null, null, null, false, null, null, false, new ShowDirChooserAction(2, this), 65468);
        }
        String networkHeader = BaseApplication.AppAccess.get().getString(R.string.cfg_network);
        Closeables.hiddenString(7541962571776L);
        bottomSheet.addHeader(networkHeader);
        BaseProvider baseProvider4 = playlistEntry.session;
        (baseProvider4 != null ? baseProvider4 : null).buildSettings(bottomSheet, this, Closeables.hiddenString(7606387081216L, labels));
        // The three network text items all use mask 24, so they are shown disabled, with no
        // divider and with their icon.
        addProviderItem$default(this, bottomSheet, Closeables.hiddenString(7640746819584L, labels), Closeables.hiddenString(7735236100096L, labels), null, primaryIcon, 24);
        addProviderItem$default(this, bottomSheet, Closeables.hiddenString(7748121001984L, labels), Closeables.hiddenString(7859790151680L, labels), null, primaryIcon, 24);
        addProviderItem$default(this, bottomSheet, Closeables.hiddenString(7885559955456L, labels), Closeables.hiddenString(7941394530304L, labels), null, boxed16, 24);
        // With no stored limit, the subtitle shows the session's connection limit, and
        // SettingsActionTask is given that same string as the starting value.
        String maxConnections = lockedCache.get(Closeables.hiddenString(7958574399488L, labels));
        if (maxConnections == null) {
            BaseProvider baseProvider5 = playlistEntry.session;
            maxConnections = String.valueOf((baseProvider5 != null ? baseProvider5 : null).getConnectionLimit());
        }
        String maxConnectionsTitle = BaseApplication.AppAccess.get().getString(R.string.max_connections);
        Closeables.hiddenString(7980049235968L);
        BottomSheet.addItem$default(bottomSheet, maxConnectionsTitle, maxConnections, null, false, false, new DividerItem(60), null, null, null, null, null, false, null, null, false, new SettingsActionTask(maxConnections, this), 65500);
        String pairsTitle = Closeables.hiddenString(8044473745408L, labels);
        Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
        // Stored pairs are shown as "key=value" lines joined by a fixed separator and passed
        // through decodeValue before display; an empty map gives an empty subtitle.
        Map storedPairs = JsonReaders.parseStringMapSafe(lockedCache.get(Closeables.hiddenString(8143257993216L, labels)));
        int pairCount = storedPairs.size();
        ArrayList pairLines = new ArrayList<>(pairCount);
        for (Map.Entry entry : (Set<Map.Entry>) storedPairs.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            pairLines.add(key + "=" + value);
        }
        BottomSheet.addItem$default(bottomSheet, pairsTitle, StringUtils.decodeValue(ListUtils.joinToString(pairLines, Closeables.hiddenString(8164732829696L, labels), null, null, null, 62)), null, false, false, null, 1393, null, null, null, null, false, null, null, false, new UndoConfirmAction(2, this), 65468);
        // This toggle appears only when Settings2.options.getBoolean(true) returns true.
        if (Settings2.options.getBoolean(true)) {
            addToggleItem(bottomSheet, Closeables.hiddenString(8173322764288L, labels), Closeables.hiddenString(8267812044800L, labels), false);
        }
        BaseApplication listsApplication = BaseApplication.instance;
        String listsHeader = BaseApplication.AppAccess.get().getString(R.string.cfg_section_lists);
        Closeables.hiddenString(8297876815872L);
        bottomSheet.addHeader(listsHeader);
        BaseProvider baseProvider6 = playlistEntry.session;
        (baseProvider6 != null ? baseProvider6 : null).buildSettings(bottomSheet, this, Closeables.hiddenString(8362301325312L, labels));
        Provider provider5 = playlistEntry.provider;
        // Providers flagged special skip the category and alphabetical-order toggles, as well as
        // the whole EPG block below.
        if (!(provider5 != null ? provider5 : null).isSpecial()) {
            String noCategoriesTitle = BaseApplication.AppAccess.get().getString(R.string.cfg_no_categories);
            Closeables.hiddenString(8392366096384L);
            addToggleItem(bottomSheet, noCategoriesTitle, Closeables.hiddenString(8456790605824L, labels), false);
            String orderTitle = BaseApplication.AppAccess.get().getString(R.string.replace_provider_order_abc);
            Closeables.hiddenString(8486855376896L);
            addToggleItem(bottomSheet, orderTitle, Closeables.hiddenString(8551279886336L, labels), false);
        }
        String epgHeader = BaseApplication.AppAccess.get().getString(R.string.settings_epg);
        Closeables.hiddenString(8572754722816L);
        bottomSheet.addHeader(epgHeader);
        BaseProvider baseProvider7 = playlistEntry.session;
        (baseProvider7 != null ? baseProvider7 : null).buildSettings(bottomSheet, this, Closeables.hiddenString(8637179232256L, labels));
        Provider provider6 = playlistEntry.provider;
        if (!(provider6 != null ? provider6 : null).isSpecial()) {
            // A shift that is missing, unparsable as a base-10 integer or zero gives a null
            // Timeout, and the item then has no subtitle.
            String shiftValue = lockedCache.get(Closeables.hiddenString(8654359101440L, labels));
            Integer shift;
            if (shiftValue != null) {
                shift = NumberParser.parse(10, shiftValue);
            } else {
                shift = null;
            }
            // Values from -12 to 12 are hours, anything else is taken as seconds
            Timeout epgShift;
            if (shift != null && shift.intValue() != 0) {
                // Worked through: a stored "3" falls in -12..12 and becomes 3 hours; "-5" becomes
                // minus 5 hours; "3600" is outside the range and becomes 3600 seconds, that is
                // 3,600,000 ms.
                if (new IntProgression(-12, 12, 1).contains(shift)) {
                    epgShift = new Timeout(StringUtils.hoursToMillis(shift));
                } else {
                    epgShift = new Timeout((long) (shift.doubleValue() * 1000L));
                }
            } else {
                epgShift = null;
            }
            String formattedShift;
            // formatDuration turns the Timeout's millis into the subtitle text; DismissAction gets
            // the Timeout object itself, which is null when there is no shift.
            if (epgShift == null) {
                formattedShift = null;
            } else {
                LazyThreadLocal<SimpleDateFormat> formatter = DurationFormat.formatter;
                formattedShift = DurationFormat.formatDuration(epgShift.millis);
            }
            String shiftTitle = BaseApplication.AppAccess.get().getString(R.string.cfg_time_shift_from_utc);
            Closeables.hiddenString(8675833937920L);
            BottomSheet.addItem$default(bottomSheet, shiftTitle, formattedShift, null, false, false, new DividerItem(66), null, null, null, null, null, false, null, null, false, new DismissAction(this, 12, epgShift), 65500);
            String disableEpgTitle = BaseApplication.AppAccess.get().getString(R.string.disable_provider_epg);
            Closeables.hiddenString(8744553414656L);
            addToggleItem(bottomSheet, disableEpgTitle, Closeables.hiddenString(8808977924096L, labels), false);
            String epgTitle1 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg);
            Closeables.hiddenString(8834747727872L);
            // EPG source 1 uses mask 40, so it is shown disabled with its divider and no icon.
            // Sources 2 to 5 use mask 32 and stay enabled. Each source has its own DividerItem,
            // numbered 3 to 7.
            addProviderItem$default(this, bottomSheet, epgTitle1.concat(" 1"), Closeables.hiddenString(8899172237312L, labels), new DividerItem(3), null, 40);
            String epgTitle2 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg);
            Closeables.hiddenString(8920647073792L);
            addProviderItem$default(this, bottomSheet, epgTitle2.concat(" 2"), Closeables.hiddenString(8985071583232L, labels), new DividerItem(4), null, 32);
            String epgTitle3 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg);
            Closeables.hiddenString(9010841387008L);
            addProviderItem$default(this, bottomSheet, epgTitle3.concat(" 3"), Closeables.hiddenString(9075265896448L, labels), new DividerItem(5), null, 32);
            String epgTitle4 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg);
            Closeables.hiddenString(9101035700224L);
            addProviderItem$default(this, bottomSheet, epgTitle4.concat(" 4"), Closeables.hiddenString(9165460209664L, labels), new DividerItem(6), null, 32);
            String epgTitle5 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg);
            Closeables.hiddenString(9191230013440L);
            addProviderItem$default(this, bottomSheet, epgTitle5.concat(" 5"), Closeables.hiddenString(9255654522880L, labels), new DividerItem(7), null, 32);
        }
        // The sheet is shown only after every section and every session hook has added its items.
        bottomSheet.show(this.activity);
    }

    /**
     * Opens a sheet with one item per category name in list, showing that category's stored new
     * name as the subtitle, or nothing if it has none.
     */
    public final void buildCategoryRenameMenu(List<String> list) {
        LockedCache<String, String> lockedCache = this.providerConfig.attributes;
        String[] labels = UnitLabels.labels;
        String renames = lockedCache.get(Closeables.hiddenString(9277129359360L, labels));
        Map map;
        if (renames != null) {
            // The stored string is a comma-separated list of "old=new" parts;
            // "News=Info,Kids=Children" maps News to Info and Kids to Children.
            Iterable parts = StringChecks.split(renames, new char[]{','}, 6);
            int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOf(parts));
            // The map size comes from mapCapacity, with a floor of 16, so a short list still
            // starts at the usual default capacity.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            map = new LinkedHashMap<>(initialCapacity);
            for (String part : (Iterable<String>) parts) {
                // A later part with the same old name replaces the earlier one, since put keeps
                // the last value. The part itself is passed as the fallback for the value.
                map.put(StringChecks.substringBefore(part, '='), StringChecks.substringAfter('=', part, part));
            }
        } else {
            map = EmptyMaps.INSTANCE;
        }
        // Copying into a new LinkedHashMap gives the row actions one map they can change, kept
        // apart from both the parsed map and the shared empty map.
        LinkedHashMap renameMap = new LinkedHashMap<>(map);
        BaseApplication baseApplication = BaseApplication.instance;
        String renameTitle = BaseApplication.AppAccess.get().getString(R.string.rename_provider_categories);
        Closeables.hiddenString(9307194130432L, labels);
        String liveTitle = BaseApplication.AppAccess.get().getString(R.string.menu_live);
        Closeables.hiddenString(9375913607168L, labels);
        String sheetTitle = m5_2.j(renameTitle, " (", liveTitle, ")");
        ResetSourceAction resetSourceAction = new ResetSourceAction(1, this);
        BottomSheet bottomSheet = new BottomSheet(4, sheetTitle, resetSourceAction);
        // Every TaskRunner receives the same list and the same renameMap, so a rename made from
        // one row is visible to the others; a name repeated in list gives a repeated row.
        for (String category : list) {
            BottomSheet.addItem$default(bottomSheet, category, (CharSequence) renameMap.get(category), null, false, false, null, null, null, null, null, null, false, null, null, false, new TaskRunner(category, this, list, renameMap), 65532);
        }
        bottomSheet.show(this.activity);
    }
}
