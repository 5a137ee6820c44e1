/*
 * Three provider-menu actions, chosen by kind. Kind 0 opens the add-provider page in a custom tab,
 * with a signed device identifier in the query, a three-second Timeout and a PrefixFilter bound to
 * the providers dialog. Kind 1 rebuilds the menu. Any other kind builds a playlist entry for a
 * cached provider key and hands it to a PlaylistFileProvider.
 */
package app.providers.menu;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.Closeables;

import core.DeviceIdentity;
import core.DeviceSignature;

import db.k_2;

import app.tasks2.CustomTabOpener;

import kotlin.Unit;

import app.iptv.PrefixFilter;

import app.net.NetworkCache;

import app.playback.PlaylistStore;
import app.playback.Provider;

import studio.daldefen.ottnavigator.BaseApplication;

import app.core2.Timeout;

import player.StringFormat;

import app.ui.actions.PlaylistFileProvider;
import app.ui.actions.ProvidersDialog;

import app.units.UnitLabels;

public final class ProviderMenuClick implements ua.a_2 {
    public final int kind;
    public final ProviderMenu menu;

    public ProviderMenuClick(ProviderMenu providerMenu, int i) {
        this.kind = i;
        this.menu = providerMenu;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        ProviderMenu providerMenu = this.menu;
        switch (i) {
            case 0:
                ProvidersDialog providersDialog = providerMenu.providers;
                Activity activity = providerMenu.activity;
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(123536144334848L, labels);
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_add_provider);
                Closeables.hiddenString(123579094007808L, labels);
                // The device ID is signed, passed through k_2.Y together with two further strings,
                // and the result is appended after the device parameter of the page address.
                String deviceId = DeviceIdentity.get();
                Closeables.hiddenString(123643518517248L, labels);
                String url = app.text.Concat.concat("https://provider.example/service/addprovider?device=",
                        k_2.Y(DeviceSignature.sign(deviceId), Closeables.hiddenString(123703648059392L, labels),
                                Closeables.hiddenString(123712237993984L, labels), false));
                // Three seconds becomes 3 * 1000 = 3000 ms for the Timeout.
                long timeoutMillis = (long) (Integer.valueOf(3).doubleValue() * 1000L);
                new CustomTabOpener(string, url, false, new Timeout(timeoutMillis),
                        new PrefixFilter(activity, 7, providersDialog)).show(activity);
                return Unit.INSTANCE;
            case 1:
                providerMenu.populate(null);
                return Unit.INSTANCE;
            default:
                String key = NetworkCache.get(82);
                Provider p = PlaylistStore.find(key);
                // A key that matches no provider ends the action here without showing anything.
                if (p == null) {
                    return Unit.INSTANCE;
                }
                String b = p.getDisplayName();
                // The entry pairs the cached key with the provider's display name and the provider
                // itself.
                PlaylistStore.PlaylistEntry playlistEntry = new PlaylistStore.PlaylistEntry(key, b, p);
                // The entry's url is its id followed by ".playlist", so the id abc gives
                // abc.playlist; the same string is passed to the file provider.
                String playlistUrl = playlistEntry.url = StringFormat.concat(playlistEntry.id, ".playlist");
                new PlaylistFileProvider(providerMenu.activity, providerMenu.providers, playlistUrl, playlistEntry);
                return Unit.INSTANCE;
        }
    }
}
