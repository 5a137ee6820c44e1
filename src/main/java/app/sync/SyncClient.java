package app.sync;

import app.core.ProviderSettingsMenu;
import app.engine.RequestSpec;

/**
 * The provider settings menu as a client of its provider's requests: request edits the entry's
 * request options, and restart saves the provider list and rebuilds the menu so the new options
 * are used from the next request on.
 */
public final class SyncClient {
    /** The client whose requests run now; cleared before a restart. */
    public static SyncClient current;

    public final ProviderSettingsMenu menu;
    public final RequestSpec.Builder request;

    public SyncClient(ProviderSettingsMenu menu) {
        this.menu = menu;
        this.request = new RequestSpec.Builder(menu.providerConfig.attributes);
    }

    public static void setCurrent(SyncClient client) {
        current = client;
    }

    public final void restart() {
        ProviderSettingsMenu.saveProviderList(null);
        this.menu.refresh();
        current = this;
    }
}
