package net.rentarex;

import lang.Pair;
import lang.Unit;

import collections.MapUtils;

import spec.RequestSpec;

import app.channels.Closeables;

import app.core2.UrlBuilder;

import app.http.HttpFetcher;

import calls.RealCall;

import functions.Callback;
import functions.Function2;

import tables.UnitNames;

import http.HttpClient;
import http.Request;

import java.util.Map;

public final class QueryRequest extends BaseRequest {

    public final String token;

    public QueryRequest(String token) {
        super();
        Closeables.unscrambleString(519691042816L, UnitNames.names);
        this.token = token;
    }

    @Override
    public final void execute(RequestSpec spec,
                              Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        String[] names = UnitNames.names;
        Closeables.unscrambleString(536870912000L, names);
        Closeables.unscrambleString(571230650368L, names);
        Closeables.unscrambleString(605590388736L, names);
        UrlBuilder builder =
                UrlBuilder.UrlBuilderFactory.build(6, token, null);
        String firstKey = Closeables.unscrambleString(627065225216L, names);
        String first = (String) spec.first;
        // A null first value is replaced by a default, so this pair is always sent.
        String firstValue = first == null ? Closeables.unscrambleString(657129996288L, names) : first;
        Pair firstPair = new Pair<>(firstKey, firstValue);
        String secondKey = Closeables.unscrambleString(661424963584L, names);
        String second = (String) spec.second;
        Pair secondPair = new Pair<>(secondKey, second);
        String flagKey = Closeables.unscrambleString(695784701952L, names);
        // spec.flag only picks which value is sent under flagKey.
        String flagValue = Closeables.unscrambleString(spec.flag ? 721554505728L : 730144440320L, names);

        // Replaces spec.params, so the caller's spec keeps the extra pairs after this call.
        spec.params = MapUtils.merge(MapUtils.mapOf(firstPair, secondPair, new Pair<>(flagKey, flagValue)),
                (Map) spec.params);
        // Always multipart, so these params go in the body and never in the URL.
        Request request = BaseRequest.buildRequest(builder, true, spec);
        HttpClient client = (HttpClient) HttpFetcher.defaultClient.getValue();
        new RealCall(client, request).enqueue(new ResponseCallback(onError, this, onSuccess));
    }
}
