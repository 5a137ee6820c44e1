package net.rentarex;

import android.net.Uri;

import calls.RealCall;

import lang.Unit;

import spec.RequestSpec;

import app.channels.Closeables;

import app.core2.UrlBuilder;

import app.http.HttpFetcher;

import functions.Callback;
import functions.Function2;

import tables.UnitNames;

import http.HttpClient;
import http.Request;

public final class PathRequest extends BaseRequest {

    @Override
    public final void execute(RequestSpec spec,
                              Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        String[] names = UnitNames.names;
        Closeables.unscrambleString(339302416384L, names);
        Closeables.unscrambleString(373662154752L, names);
        Closeables.unscrambleString(408021893120L, names);
        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(2,
                Closeables.unscrambleString(429496729600L, names),
                Closeables.unscrambleString(502511173632L, names));
        Uri.Builder uriBuilder = builder.builder;
        String first = (String) spec.first;
        // The first path segment is optional; the second is always appended.
        if (first != null) {
            uriBuilder.appendPath(first);
        }
        uriBuilder.appendPath((String) spec.second);
        // spec.flag picks between a multipart body and URL query params.
        Request request = BaseRequest.buildRequest(builder, spec.flag, spec);
        HttpClient client = (HttpClient) HttpFetcher.defaultClient.getValue();
        // Argument order matches the casts in ResponseCallback: errors, then this request, then
        // success.
        new RealCall(client, request).enqueue(new ResponseCallback(onError, this, onSuccess));
    }
}
