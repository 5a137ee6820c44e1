package app.core;

import app.channels.Closeables;
import app.lang.Lazy;

/**
 * Paths and actions of the provider's player API, and the account states that stop a login. The app
 * keeps them as hidden strings; like every hidden string they answer a placeholder here (README).
 */
public final class ApiPaths {
    public static final Lazy apiPath = new Lazy<>(() -> Closeables.hiddenString(1L));
    public static final Lazy liveStreamsAction = new Lazy<>(() -> Closeables.hiddenString(2L));
    public static final Lazy vodStreamsAction = new Lazy<>(() -> Closeables.hiddenString(3L));
    public static final Lazy seriesAction = new Lazy<>(() -> Closeables.hiddenString(4L));
    public static final Lazy seriesInfoAction = new Lazy<>(() -> Closeables.hiddenString(5L));
    public static final Lazy timeshiftPath = new Lazy<>(() -> Closeables.hiddenString(6L));
    public static final Lazy epgPath = new Lazy<>(() -> Closeables.hiddenString(7L));
    public static final Lazy disabledStatuses = new Lazy<>(() -> new String[]{Closeables.hiddenString(8L)});
}
