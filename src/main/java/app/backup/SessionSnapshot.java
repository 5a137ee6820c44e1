/*
 * Exports profiles and related data as one portable text string and imports such a string back.
 * saveSession packs data through an ActionDispatcher2 into MessagePack, compresses it, can encrypt
 * it with a key and IV taken from the padded password, Base64-encodes it and puts single-letter
 * flags in front. restoreSession undoes those steps, feeds the bytes to a ResponseHandler and then
 * reloads profiles, settings and providers as the options ask. Both build the same list of
 * non-default profile ids and refuse to run while TaskScheduler is busy or locked.
 */
package app.backup;

import android.util.Base64;

import app.actions.ProviderFlags;

import app.analytics.AnalyticsEvent;

import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.MigrationRunner;
import app.channels.PlaybackEvents;
import app.channels.ProfileManager;
import app.channels.TaskScheduler;

import app.core.AesDecryptor;
import app.core.TimeFormats;
import app.core.UiHelper;

import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderM;
import app.core2.ValuePacker;

import app.playback.PlaylistStore;

import app.playstate.ConfigLoader;

import app.profiles.NamedItem;

import app.reporting.EventReporter;

import app.settings.Settings2;

import app.tasks.SettingsSupplier;

import app.tasks2.ActionDispatcher2;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.ResponseHandler;

import app.units.UnitLabels;

import app.util2.MiscUtils;

import player.StringFormat;

import studio.daldefen.ottnavigator.StudioCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SessionSnapshot {

    /**
     * Serializes the visible profiles into a compressed, optionally encrypted string.
     * Returns null when there is nothing to export or encryption fails.
     */
    public static String saveSession(final BackupOptions options) {
        try {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(0L, labels);

        // When playlists are requested, the export needs at least one playlist that is not
        // excluded; an empty or fully excluded store gives null.
        if (options.includePlaylists) {
            Object playlists = PlaylistStore.allItems;
            if (((Collection) playlists).isEmpty()) {
                return null;
            }
            Iterator iterator = ((Iterable) playlists).iterator();
            // The loop stops at the first entry that is not excluded and goes on to the export;
            // running out of entries returns null.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
            } while (((PlaylistStore.PlaylistEntry) iterator.next()).isExcluded());
        }
        // profileNames gets the ids of the non-default profiles as strings, in ProfileManager
        // order, and goes to ActionDispatcher2.
        ArrayList<NamedItem> visibleProfiles = new ArrayList<>();
        for (NamedItem item : ProfileManager.profiles) {
            if (!item.isDefault) {
                visibleProfiles.add(item);
            }
        }
        List<String> profileNames = new ArrayList<>(ia.k_2.H(visibleProfiles));
        {
            Iterator it = visibleProfiles.iterator();
            while (it.hasNext()) {
                profileNames.add(String.valueOf(((NamedItem) it.next()).id));
            }
        }
        // While TaskScheduler reports busy or locked, export returns null, just as it does for
        // empty data.
        if (TaskScheduler.isBusy || TaskScheduler.isLocked) return null;

        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(options, 13, profileNames);
        byte[] jVar;
        // The buffer packer collects everything ActionDispatcher2 writes, and the bytes are taken
        // before the packer is closed.
        try (org.msgpack.core.MessageBufferPacker writer = org.msgpack.core.MessagePack.newDefaultBufferPacker()) {
            actionDispatcher2.a(new ValuePacker(writer));
            jVar = writer.toByteArray();
        }

        // Payloads that are too small count as nothing to export: under 8 bytes always, under 64
        // bytes unless StudioCache.isDisabled is set; a 40-byte payload is exported only when
        // isDisabled is true.
        if (jVar.length < 8 || (!StudioCache.isDisabled && jVar.length < 64)) {
            return null;
        }
        byte[] compressed = MiscUtils.compressBytes(SharedInstanceHolderM.format, jVar);
        String password = options.password;
        if (password != null) {
            Closeables.hiddenString(4964982194176L, labels);
            Closeables.hiddenString(4986457030656L, labels);
            byte[] segment;
            try {
                // Key bytes and IV bytes both come from the padded password in the same charset,
                // and restoreSession hands the same password to AesDecryptor.decrypt.
                String password1 = AesDecryptor.padKey(password);
                Charset charset = db.a_2.b;
                byte[] keyB1ytes = password1.getBytes(charset);
                Closeables.hiddenString(5050881540096L, labels);
                String algo1 = Closeables.hiddenString(5111011082240L, labels);
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyB1ytes, algo1);
                byte[] ivBytes = password1.getBytes(charset);
                Closeables.hiddenString(5128190951424L, labels);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
                Cipher cipher = Cipher.getInstance((String) AesDecryptor.cipherTransform.getValue());
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, secretKeySpec, ivParameterSpec);
                segment = cipher.doFinal(compressed);
            } catch (Exception e2221xception) {
                NetworkUtils.reportException(e2221xception, null);
                segment = null;
            }
            if (segment == null) return null;
            compressed = segment;
        }
        // Flag value 11 is Base64 NO_PADDING, NO_WRAP and URL_SAFE (1, 2 and 8), giving one line
        // of URL-safe text; restoreSession decodes with the same flags.
        String data = Base64.encodeToString(compressed, 11);
        // The capacity covers up to three flag letters, the two-character "0>" separator and the
        // data.
        StringBuilder main = new StringBuilder(5 + data.length());
        // p marks encrypted data, w mirrors StudioCache.isDisabled and e makes the importer report
        // an event; an encrypted export with notifyOnRestore gets p and then e in front of the
        // separator.
        if (options.password != null) {
            main.append('p');
        }
        if (StudioCache.isDisabled) {
            main.append('w');
        }
        if (options.notifyOnRestore) {
            main.append('e');
        }
        return StringFormat.appendToString(main, "0>", data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 0 = success
     * 1 = invalid, unsupported or currently unavailable data
     * 2 = the data is encrypted but no password was given
     * 3 = decryption failed
     */
    public static int restoreSession(String uri, BackupOptions2 options, String autoPlayUrl) {
        // Returns 1 for empty input, a busy or locked scheduler, a w flag that differs from the
        // current StudioCache.isDisabled, bad Base64, null bytes or undetectable compression.
        try {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(30064771072L, labels);
        Closeables.hiddenString(51539607552L, labels);
        if (uri.length() == 0) return 1;

        // The ids of non-default profiles are collected as in saveSession and given to the
        // ResponseHandler that applies the data.
        ArrayList<NamedItem> visibleProfiles = new ArrayList<>();
        for (NamedItem item : ProfileManager.profiles) {
            if (!item.isDefault) {
                visibleProfiles.add(item);
            }
        }
        List<String> collection = new ArrayList<>(ia.k_2.H(visibleProfiles));
        {
            Iterator iterator = visibleProfiles.iterator();
            while (iterator.hasNext()) {
                collection.add(String.valueOf(((NamedItem) iterator.next()).id));
            }
        }

        if (TaskScheduler.isBusy || TaskScheduler.isLocked) return 1;

        String tail = db.l_2.H0(uri, '>');
        db.m_2.O0(tail);

        // flags precede the trailing "0" of the header
        String keySegment = db.m_2.N0(1, tail);
        // Each flag is a presence test for one letter, matching the letters saveSession appends.
        boolean requiresPassword = db.l_2.d0(keySegment, 'p');
        boolean streamPasswordProtected = db.l_2.d0(keySegment, 'w');
        boolean readIndexFiles = db.l_2.d0(keySegment, 'e');
        // A backup made under a different isDisabled state is refused.
        if (streamPasswordProtected != StudioCache.isDisabled) {
            app.lang.Lazy logger = NetworkUtils.sharedLogger;
            return 1;
        }

        byte[] bytes;
        try {
            // Decoding uses the same flags 11 as saveSession; malformed Base64 throws
            // IllegalArgumentException, which maps to 1.
            bytes = Base64.decode(db.l_2.D0('>', uri, uri), 11);
        } catch (IllegalArgumentException unused) {
            app.lang.Lazy logger = NetworkUtils.sharedLogger;
            return 1;
        }

        // Encrypted data without a password returns 2 before any decryption is tried; a
        // GeneralSecurityException during decryption returns 3.
        if (requiresPassword) {
            String password = options.password;
            if (password == null) {
                return 2;
            }
            try {
                // lets javac accept the GeneralSecurityException handler
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                bytes = AesDecryptor.decrypt(password, bytes);
            } catch (GeneralSecurityException e) {
                app.lang.Lazy logger = NetworkUtils.sharedLogger;
                Closeables.hiddenString(81604378624L);
                return 3;
            }
        }
        if (bytes == null) {
            return 1;
        }

        InputStream decompressed = MiscUtils.detectAndDecompress(new BufferedInputStream(new ByteArrayInputStream(bytes)));
        if (decompressed == null) {
            return 1;
        }
        // Errors raised while unpacking or applying the data are not mapped to return codes; they
        // propagate through sneakyThrow.
        byte[] decompressed2 = MiscUtils.readAllBytes(decompressed);
        ResponseHandler handler = new ResponseHandler(options, 13, collection);
        try (org.msgpack.core.MessageUnpacker unpacker = org.msgpack.core.MessagePack.newDefaultUnpacker(new ByteArrayInputStream(decompressed2))) {
            handler.a(new ArrayUnpacker(unpacker));
        }

        // The restored data is already applied at this point, so migrations and loadProfiles work
        // on it.
        new MigrationRunner().runMigrations();
        CopyOnWriteArrayList<NamedItem> profiles = ProfileManager.profiles;
        ProfileManager.loadProfiles();
        if (options.includeSettings) {
            // Restoring settings refreshes the theme, applies settings again and clears the cached
            // UI attributes and day-hour labels, so no stale cached values remain.
            Settings2.ThemeSetting.refresh();
            AppInitializer.applySettings(true);
            boolean apiBroken = UiHelper.displayApiBroken;
            UiHelper.attrCache.evictAll();
            Arrays.fill(TimeFormats.dayHourLabels, null);
        }
        if (options.includeProviders) {
            TaskScheduler.provider.reload();
        }
        if (options.includeUserData) {
            // Bit 32 is set in ProviderFlags.flags, and listeners are notified only when the bit
            // was not already set, so a second restore fires nothing.
            int newFlags = ProviderFlags.flags | 32;
            if (newFlags != ProviderFlags.flags) {
                ProviderFlags.flags = newFlags;
                CopyOnWriteArrayList<PlaybackEvents.Listener> copyOnWriteArrayList = PlaybackEvents.listeners;
                PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
            }
            // Two config values are cleared by storing null under them.
            ConfigLoader.putValue(Closeables.hiddenString(111669149696L, labels), null);
            ConfigLoader.putValue(Closeables.hiddenString(128849018880L, labels), null);
        }
        // The current profile is activated again once all the steps above are done.
        ProfileManager.setActiveProfile(ProfileManager.currentProfile, new SettingsSupplier(26));
        // An analytics event carrying autoPlayUrl is reported only when the backup had the e flag
        // and a URL was supplied.
        if (readIndexFiles && autoPlayUrl != null) {
            new EventReporter();
            Closeables.hiddenString(138370961375232L, labels);
            String eventName = Closeables.hiddenString(138392436211712L, labels);
            Map params = Collections.singletonMap(Closeables.hiddenString(138452565753856L, labels), autoPlayUrl);
            EventReporter.report(new AnalyticsEvent(null, eventName, false, params), null, 6);
        }
        // 0 means the data was applied; failures inside parsing or applying throw instead of
        // returning a code.
        return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
