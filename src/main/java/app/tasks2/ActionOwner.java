package app.tasks2;

/**
 * What an ActionDispatcher may be built for; that constructor keeps nothing of it and always
 * selects action 0.
 */
public interface ActionOwner {
}
