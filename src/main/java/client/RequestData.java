package client;

/** A request bound to the client connection that carries it. */
public class RequestData {
    private final Object client;

    public RequestData(Object client) {
        this.client = client;
    }

    public Object getClient() {
        return client;
    }
}
