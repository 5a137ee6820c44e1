// Stand-in for the Play services connection of one API client (the app's copy of the GMS client
// machinery): it holds the client and the listener registrations made through it. There is no
// Play services host to connect to, so a suspended connection and an update change nothing.
package api.call;

import java.util.HashMap;

public final class ConnectionContext {
    public final t7.a_2.e_2 client;
    public final HashMap<Registry.RegistryKey, Registration> registrations = new HashMap<>();

    public ConnectionContext(t7.a_2.e_2 client) {
        this.client = client;
    }

    /**
     * The connection was suspended for the given cause: its registrations no longer hold.
     */
    public final void handle(int cause) {
        this.registrations.clear();
    }

    /**
     * Brings the connection state up to date; with no host there is nothing to update.
     */
    public final void update() {
    }
}
