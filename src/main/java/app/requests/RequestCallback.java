package app.requests;

import app.functions.Callback;

import kotlin.Unit;

import okhttp3.Request;

/**
 * Customizes a request before it is built: sets its method and body, or adds headers.
 */
public interface RequestCallback extends Callback<Request.Builder, Unit> {
}
