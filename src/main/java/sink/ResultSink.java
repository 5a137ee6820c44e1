package sink;

/** Takes the result of a remote call. */
public interface ResultSink {
    void onResult(Object result);
}
