/*
 * Maps an I/O failure from an HTTP call to a numeric status code and hands that code and the
 * exception message to an error callback. ResponseCallback.onFailure builds it and posts it to a
 * Handler, so the callback runs on that handler's thread and not on the network thread.
 */
package net.rentarex;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import app.core2.NetworkUtils;

import kotlin.jvm.functions.Function2;

public final class FailureNotifier implements Runnable {

    public final Function2 callback;
    public final IOException exception;

    public FailureNotifier(Function2 callback, BaseRequest request, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        IOException exception = this.exception;
        try {
            Function2 notifier = this.callback;
            // The checks run in order and the first matching type wins, e.g. a
            // SocketTimeoutException gives 504, an UnknownHostException or NoRouteToHostException
            // gives 502, and any other IOException gives -1.
            Integer code = exception instanceof SocketTimeoutException ? 504 :
                    exception instanceof UnknownHostException ? 502 :
                            exception instanceof ConnectException ? 503 :
                                    exception instanceof SSLException ? 495 :
                                            exception instanceof NoRouteToHostException ? 502 :
                                                    exception instanceof ProtocolException ? 400 : -1;
            String msg = exception.getMessage();
            // A null message becomes an empty string, so the callback always receives a non-null
            // String.
            if (msg == null) msg = "";
            notifier.invoke(code, msg);
        } catch (Exception e) {
            // An exception thrown by the callback is reported here and not rethrown, so it never
            // leaves run().
            NetworkUtils.reportException(e, null);
        }
    }

}
