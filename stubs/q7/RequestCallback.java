// Stand-in for the Cast library's request callback (package q7): told when a request is sent and
// when it finishes with a status (0 for success).
package q7;

public interface RequestCallback {
    void onRequestSent(long time);

    void onRequestFinished(Object value, long time, int status);
}
