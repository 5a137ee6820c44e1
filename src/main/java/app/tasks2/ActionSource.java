package app.tasks2;

/**
 * What a MenuAction may be built for; that constructor keeps nothing of it and always builds
 * action 0, the pause forwarder.
 */
public interface ActionSource {
}
