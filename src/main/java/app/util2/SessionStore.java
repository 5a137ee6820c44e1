package app.util2;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The playlist header attributes that carry a provider's session: the parser hands each of them,
 * by name and value, to the callback, which stores it on the account.
 */
public final class SessionStore {
    public final List<String> keys;
    public final Function2 callback;

    public SessionStore(List<String> keys, Function2 callback) {
        this.keys = keys;
        this.callback = callback;
    }
}
