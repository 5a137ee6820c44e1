package gg;

import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A crash and error report backend: installed once by the application, then handed non-fatal
 * errors, events and log lines.
 */
public interface ErrorLogger {
    void init(BaseApplication application);

    void setEnabled(boolean enabled);

    void logException(Throwable throwable, Map<String, String> params);

    void logEvent(String name, Map<String, String> params);

    void log(String message);
}
