/*
 * Receives the completion of an HTTP call and hands the outcome to request callbacks by posting a
 * Runnable to the Handler from NetworkUtils.sharedLogger. The three Object fields change meaning
 * with the constructor: an error callback, the request and a success callback; three maps for
 * addHeader; a method string, a request string and a payload; or database objects. onFailure and
 * onResponse cast the fields to the first form.
 */
package net.rentarex;

import android.os.Handler;

import androidx.work.impl.WorkDatabase_Impl;

import app.serial.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.NetworkUtils;

import payload.RequestPayload;

import storage.DatabaseHelper;
import storage.Dao;

import responses.ResponseBody;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

import http.Call;
import http.CallCallback;
import http.Response;

/**
 * Delivers the outcome of an HTTP call to the request callbacks on the shared handler.
 */
public final class ResponseCallback implements CallCallback {

    /**
     * The type held by each of these three fields depends on the constructor used; each method
     * casts them to what it expects.
     */
    public final Object callback;
    public final Object request;
    public final Object handler;

    public ResponseCallback(Object callback, Object request, Object handler) {
        this.callback = callback;
        this.request = request;
        this.handler = handler;
    }

    public ResponseCallback() {
        // These maps back addHeader.
        this.callback = new HashMap();
        this.request = new HashMap();
        this.handler = new HashMap();
    }

    public ResponseCallback(String request, RequestPayload handler) {
        this.callback = "POST";
        this.request = request;
        this.handler = handler;
    }

    public ResponseCallback(WorkDatabase_Impl handler) {
        this.callback = handler;
        AtomicBoolean isDatabaseClosed = new AtomicBoolean(false);
        final int databaseConfig = 0;
        this.request = new Dao(handler, databaseConfig);
        this.handler = new DatabaseHelper(handler, databaseConfig);
    }

    /**
     * Works only after the no-argument constructor: it records name to value, value to name and
     * name to type, so a repeated name or value replaces the earlier entry.
     */
    public void addHeader(int type, String name, String value) {
        ((HashMap) callback).put(name, value);
        ((HashMap) request).put(value, name);
        ((HashMap) handler).put(name, type);
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Function2 callback = (Function2) this.callback;
        BaseRequest request = (BaseRequest) this.request;
        // delay is -1, so the immediate post below runs and postDelayed is reached only for a
        // positive delay.
        long delay = Integer.valueOf(-1).longValue();
        FailureNotifier notifier = new FailureNotifier(callback, request, exception);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(notifier);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(notifier, delay);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        ResponseBody body = response.body;
        String message;
        // body.string() reads the whole body; a missing body or one that trimToNull turns to null
        // gives an empty message.
        if (body == null || (message = StringUtils.trimToNull(body.string())) == null) {
            message = "";
        }
        // This flag decides which callback ResponseNotifier calls; the code is passed along but
        // used only on the error path.
        boolean success = response.isSuccessful();
        int code = response.code;
        long delay = Integer.valueOf(-1).longValue();
        ResponseNotifier notifier = new ResponseNotifier(success,
                (Callback) handler, message, (Function2) callback, code);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(notifier);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(notifier, delay);
    }
}
