// Stand-in for a Cast application session (package m7): only its request tracker.
package m7;

public class ApplicationSession {
    public final RequestTracker tracker = new RequestTracker();
}
