package api.call;

/** A remote call's body: runs with the connected client and the sink that takes its result. */
public interface ResultCallback {
    void accept(Object client, Object result);
}
