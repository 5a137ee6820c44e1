package accounts;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.Settings2;

/**
 * A provider login that the account configuration hands over: run adds it to the playlist list as
 * an enabled entry and stores the list.
 */
public final class ProviderAccount implements Runnable {
    public final String type;
    public final String name;
    public final Provider provider;
    public final String url;
    public final String login;
    public final String password;
    public final String token;

    public ProviderAccount(String type, String name, Provider provider, String url, String login, String password, String token) {
        this.type = type;
        this.name = name;
        this.provider = provider;
        this.url = url;
        this.login = login;
        this.password = password;
        this.token = token;
    }

    @Override
    public final void run() {
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry(this.type, this.name, this.provider);
        entry.url = this.url;
        entry.login = this.login;
        entry.password = this.password;
        entry.token = this.token;
        entry.enabled = true;
        PlaylistStore.initItem(entry);
        ArrayList<PlaylistStore.PlaylistEntry> items = new ArrayList<>();
        Object current = PlaylistStore.allItems;
        if (current instanceof List) {
            items.addAll((List<PlaylistStore.PlaylistEntry>) current);
        }
        items.add(entry);
        PlaylistStore.INSTANCE.replaceItems(items, Settings2.preferences());
    }
}
