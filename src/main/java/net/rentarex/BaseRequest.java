package net.rentarex;

import app.tasks2.PairAction;
import app.tasks2.ResultHandler;

import app.iptv.EpgUpdateTask;

import app.lang.Pair;
import kotlin.Unit;

import app.collections.MapUtils;

import spec.RequestSpec;

import app.core2.UrlBuilder;

import app.http.HttpFetcher;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

import okhttp3.Request;

import java.util.Map;

/**
 * Base of the requests that can be executed with an error and a success callback.
 */
public abstract class BaseRequest {

    /**
     * Builds the request from the spec, placing params either in the URL or in the multipart body.
     */
    public static Request buildRequest(
            UrlBuilder urlBuilder, boolean multipart, RequestSpec request) {
        // Without a multipart body the parameters go into the URL
        if (!multipart) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) request.params).entrySet()) {
                urlBuilder.appendParam(entry.getKey(), entry.getValue());
            }
        }
        // RequestAction kind 0 turns this into a multipart POST or a bodyless GET, matching where
        // the params went.
        return HttpFetcher.INSTANCE.buildDefaultRequest(
                urlBuilder.builder.toString(), null,
                new RequestAction(0, request, multipart),
                2
        );
    }

    /**
     * Executes a web request with a specified request.
     *
     * @param spec       a request with a specific set of fields
     * @param onError    response callback for server errors
     * @param onSuccess  response callback for correct responses
     */
    public abstract void execute(RequestSpec spec,
                                 Function2<? super Integer, ? super String, Unit> onError,
                                 Callback<? super String, Unit> onSuccess);


    /** Sends a hello request and reports its outcome to the given task. */
    public void enqueue(EpgUpdateTask task) {
        // Sends a fixed "hello" spec; PairAction gets errors and ResultHandler gets the successful
        // body.
        execute(new RequestSpec(
                null,
                "hello",
                MapUtils.mapOf(
                        new Pair<>("version", "0"),
                        new Pair<>("token", "n"),
                        new Pair<>("flavor", "n")
                ),
                5),
                new PairAction(3, task),
                new ResultHandler(5, task)
        );
    }
}
