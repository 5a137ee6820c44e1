/*
 * Opens a screen for editing a provider entry, or creating one from a provider. EditLauncher.start
 * checks the provider and entry, keeps the dialog being edited in a static weak reference, and
 * starts this activity with the provider id under "prov_tpl" and the entry id under "prov_id".
 * onCreate reads those extras back, copies them into an argument bundle under keys from
 * Closeables.hiddenString, and commits an ActivityScreen into the content view. Companion.start
 * and EditLauncher.open both forward to EditLauncher.start.
 */
package studio.daldefen.ottnavigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.BaseActivity;

import app.channels.Closeables;

import com.google.android.gms.internal.play_billing.z5_2;

import app.core.ImageUrls;
import app.core.LocaleHelper;
import app.core.UiHelper;

import d1.a_2;
import d1.d0_2;

import app.playback.PlaylistStore;
import app.playback.Provider;

import app.ui.actions.ActivityScreen;
import app.ui.actions.ProvidersDialog;

import app.units.UnitLabels;

import java.lang.ref.WeakReference;

public final class EditProviderActivity extends BaseActivity {
    /**
     * Set by EditLauncher.start just before the launch and reset to null on each call, so a dialog
     * from an earlier edit is not left behind. The weak reference does not keep that dialog alive.
     */
    public static WeakReference<ProvidersDialog> editedProviderRef;

    @Override
    public final String getScreenTag() {
        return (String) ImageUrls.directorUrl.getValue();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale is applied before super.attachBaseContext, so the activity's base context
        // carries the chosen language from the start.
        String language = LocaleHelper.getLanguage2(newBase);
        super.attachBaseContext(LocaleHelper.applyLocale(newBase, language, false));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When StudioCache.isDisabled is set, the activity stays empty: no screen is added.
        if (StudioCache.isDisabled) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        String providerTemplate = extras != null ? extras.getString("prov_tpl") : null;
        String providerId = extras != null ? extras.getString("prov_id") : null;
        ActivityScreen screen = new ActivityScreen();
        Bundle args = new Bundle();
        String[] labels = UnitLabels.labels;
        // Each key is put only when its extra was sent. A launch without an entry therefore leaves
        // the "prov_id" argument absent rather than null.
        if (providerTemplate != null) {
            String key = Closeables.hiddenString(113799453474816L, labels);
            args.putString(key, providerTemplate);
        }
        if (providerId != null) {
            String key = Closeables.hiddenString(113838108180480L, labels);
            args.putString(key, providerId);
        }
        screen.P(args);
        d0_2 manager = v();
        a_2 transaction = new a_2(manager);
        transaction.d(android.R.id.content, screen);
        transaction.f(true);
    }

    /** EditLauncher under the name that the provider list's edit row calls. */
    public static final class Companion {
        public static void start(Activity activity, Provider provider, PlaylistStore.PlaylistEntry entry, ProvidersDialog editedProvider) {
            EditLauncher.start(activity, provider, entry, editedProvider);
        }
    }

    /**
     * Single entry point that the two forwarding methods reach; it validates the request before
     * any activity is started.
     */
    public static final class EditLauncher {
        /** start under the name that the playlist file import calls. */
        public static void open(Activity activity, Provider provider, PlaylistStore.PlaylistEntry entry, ProvidersDialog editedProvider) {
            start(activity, provider, entry, editedProvider);
        }

        public static void start(Activity activity, Provider provider, PlaylistStore.PlaylistEntry entry, ProvidersDialog editedProvider) {
            // A null provider or a disabled studio makes the call do nothing, and the static
            // reference keeps its old value.
            if (StudioCache.isDisabled || provider == null) {
                return;
            }
            // An existing entry that canRemove rejects only gets the can_not_be_edited message;
            // the edit screen is not opened.
            if (entry != null && !entry.canRemove()) {
                boolean uiEnabled = UiHelper.enabled;
                BaseApplication app = BaseApplication.instance;
                z5_2.m(appnovatica.tv.R.string.can_not_be_edited, activity, null);
                return;
            }
            EditProviderActivity.editedProviderRef = null;
            if (editedProvider != null) {
                EditProviderActivity.editedProviderRef = new WeakReference<>(editedProvider);
            }
            Intent intent = new Intent(activity, EditProviderActivity.class);
            Bundle args = new Bundle();
            args.putString("prov_tpl", provider.id);
            if (entry != null) {
                // Bundle extras here are strings, so the entry id is converted with
                // String.valueOf, and onCreate reads it back with getString.
                args.putString("prov_id", String.valueOf(entry.id));
            }
            intent.putExtras(args);
            activity.startActivity(intent);
        }
    }
}
