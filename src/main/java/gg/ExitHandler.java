package gg;

import android.app.Activity;

/**
 * Ends the app after an uncaught error when no earlier default handler is there to chain to.
 * activity is the screen to close first (null for all), restart asks for a fresh start.
 */
public interface ExitHandler {
    void exit(Activity activity, boolean restart);
}
