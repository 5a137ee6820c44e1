package events;

/** A listener that ListenerRegistry tells of a setting's new value. */
public interface Listener {
    void onValue(String value);
}
