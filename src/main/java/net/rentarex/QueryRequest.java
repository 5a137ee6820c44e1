/*
 * Executes a request against a URL built from the token given at construction, always as a
 * multipart POST. Before building, it merges three extra entries into spec.params: spec.first (or
 * a fixed replacement when null), spec.second, and a value chosen by spec.flag. The caller's spec
 * is therefore changed by execute. The call is then enqueued like in PathRequest, with a
 * ResponseCallback carrying onError and onSuccess.
 */
package net.rentarex;

import app.lang.Pair;
import kotlin.Unit;

import app.collections.MapUtils;

import spec.RequestSpec;

import app.channels.Closeables;

import app.core2.UrlBuilder;

import app.http.HttpFetcher;
import app.units.UnitLabels;

import calls.RealCall;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;


import okhttp3.Request;

import java.util.Map;

public final class QueryRequest extends BaseRequest {

    /**
     * Passed to the URL builder factory for every request this instance builds.
     */
    public final String token;

    public QueryRequest(String token) {
        super();
        Closeables.hiddenString(519691042816L, UnitLabels.labels);
        this.token = token;
    }

    @Override
    public final void execute(RequestSpec spec,
                              Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        String[] names = UnitLabels.labels;
        Closeables.hiddenString(536870912000L, names);
        Closeables.hiddenString(571230650368L, names);
        Closeables.hiddenString(605590388736L, names);
        UrlBuilder builder =
                UrlBuilder.UrlBuilderFactory.build(6, token, null);
        String firstKey = Closeables.hiddenString(627065225216L, names);
        String first = (String) spec.first;
        // When spec.first is null a fixed replacement is used, so the first pair never carries a
        // null value.
        String firstValue = first == null ? Closeables.hiddenString(657129996288L, names) : first;
        Pair firstPair = new Pair<>(firstKey, firstValue);
        String secondKey = Closeables.hiddenString(661424963584L, names);
        String second = (String) spec.second;
        Pair secondPair = new Pair<>(secondKey, second);
        String flagKey = Closeables.hiddenString(695784701952L, names);
        // Here spec.flag does not choose the transport; it only chooses which of two values is
        // sent under flagKey.
        String flagValue = Closeables.hiddenString(spec.flag ? 721554505728L : 730144440320L, names);

        // spec.params is reassigned to the merged map, so the caller's spec sees the three added
        // entries after this call; how clashing keys resolve depends on MapUtils.merge.
        spec.params = MapUtils.merge(MapUtils.mapOf(firstPair, secondPair, new Pair<>(flagKey, flagValue)),
                (Map) spec.params);
        // multipart is forced to true, so every parameter, including the three added here, goes
        // into the POST body and none into the URL.
        Request request = BaseRequest.buildRequest(builder, true, spec);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) HttpFetcher.defaultClient.getValue();
        new RealCall(client, request).enqueue(new ResponseCallback(onError, this, onSuccess));
    }
}
