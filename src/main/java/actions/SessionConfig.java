package actions;

/**
 * The account session's configuration as the account server hands it out: the store the account
 * buys through. Empty while there is no session.
 */
public final class SessionConfig {
    public String store;
}
