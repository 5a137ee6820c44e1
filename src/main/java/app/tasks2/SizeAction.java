package app.tasks2;

/**
 * What the PiP size menu runs when it closes, as the place menu runs its PlayerAction: a deferred
 * action that the menu's sheet calls through execute().
 */
public interface SizeAction extends DeferredAction {
}
