package actions;

/**
 * One entry of an account reply: its key with the number of devices and of subscriptions that the
 * reply gives for it.
 */
public final class ActionEntry {
    public final String key;
    public final int devices;
    public final int subscriptions;

    public ActionEntry(String key, int devices, int subscriptions) {
        this.key = key;
        this.devices = devices;
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        return "ActionEntry(key=" + key + ", devices=" + devices + ", subscriptions=" + subscriptions + ")";
    }
}
