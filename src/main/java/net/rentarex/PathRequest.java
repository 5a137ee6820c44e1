/*
 * Executes a request by building a URL from fixed parts, appending spec.first (when present) and
 * spec.second as path segments, then letting BaseRequest.buildRequest place the parameters
 * according to spec.flag. The call is enqueued asynchronously on the default client, and
 * ResponseCallback routes its outcome to onError or onSuccess.
 */
package net.rentarex;

import android.net.Uri;

import calls.RealCall;

import kotlin.Unit;

import spec.RequestSpec;

import app.channels.Closeables;

import app.core2.UrlBuilder;

import app.http.HttpFetcher;
import app.units.UnitLabels;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;


import okhttp3.Request;

public final class PathRequest extends BaseRequest {

    @Override
    public final void execute(RequestSpec spec,
                              Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        String[] names = UnitLabels.labels;
        Closeables.hiddenString(339302416384L, names);
        Closeables.hiddenString(373662154752L, names);
        Closeables.hiddenString(408021893120L, names);
        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(2,
                Closeables.hiddenString(429496729600L, names),
                Closeables.hiddenString(502511173632L, names));
        Uri.Builder uriBuilder = builder.builder;
        String first = (String) spec.first;
        // A null first is skipped, so the path then ends with the second segment alone; second is
        // appended in every case.
        if (first != null) {
            uriBuilder.appendPath(first);
        }
        uriBuilder.appendPath((String) spec.second);
        // spec.flag picks the transport: true sends params as a multipart POST body, false appends
        // them to the URL and sends a GET.
        Request request = BaseRequest.buildRequest(builder, spec.flag, spec);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) HttpFetcher.defaultClient.getValue();
        new RealCall(client, request).enqueue(new ResponseCallback(onError, this, onSuccess));
    }
}
