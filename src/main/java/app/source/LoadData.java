package app.source;

/** One load of a media source: what was loaded, how many bytes, and how long it took (ms). */
public final class LoadData {
    public final String uri;
    public final long bytesLoaded;
    public final long loadDurationMs;

    public LoadData(String uri, long bytesLoaded, long loadDurationMs) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}
