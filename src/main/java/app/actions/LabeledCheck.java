package app.actions;

/**
 * A condition checked before a screen opens, with the message shown when it fails.
 */
public interface LabeledCheck {
    boolean isNetworkRestricted();

    /**
     * The message telling why the check fails, or null while the network is there.
     */
    String getNoNetworkMessage();

    default boolean passes() {
        return getNoNetworkMessage() == null;
    }
}
