/*
 * Keeps the list of user profiles and the active profile in static state, and builds the
 * bottom-sheet menus used to view and edit them. loadProfiles fills profiles and currentProfile
 * from stored configuration, and removeProfile and setActiveProfile write the list back through
 * ConfigRegistry.profiles. Both loadProfiles and setActiveProfile point ConfigLoader.scope at the
 * active profile and clear its cache, so later settings reads follow that profile. The menus open
 * one another: showProfilesList leads to the per-profile options sheet, whose autoDismiss callback
 * reopens the list. When syncEnabled is false, the list holds only the current profile, and
 * removeProfile and setActiveProfile do nothing.
 */
package app.channels;

import android.app.Activity;

import app.collections.ListUtils;
import app.core.DelayedCallback;
import app.core.DeviceInfo;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.iptv.SortComparator;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.items.DividerItem;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.Preference;
import app.playstate.ProfilePayload;
import app.profiles.NamedItem;
import app.serial.StringUtils;
import app.settings.AppConfig;
import app.settings.AppSettings;
import app.tasks.AppConstantsSupplier;
import app.tasks.SettingsSupplier;
import app.tasks2.ActionDispatcher;
import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.DeferredActionTask;
import app.tasks2.DismissAction;
import app.tasks2.EntryPredicate;
import app.tasks2.TextInputDialog;
import app.tasks2.ToggleAction;
import app.util.ObjectUtils;
import app.util2.MiscUtils;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileManager {
    /**
     * The list reference is replaced by loadProfiles and removeProfile rather than edited, though
     * setActiveProfile changes the active flags of its items in place. Loops over it iterate a
     * snapshot.
     */
    public static CopyOnWriteArrayList<NamedItem> profiles = new CopyOnWriteArrayList<>();
    /**
     * Placeholder built the same way as the fallback profiles in loadProfiles, used until
     * loadProfiles or setActiveProfile assigns another.
     */
    public static NamedItem currentProfile = new NamedItem(0, 24, "default", true);
    /**
     * Read once, when the class loads.
     */
    public static final boolean syncEnabled = AppConfig.Flags.profilesEnabled;
    public static final int defaultIconSize;
    public static final int fallbackIconSize;
    public static final Lazy iconByName;

    static {
        // defaultIconSize is returned for a default profile, and fallbackIconSize for an icon name
        // that the map lacks.
        defaultIconSize = 8;
        fallbackIconSize = 2084;
        AppConstantsSupplier supplier = new AppConstantsSupplier(22);
        // The name-to-icon map is built by the supplier on first access rather than when the class
        // loads.
        iconByName = new Lazy<>(supplier);
    }

    /**
     * A default profile ignores its iconName entirely; otherwise the name is looked up in the lazy
     * map, and a name the map lacks gives fallbackIconSize.
     */
    public static int getIconSize(NamedItem item) {
        if (item.isDefault) {
            return defaultIconSize;
        }
        Integer icon = (Integer) ((Map) iconByName.getValue()).get(item.iconName);
        if (icon != null) {
            return icon;
        }
        return fallbackIconSize;
    }

    public static void loadProfiles() {
        if (!syncEnabled) {
            List<NamedItem> list = Collections.singletonList(currentProfile);
            profiles = new CopyOnWriteArrayList<>(list);
            return;
        }
        // A missing entry or a null payload falls back to a list holding one new default profile.
        CacheEntry entry = ConfigLoader.get(ConfigRegistry.profiles, null);
        ProfilePayload payload;
        if (entry == null || (payload = (ProfilePayload) entry.payload) == null) {
            List<NamedItem> list = Collections.singletonList(new NamedItem(0, 24, "default", true));
            payload = new ProfilePayload(list);
        }
        List stored = payload.profiles;
        profiles = new CopyOnWriteArrayList<>(stored);
        NamedItem active = null;
        // The first profile flagged active wins, and any later active flags are ignored.
        for (NamedItem item : profiles) {
            if (item.active) {
                active = item;
                break;
            }
        }
        // With no profile flagged, the first stored one is used, or a new default profile if the
        // list is empty; that new profile is not added to profiles.
        if (active == null) {
            active = ListUtils.firstOrNull(profiles);
            if (active == null) {
                active = new NamedItem(0, 24, "default", true);
            }
        }
        // A non-default profile scopes settings by its id, and the default profile clears the
        // scope. The cache is evicted and the store flushed so values from the previous scope are
        // not served.
        ConfigLoader.scope = !active.isDefault ? String.valueOf(active.id) : null;
        ConfigLoader.cache.evictAll();
        ConfigLoader.store.flush();
        currentProfile = active;
    }

    public static boolean isProfileRequestAllowed(PlaylistStore.PlaylistEntry entry) {
        // A null result from trimToNull, or an id that matches no known profile, allows the
        // request. An id of a known profile allows it only when it is the current one. For
        // example, prf "3" with profiles 0 and 3 and current profile 0 returns false.
        String profileId = StringUtils.trimToNull(entry.attributes.get("prf"));
        if (profileId != null) {
            for (NamedItem item : profiles) {
                if (ObjectUtils.areEqual(String.valueOf(item.id), profileId)) {
                    return profileId.equals(String.valueOf(currentProfile.id));
                }
            }
        }
        return true;
    }

    /** Replaces the stored profile having the same id with the given one and persists the list. */
    public static void removeProfile(NamedItem profile) {
        // Skipped for the default profile and when syncing is off. For example, saving profile 3
        // from [0, 3, 5] gives [0, 5, 3]: the edited profile moves to the end.
        if (syncEnabled && !profile.isDefault) {
            ArrayList list = new ArrayList<>();
            for (NamedItem item : profiles) {
                if (item.id != profile.id) {
                    list.add(item);
                }
            }
            ArrayList updated = ListUtils.plus(list, profile);
            profiles = new CopyOnWriteArrayList<>(updated);
            ConfigRegistry.profiles.save(new CacheEntry(null, null, new ProfilePayload(ListUtils.copyOf(profiles)), 7));
        }
    }

    /**
     * Which items the sheet shows depends on the profile's flags. Activate appears only when the
     * profile is inactive; rename, image and PIN only when it is not default; delete and
     * copy-settings only when it is neither default nor active.
     */
    public static void showProfileOptions(Activity activity, NamedItem profile, Function0 onDone) {
        String name = profile.name;
        boolean isDefault = profile.isDefault;
        BottomSheet sheet = new BottomSheet(6, name, null);
        sheet.isCancelable = true;
        sheet.autoDismiss = new Function0() {
            @Override
            public final Object invoke() {
                ProfileManager.showProfilesList(activity, onDone);
                return Unit.INSTANCE;
            }
        };
        if (!profile.active) {
            BottomSheet.addItem$default(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.btn_provider_activate),
                    null, null, false, false, null, null, null, null, null, Boolean.FALSE, false, null, null, false,
                    new Function0() {
                @Override
                public final Object invoke() {
                    // Activating passes a SettingsSupplier to setActiveProfile as its callback,
                    // not this sheet's onDone.
                    ProfileManager.setActiveProfile(profile, new SettingsSupplier(26));
                    return Unit.INSTANCE;
                }
            }, 64510);
        }
        if (!isDefault) {
            BottomSheet.addItem$default(sheet, BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename),
                    null, null, false, true, null, 1108, null, null, null, null, false, null, null, false,
                    new Function0() {
                @Override
                public final Object invoke() {
                    String title = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
                    TextInputDialog dialog = new TextInputDialog(title, false, null, 14);
                    TextInputDialog.setInitialText$default(dialog, profile.name, 2);
                    // The entered text goes to RenameCallback, which saves a changed name and then
                    // reopens this sheet.
                    dialog.showDialog(activity, null, new RenameCallback(activity, profile, onDone));
                    return Unit.INSTANCE;
                }
            }, 65454);
            BottomSheet.addItem$default(sheet, BaseApplication.AppAccess.get().getString(R.string.change_image),
                    null, null, false, true, null, getIconSize(profile), null, null, null, null, false, null, null, false,
                    new Function0() {
                @Override
                public final Object invoke() {
                    String title = BaseApplication.AppAccess.get().getString(R.string.change_image);
                    ReopenProfileCallback reopen = new ReopenProfileCallback(activity, profile, onDone);
                    // ReopenProfileCallback fills the same BottomSheet slot that showProfilesList
                    // fills with onDone, carrying what is needed to reopen these options.
                    BottomSheet iconSheet = new BottomSheet(4, title, reopen);
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) ProfileManager.iconByName.getValue()).entrySet()) {
                        String key = (String) entry.getKey();
                        int icon = ((Number) entry.getValue()).intValue();
                        // Every map entry becomes one item, marked selected when its key equals
                        // the profile's iconName; picking it runs IconSelectAction.
                        BottomSheet.addItem$default(iconSheet, key, null, null, ObjectUtils.areEqual(profile.iconName, key),
                                false, null, icon, null, null, null, null, false, null, null, false,
                                new IconSelectAction(profile, key, activity, onDone), 65462);
                    }
                    iconSheet.show(activity);
                    return Unit.INSTANCE;
                }
            }, 65454);
            // The row's value reads yes or no depending on whether a pin is set, and the dialog
            // opens with the current pin, which may be null.
            BottomSheet.addItem$default(sheet, "PIN",
                    profile.pin == null ? BaseApplication.AppAccess.get().getString(R.string.no)
                    : BaseApplication.AppAccess.get().getString(R.string.yes), null, false,
                    true, new DividerItem(40), null, null, null, null, null, false, null, null, false, new Function0() {
                @Override
                public final Object invoke() {
                    TextInputDialog dialog = new TextInputDialog("PIN", true, null, 12);
                    TextInputDialog.setInitialText$default(dialog, profile.pin, 2);
                    dialog.showDialog(activity, new PinConfirmCallback(activity, profile, onDone),
                            new PinEntryHandler(activity, profile, onDone));
                    return Unit.INSTANCE;
                }
            }, 65484);
        }
        if (!isDefault && !profile.active) {
            BottomSheet.addItem$default(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete),
                    null, null, false, true, null, 1665, null, null, null, null, false, null, null, false,
                    new Function0() {
                @Override
                public final Object invoke() {
                    String title = BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete);
                    PlaylistStoreAction confirm = new PlaylistStoreAction(activity, profile, onDone);
                    RemoveFavoriteAction cancel = new RemoveFavoriteAction(activity, profile, onDone);
                    // Deleting goes through a confirmation dialog that receives
                    // PlaylistStoreAction and RemoveFavoriteAction as its two actions.
                    BottomSheet.Confirm.showConfirm$default(activity, title, null, null, null, confirm, cancel, 28);
                    return Unit.INSTANCE;
                }
            }, 65454);
        }
        if (!isDefault && !profile.active) {
            BottomSheet.addItem$default(sheet,
                    BaseApplication.AppAccess.get().getString(R.string.copy_settings_to_this_profile),
                    null, null, false, false, new DividerItem(38), null, null, null, null, null, false, null, null, false,
                    new Function0() {
                @Override
                public final Object invoke() {
                    String profileId = String.valueOf(profile.id);
                    // Each preference that passes EntryPredicate(21) is copied to this profile's
                    // key, and the store is flushed once after the loop.
                    for (Preference preference : (List<Preference>) Preference.Registry.filter(new EntryPredicate(21))) {
                        ConfigLoader.copyTo(preference, ConfigLoader.profileKey(preference, profileId), null);
                    }
                    ConfigLoader.store.flush();
                    return Unit.INSTANCE;
                }
            }, 65502);
        }
        sheet.autoDismiss = new Function0() {
            @Override
            public final Object invoke() {
                ProfileManager.showProfilesList(activity, onDone);
                return Unit.INSTANCE;
            }
        };
        sheet.show(activity);
    }

    /** The profile choice shown at startup when more than one profile exists: the profiles menu. */
    public static void showSelector(d1.q_2 activity) {
        showProfilesMenu(activity);
    }

    public static void showProfilesMenu(d1.q_2 activity) {
        String title = BaseApplication.AppAccess.get().getString(R.string.user_profiles);
        BottomSheet sheet = new BottomSheet(title, new CallbackAction(activity, 0), true);
        // Profiles are ordered by SortComparator(1), each marked selected when active, and
        // choosing one runs DismissAction with that profile.
        for (NamedItem item : ListUtils.sorted(ListUtils.copyOf(profiles), new SortComparator(1))) {
            String name = item.name;
            int icon = getIconSize(item);
            BottomSheet.addItem$default(sheet, name, null, null, item.active, false, null, icon, null, null, null, null,
                    false, null, null, false, new DismissAction(item, 14, activity), 65462);
        }
        sheet.show(activity);
    }

    public static void showProfilesList(Activity activity, Function0 onDone) {
        String title = BaseApplication.AppAccess.get().getString(R.string.user_profiles);
        BottomSheet sheet = new BottomSheet(4, title, onDone);
        // Orders profiles by name, ignoring case in the default locale; for example, "bob" sorts
        // before "Carol". Empty names are compared as they are.
        for (NamedItem item : ListUtils.sorted(ListUtils.copyOf(profiles), new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                String firstName = ((NamedItem) first).name;
                String left = firstName.length() != 0 ? firstName.toLowerCase(Locale.getDefault()) : firstName;
                String secondName = ((NamedItem) second).name;
                return MiscUtils.nullSafeCompare(left,
                        secondName.length() != 0 ? secondName.toLowerCase(Locale.getDefault()) : secondName);
            }
        })) {
            String name = item.name;
            int icon = getIconSize(item);
            // Choosing a profile runs ActionTask2 with the activity, the profile and onDone.
            BottomSheet.addItem$default(sheet, name, null, null, item.active, true, null, icon, null, null, null, null,
                    false, null, null, false, new ActionTask2(10, activity, item, onDone), 65446);
        }
        // The add-new item always follows all the profiles.
        BottomSheet.addItem$default(sheet, BaseApplication.AppAccess.get().getString(R.string.add_new_item), null,
                null, false, true, null, 1794, null, null, null, null, false, null, null, false,
                new DeferredActionTask(1, activity, onDone), 65454);
        sheet.addHeader(BaseApplication.AppAccess.get().getString(R.string.menu_settings));
        // The chooser toggle appears only when isDebugBuild is false and more than one profile
        // exists.
        if (!DeviceInfo.isDebugBuild() && profiles.size() > 1) {
            String chooserTitle = BaseApplication.AppAccess.get().getString(R.string.cfg_ext_player_chooser);
            boolean chooserEnabled = AppSettings.externalChooser.isEnabled();
            BottomSheet.addItem$default(sheet, chooserTitle, null, new ActionDispatcher(15), false, false, null, null, null,
                    null, null, chooserEnabled, false, null, null, false, new ToggleAction(19), 64506);
        }
        sheet.show(activity);
    }

    public static void setActiveProfile(NamedItem profile, Function0 onDone) {
        // When syncing is off, nothing happens, and onDone is not run either.
        if (!syncEnabled) {
            return;
        }
        for (NamedItem item : profiles) {
            // The flag is set on every profile whose id matches and cleared on all the others.
            item.active = item.id == profile.id;
        }
        ConfigRegistry.profiles.save(new CacheEntry(null, null, new ProfilePayload(ListUtils.copyOf(profiles)), 7));
        // currentProfile becomes the passed object, which can be a different instance from the one
        // flagged in profiles.
        currentProfile = profile;
        ConfigLoader.scope = !profile.isDefault ? String.valueOf(profile.id) : null;
        ConfigLoader.cache.evictAll();
        ConfigLoader.store.flush();
        // After the settings scope changes, StudioCache entries are cleared, and then onDone is
        // scheduled through DelayedCallback.
        StudioCache.EntryStore.entries.clear();
        NetworkUtils.scheduleDefault(new DelayedCallback(onDone, 1));
    }

    /** Orders pairs by their first value. */
    public static final class NameComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            // Both first values are cast to String, so a pair whose first value is not a String
            // throws ClassCastException.
            return MiscUtils.nullSafeCompare((String) ((Pair) first).first, (String) ((Pair) second).first);
        }
    }

    /**
     * When run, opens the options sheet for a profile and reports any Exception to NetworkUtils
     * instead of letting it escape the Runnable.
     */
    public static final class ProfileLoadTask implements Runnable {
        public final Activity activity;
        public final NamedItem profile;
        public final Function0 onDone;

        public ProfileLoadTask(Activity activity, NamedItem profile, Function0 onDone) {
            this.activity = activity;
            this.profile = profile;
            this.onDone = onDone;
        }

        @Override
        public final void run() {
            try {
                ProfileManager.showProfileOptions(activity, profile, onDone);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * Runs a Function0 as a Runnable, reporting any Exception instead of propagating it; Errors
     * still propagate.
     */
    public static final class CallbackTask implements Runnable {
        public final Function0 action;

        public CallbackTask(Function0 action) {
            this.action = action;
        }

        @Override
        public final void run() {
            try {
                action.invoke();
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }
}
