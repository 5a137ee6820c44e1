/*
 * Runs on the Handler that ResponseCallback.onResponse posts to and calls either the success
 * listener with the message or the error callback with the HTTP status code and message. An
 * exception thrown by either callback is reported through NetworkUtils, not rethrown.
 */
package net.rentarex;

import app.core2.NetworkUtils;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

public final class ResponseNotifier implements Runnable {

    public final boolean success;
    public final Callback listener;
    public final String message;
    public final Function2 errorCallback;
    public final int code;

    public ResponseNotifier(boolean success, Callback listener, String message,
                            Function2 callback, int code) {
        this.success = success;
        this.listener = listener;
        this.message = message;
        this.errorCallback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            boolean success = this.success;
            String msg = this.message;
            // When built by ResponseCallback the message is the trimmed body or an empty string,
            // never null.
            if (success) {
                this.listener.invoke(msg);
            } else {
                this.errorCallback.invoke(code, msg);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
