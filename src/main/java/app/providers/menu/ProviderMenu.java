/*
 * Builds and shows the bottom sheet for adding a provider, and holds the small actions and
 * runnables that its rows and dialogs call back into. populate reads the provider list through a
 * Lazy, adds a row for each enabled provider, and then adds playlist, QR, middleware, extended,
 * backup, debug and help rows as flags allow. Each row's action keeps a reference to this menu.
 * When fired, it forwards a provider to messages, opens a dialog or calls populate again. The
 * activity, providers dialog and callback are fixed at construction and read by these helpers.
 */
package app.providers.menu;

import app.actions.ChoiceSupplier;
import app.actions.SettingsSupplier;
import app.actions.SettingsSupplier2;

import android.app.Activity;
import android.content.SharedPreferences;

import appnovatica.tv.R;

import app.backup.BackupMenu;

import app.channels.Closeables;

import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core.LocaleHelper;
import app.core.UiHelper;

import app.tasks2.ApplyProviderDialog;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchingCallback;
import app.tasks2.ErrorDialog;

import app.lang.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.playback.PlaylistStore;
import app.playback.Provider;

import app.core3.ProfileMatcher;

import app.serial.StringUtils;

import app.settings.ActionMenu;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import app.core2.NetworkUtils;

import app.tasks.ActionTask;
import app.tasks.DispatchTask;
import tasks.ProviderListTask;

import app.ui.actions.ProvidersDialog;

import app.units.UnitLabels;

import app.items.DividerItem;

public final class ProviderMenu {
    /**
     * Host activity, passed to the sheet and to the dialogs the helpers open.
     */
    public final Activity activity;
    /**
     * Providers dialog: RefreshAction refreshes its items, and the backup row dismisses it before
     * the backup prompt opens.
     */
    public final ProvidersDialog providers;
    /**
     * Receives the provider behind a tapped row, from ProviderMenuCallback, ProviderMenuTask and
     * the click classes.
     */
    public final DispatchingCallback messages;
    /** The same callback, as the provider rows of the menu hand a provider to it. */
    public final app.tasks2.ProviderList providerList;

    /**
     * Reopens the menu with no subtitle; it is the action of the error dialog in
     * ShowNoPlaylistDialog.
     */
    public static final class PopulateAction implements ua.a_2 {
        public final ProviderMenu menu;

        public PopulateAction(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final Object b() {
            this.menu.populate(null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Behaves like PopulateAction; it is paired with ShowNoPlaylistDialogOnError.
     */
    public static final class PopulateOnError implements ua.a_2 {
        public final ProviderMenu menu;

        public PopulateOnError(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final Object b() {
            this.menu.populate(null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Given to ApplyProviderDialog; when run, it refreshes the items of the providers dialog.
     */
    public static final class RefreshAction implements ua.a_2 {
        public final ProviderMenu menu;

        public RefreshAction(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final Object b() {
            this.menu.providers.refreshItems();
            return Unit.INSTANCE;
        }
    }

    /** ProviderNameComparator under the name that the settings supplier sorts with. */
    public static final class ProviderComparator<T> implements Comparator {
        private final ProviderNameComparator<T> byName = new ProviderNameComparator<>();

        @Override
        public final int compare(Object obj, Object obj2) {
            return byName.compare(obj, obj2);
        }
    }

    /**
     * Orders providers by display name without regard to case. Each non-empty name is lowered in
     * the default locale, and both lowered names go to eb.z_2.p; for example, "Beta" and "alpha"
     * are compared as "beta" and "alpha".
     */
    public static final class ProviderNameComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            String str = ((Provider) obj).getDisplayName();
            int length = str.length();
            String[] strArr = UnitLabels.labels;
            // An empty name is kept as it is and skips the locale lookup.
            if (length != 0) {
                Locale locale = Locale.getDefault();
                Closeables.hiddenString(127401614901248L, strArr);
                str = str.toLowerCase(locale);
                Closeables.hiddenString(127470334377984L, strArr);
            }
            String str2 = ((Provider) obj2).getDisplayName();
            if (str2.length() != 0) {
                Locale locale2 = Locale.getDefault();
                Closeables.hiddenString(127543348822016L, strArr);
                str2 = str2.toLowerCase(locale2);
                Closeables.hiddenString(127612068298752L, strArr);
            }
            return eb.z_2.p(str, str2);
        }
    }

    /**
     * Shows the no-live-playlist error with PopulateAction as its action, so the menu can be
     * rebuilt. A failure while building or showing the dialog is reported through NetworkUtils
     * instead of being thrown.
     */
    public static final class ShowNoPlaylistDialog implements Runnable {
        public final ProviderMenu menu;

        public ShowNoPlaylistDialog(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final void run() {
            ProviderMenu providerMenu = this.menu;
            try {
                String string = BaseApplication.AppAccess.get()
                        .getString(R.string.menu_error_require_live_but_no_playlist_text);
                Closeables.hiddenString(127268470915072L, UnitLabels.labels);
                PopulateAction populateAction = new PopulateAction(providerMenu);
                new ErrorDialog(null, string, populateAction).show(providerMenu.activity);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * Counterpart of ShowNoPlaylistDialog that reopens the menu through PopulateOnError; failures
     * are reported in the same way.
     */
    public static final class ShowNoPlaylistDialogOnError implements Runnable {
        public final ProviderMenu menu;

        public ShowNoPlaylistDialogOnError(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final void run() {
            ProviderMenu providerMenu = this.menu;
            try {
                String string = BaseApplication.AppAccess.get()
                        .getString(R.string.menu_error_require_live_but_no_playlist_text);
                Closeables.hiddenString(127337190391808L, UnitLabels.labels);
                PopulateOnError populateOnError = new PopulateOnError(providerMenu);
                new ErrorDialog(null, string, populateOnError).show(providerMenu.activity);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * Opens ApplyProviderDialog for one entry and provider, with a RefreshAction for this menu, so
     * the providers dialog is refreshed through it. Exceptions are reported, not rethrown.
     */
    public static final class ApplyProviderTask implements Runnable {
        public final PlaylistStore.PlaylistEntry entry;
        public final Provider provider;
        public final ProviderMenu menu;

        public ApplyProviderTask(PlaylistStore.PlaylistEntry entry, Provider provider, ProviderMenu providerMenu) {
            this.entry = entry;
            this.provider = provider;
            this.menu = providerMenu;
        }

        @Override
        public final void run() {
            ProviderMenu providerMenu = this.menu;
            try {
                new ApplyProviderDialog(this.entry, this.provider, new RefreshAction(providerMenu), 2)
                        .show(providerMenu.activity);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /** ShowNoPlaylistDialog under the name that the import link's steps use: nothing to import. */
    public static final class Step1 implements Runnable {
        public final ShowNoPlaylistDialog step;

        public Step1(ProviderMenu providerMenu) {
            this.step = new ShowNoPlaylistDialog(providerMenu);
        }

        @Override
        public final void run() {
            this.step.run();
        }
    }

    /** ShowNoPlaylistDialogOnError under the name that the import link's steps use: unknown provider. */
    public static final class Step2 implements Runnable {
        public final ShowNoPlaylistDialogOnError step;

        public Step2(ProviderMenu providerMenu) {
            this.step = new ShowNoPlaylistDialogOnError(providerMenu);
        }

        @Override
        public final void run() {
            this.step.run();
        }
    }

    /** ApplyProviderTask under the name that the import link's steps use: the new entry is applied. */
    public static final class Step3 implements Runnable {
        public final ApplyProviderTask step;

        public Step3(PlaylistStore.PlaylistEntry entry, Provider provider, ProviderMenu providerMenu) {
            this.step = new ApplyProviderTask(entry, provider, providerMenu);
        }

        @Override
        public final void run() {
            this.step.run();
        }
    }

    /**
     * Calls askNameOrUrl on a new BackupMenu built on the menu's activity. ProviderMenuTask
     * schedules it after dismissing the providers dialog, and any exception is reported.
     */
    public static final class BackupMenuTask implements Runnable {
        public final ProviderMenu menu;

        public BackupMenuTask(ProviderMenu providerMenu) {
            this.menu = providerMenu;
        }

        @Override
        public final void run() {
            try {
                new BackupMenu(this.menu.activity, null, null, 28).askNameOrUrl();
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * The callback is stored twice, as messages and as providerList, so both final fields refer to
     * one object.
     */
    public ProviderMenu(Activity activity, ProvidersDialog providersDialog, DispatchingCallback dispatchingCallback) {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(125692217917440L, strArr);
        Closeables.hiddenString(125709397786624L, strArr);
        Closeables.hiddenString(125739462557696L, strArr);
        this.activity = activity;
        this.providers = providersDialog;
        this.messages = dispatchingCallback;
        this.providerList = dispatchingCallback;
    }

    /**
     * Builds a new sheet on each call and shows it; a non-null str is added as a subtitle under
     * the title. Nothing is built or shown while StudioCache.isDisabled is set.
     */
    public final void populate(String str) {
        if (StudioCache.isDisabled) {
            return;
        }
        String string = BaseApplication.AppAccess.get().getString(R.string.btn_add_provider);
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(125791002165248L, strArr);
        BottomSheet bottomSheet = new BottomSheet(6, string, null);
        if (str != null) {
            BottomSheet.addSubtitle(bottomSheet, str, null, 2);
        }
        // The provider list and a boolean flag come from suppliers wrapped in Lazy. The list is
        // read here and again for the language-filtered row, and the flag is checked for the QR
        // and backup rows.
        SettingsSupplier listSupplier = new SettingsSupplier(28);
        Lazy lazy = new Lazy<>(listSupplier);
        SettingsSupplier2 flagSupplier = new SettingsSupplier2(27);
        Lazy lazy2 = new Lazy<>(flagSupplier);
        Iterable list = (List) lazy.getValue();
        ArrayList arrayList = new ArrayList<>();
        // A provider gets its own row only when its enabledCheck exists and returns true; a null
        // check drops the provider.
        for (Object next : list) {
            kotlin.jvm.functions.Function0<Boolean> action = ((Provider) next).enabledCheck;
            if (action != null && action.invoke().booleanValue()) {
                arrayList.add(next);
            }
        }
        int size = arrayList.size();
        // Each enabled provider becomes a row labelled with its display name; tapping it sends
        // that provider to messages through ProviderMenuCallback kind 0.
        for (int index = 0; index < size; index++) {
            Provider provider = (Provider) arrayList.get(index);
            String b = provider.getDisplayName();
            String string2 = BaseApplication.AppAccess.get().getString(R.string.provider_generic_list_desc);
            Closeables.hiddenString(125859721641984L, strArr);
            BottomSheet.addItem(bottomSheet, b, string2, null, false, false, null, 325, null, null, null, null, false,
                    null, null, false, new ProviderMenuCallback(this, 0, provider), 65468);
        }
        String string3 = BaseApplication.AppAccess.get().getString(R.string.provider_playlist);
        Closeables.hiddenString(125928441118720L, strArr);
        // The playlist row's ChoiceSupplier receives the same list Lazy. Tapping the row runs
        // ProviderMenuTask kind 0, which sends the provider found for NetworkCache key 26 to
        // messages.
        BottomSheet.addItem(bottomSheet, string3, Closeables.hiddenString(125992865628160L, strArr), null, false, false, null,
                531, null, null, null, null, false, new ChoiceSupplier(this, lazy), null, false,
                new ProviderMenuTask(this, 0), 61372);
        // The QR row is added on phones only and opens the add-provider page through
        // ProviderMenuClick kind 0.
        if (DeviceInfo.isPhone()) {
            // refreshSeconds is turned into milliseconds, so a value of 30 gives 30 000 ms, before
            // recent is worked out. The row then receives the negation of recent as its fifth
            // argument.
            long refreshMillis = (long) (Integer.valueOf(AppSettings.refreshSeconds.value()).doubleValue() * 1000L);
            boolean recent = StringUtils.hoursToMillis(4) + refreshMillis >= System.currentTimeMillis() + NetworkUtils.timeOffset
                    && !(Boolean) lazy2.getValue();
            String qrLabel = BaseApplication.AppAccess.get().getString(R.string.via_qr_code);
            Closeables.hiddenString(126173254254592L, strArr);
            BottomSheet.addItem(bottomSheet, qrLabel, null, null, false, !recent, null, 1074, null, null, null, null,
                    false, null, null, false, new ProviderMenuClick(this, 0), 65454);
        }
        if ((Boolean) lazy2.getValue() && !(Boolean) lazy2.getValue()) {
            String activateLabel = BaseApplication.AppAccess.get().getString(R.string.activate_by_id_number);
            Closeables.hiddenString(126241973731328L, strArr);
            BottomSheet.addItem(bottomSheet, activateLabel, null, null, false, false, null, 927, null, null, null, null,
                    false, null, null, false, new ActivationMenuClick(this, 0), 65470);
        }
        // Middleware section: three rows labelled with ImageUrls values, whose actions are
        // HelpMenuClick kind 0, ActionTask and DispatchTask. The first and third rows also get a
        // DividerItem.
        String middlewareHeader = BaseApplication.AppAccess.get().getString(R.string.provider_generic_middleware);
        Closeables.hiddenString(126310693208064L, strArr);
        bottomSheet.addHeader(middlewareHeader);
        BottomSheet.addItem(bottomSheet, (CharSequence) ImageUrls.thumbUrl.getValue(), null, null, false, false,
                new DividerItem(92), null, null, null, null, null, false, null, null, false, new HelpMenuClick(this, 0),
                65502);
        BottomSheet.addItem(bottomSheet, (CharSequence) ImageUrls.epgUrl.getValue(), null, null, false, false, null,
                2231, null, null, null, null, false, null, null, false, new ActionTask(29, this), 65470);
        BottomSheet.addItem(bottomSheet, (CharSequence) ImageUrls.tagUrl.getValue(), null, null, false, false,
                new DividerItem(15), null, null, null, null, null, false, null, null, false, new DispatchTask(29, this),
                65502);
        // Extended section. The language-filtered provider row below is added only when no profile
        // is selected and StudioCache.isSecondary is not set.
        String extendedHeader = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
        Closeables.hiddenString(126379412684800L, strArr);
        bottomSheet.addHeader(extendedHeader);
        if (ProfileMatcher.selectedId == null && !StudioCache.isSecondary) {
            // The language is resolved once and cached in LocaleHelper.cachedLanguage, so later
            // calls skip this block. It is the stored language setting, which defaults to the
            // ui-lang cache entry or else the device language. If sanitizing the stored value
            // yields null, that fallback is used instead.
            String cachedLanguage = LocaleHelper.cachedLanguage;
            if (cachedLanguage == null) {
                SharedPreferences preferences = r1.a_2.a(BaseApplication.AppAccess.get());
                String fallback = StudioCache.cache.get("ui-lang");
                if (fallback == null) {
                    fallback = Locale.getDefault().getLanguage();
                }
                cachedLanguage = StringUtils.sanitize(preferences.getString(Settings2.languageSetting.key, fallback));
                if (cachedLanguage == null) {
                    cachedLanguage = fallback;
                }
                LocaleHelper.cachedLanguage = cachedLanguage;
            }
            Iterable list2 = (List) lazy.getValue();
            ArrayList arrayList2 = new ArrayList<>();
            // Hidden providers and providers with bit 2 set in flags are skipped; for example,
            // flags 3 is skipped (3 & 2 = 2) and flags 1 is kept (1 & 2 = 0).
            for (Object next2 : list2) {
                Provider provider2 = (Provider) next2;
                if (provider2.hidden || (provider2.flags & 2) == 2) {
                    continue;
                }
                String[] groups = provider2.groups;
                // A provider with no groups always passes. Otherwise it passes when ia.i.m0 gives
                // a non-negative result for the cached language against its groups.
                if (groups.length == 0 || ia.i.m0(groups, cachedLanguage) >= 0) {
                    arrayList2.add(next2);
                }
            }
            // An empty result is turned into null, so no row is added for it.
            if (arrayList2.isEmpty()) {
                arrayList2 = null;
            }
            if (arrayList2 != null) {
                String string4 = BaseApplication.AppAccess.get().getString(R.string.provider_generic_list_desc);
                Closeables.hiddenString(126448132161536L, strArr);
                BottomSheet.addItem(bottomSheet, string4, null, null, false, false, null, 846, null, null, null, null,
                        false, null, null, false, new ProviderListTask(this, 28, arrayList2), 65470);
            }
        }
        // The backup row needs the menu feature flag set, StudioCache.isSecondary clear and the
        // Lazy flag false. Its ProviderMenuTask kind 1 dismisses the providers dialog and then
        // posts BackupMenuTask.
        if (ActionMenu.MenuFlags.featureEnabled && !StudioCache.isSecondary && !(Boolean) lazy2.getValue()) {
            String backupLabel = BaseApplication.AppAccess.get().getString(R.string.btn_backup_load);
            Closeables.hiddenString(126516851638272L, strArr);
            BottomSheet.addItem(bottomSheet, backupLabel, null, null, false, false, null, 215, null, null, null, null,
                    false, null, null, false, new ProviderMenuTask(this, 1), 65470);
        }
        // The playlist-file row appears only while AppFlags.debugEnabled is set, and uses
        // ProviderMenuClick kind 2.
        if (AppFlags.debugEnabled) {
            String fileLabel = BaseApplication.AppAccess.get().getString(R.string.provider_playlist_file);
            Closeables.hiddenString(126585571115008L, strArr);
            BottomSheet.addItem(bottomSheet, fileLabel, null, null, false, false, null, 993, null, null, null, null,
                    false, null, null, false, new ProviderMenuClick(this, 2), 65470);
        }
        // This row is added on every call; its ActivationMenuClick kind 1 sends a fixed provider
        // lookup to messages.
        BottomSheet.addItem(bottomSheet, Closeables.hiddenString(126649995624448L, strArr), null, null, false, false, null,
                1162, null, null, null, null, false, null, null, false, new ActivationMenuClick(this, 1), 65470);
        // The help row is added only when UiHelper.isPremiumAvailable returns true, and it opens
        // the help menu through HelpMenuClick kind 1.
        if (UiHelper.isPremiumAvailable()) {
            String helpLabel = BaseApplication.AppAccess.get().getString(R.string.prov_btn_help);
            Closeables.hiddenString(126705830199296L, strArr);
            BottomSheet.addItem(bottomSheet, helpLabel, null, null, false, false, null, 1572, null, null, null, null,
                    false, null, null, false, new HelpMenuClick(this, 1), 65470);
        }
        bottomSheet.display(this.activity);
    }
}
