package actions;

/**
 * A hook that runs once when the app starts: a plain marker object that a lazy start value hands
 * out; nothing registers work on it in the first commit.
 */
public final class StartupHook {
}
