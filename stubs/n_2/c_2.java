package n_2;

/** Stand-in for a library callback that its owner switches on or off: a(enabled). */
public interface c_2 {
    void a(boolean enabled);
}
