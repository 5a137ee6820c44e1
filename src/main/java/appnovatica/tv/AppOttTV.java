package appnovatica.tv;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The application class that this build is made as. The integrity checks at start (signature,
 * stale cache files) expect the running application to be of this class.
 */
public final class AppOttTV extends BaseApplication {
    /**
     * The screen mode the app was started in; 0 is the normal one.
     */
    public static int mode;

    /**
     * Set while the app runs in a restricted state (a kiosk or child profile); none by default.
     */
    public static final class AppState {
    }
}
