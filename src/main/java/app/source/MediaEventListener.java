package app.source;

/** Hears the load events of a media source, per window and period. */
public interface MediaEventListener {
    void onLoadData(int windowIndex, Object periodId, LoadData loadData);

    /** Sends a source's events to its listeners, for one window and period. */
    final class Dispatcher {
        public final int windowIndex;
        public final Object periodId;

        public Dispatcher(int windowIndex, Object periodId) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
        }
    }
}
