/*
 * A contract for an entry with an active state and an optional subtitle, which is null unless
 * overridden.
 */
package app.actions;

public interface ToggleAction {
    boolean isActive();

    default String getSubtitle() {
        return null;
    }
}
