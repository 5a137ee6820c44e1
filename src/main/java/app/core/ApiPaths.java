package app.core;

import app.lang.Lazy;

/** Paths and actions of the Xtream-codes player API, and the account states that stop a login. */
public final class ApiPaths {
    public static final Lazy apiPath = new Lazy<>(() -> "player_api.php");
    public static final Lazy liveStreamsAction = new Lazy<>(() -> "get_live_streams");
    public static final Lazy vodStreamsAction = new Lazy<>(() -> "get_vod_streams");
    public static final Lazy seriesAction = new Lazy<>(() -> "get_series");
    public static final Lazy seriesInfoAction = new Lazy<>(() -> "get_series_info");
    public static final Lazy timeshiftPath = new Lazy<>(() -> "timeshift.php");
    public static final Lazy epgPath = new Lazy<>(() -> "xmltv.php");
    public static final Lazy disabledStatuses = new Lazy<>(() -> new String[]{"Banned", "Disabled", "Expired"});
}
