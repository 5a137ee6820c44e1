package listener;

/** Supplies a value when asked (a provider). */
public interface Listener {
    Object get();
}
