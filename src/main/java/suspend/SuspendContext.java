package suspend;

/**
 * The continuation that an image request's interceptors run in.
 */
public interface SuspendContext {
}
