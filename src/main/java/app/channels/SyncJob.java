package app.channels;

/** A background job that is run again after the data it works on changed. */
public interface SyncJob {
    void restart();
}
