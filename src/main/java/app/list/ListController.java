package app.list;

/**
 * A list screen that can reload its rows; force reloads even when nothing is known to have
 * changed.
 */
public interface ListController {
    void refresh(boolean force);
}
