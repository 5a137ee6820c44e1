package studio.daldefen.ottnavigator;

import android.app.Application;

/**
 * The Application named in the manifest: the app singleton that the rest of the code reaches
 * through {@link #instance}.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
