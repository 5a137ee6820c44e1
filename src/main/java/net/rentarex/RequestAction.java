/*
 * Acts as one callback type whose work depends on kind. With kind 0, as BaseRequest.buildRequest
 * creates it, invoke sets the HTTP method and body on a Request.Builder from the spec's params.
 * With any other kind it walks the groups Catalog.collectGroups returns for a channel and yields 2
 * as soon as a group not covering the adjusted current time is answered with 2 by the wrapped
 * callback, otherwise 1.
 */
package net.rentarex;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import spec.RequestSpec;


import app.functions.Callback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;


import app.channels.Catalog;

import app.core2.NetworkUtils;

import app.model2.Channel2;
import app.model2.Show;

/**
 * The kind decides what context and target must be: 0 takes a RequestSpec and a
 * Request.Builder, any other value takes a Callback and a Channel2.
 */
public final class RequestAction implements Callback {

    /**
     * Only 0 has its own branch in invoke; every other value takes the default branch.
     */
    public final int kind;
    /**
     * In kind 0 this must match what buildRequest did: false means params are already in the URL;
     * other kinds pass it to Catalog.collectGroups.
     */
    public final boolean multipart;
    public final Object context;

    public RequestAction(int kind, Object context, boolean multipart) {
        this.kind = kind;
        this.multipart = multipart;
        this.context = context;
    }

    @Override
    public final Object invoke(Object target) {
        return switch (kind) {
            case 0 -> {
                RequestSpec spec = (RequestSpec) context;
                Request.Builder builder = (Request.Builder) target;
                if (multipart) {
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    // The body uses the multipart/mixed type, with each param added as a form-data
                    // part in map iteration order.
                    MediaType type = MultipartBody.MIXED;
                    bodyBuilder.setType(type);
                    for (Map.Entry<String, String> entry : ((Map<String, String>) spec.params).entrySet()) {
                        bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    // An empty params map cannot be sent as multipart and ends in
                    // IllegalStateException from build().
                    builder.method("POST", bodyBuilder.build());
                } else {
                    // GET carries no body; buildRequest has already put the params into the URL.
                    builder.method("GET", null);
                }
                yield Unit.INSTANCE;
            }
            default -> {
                Callback callback = (Callback) context;
                Channel2 channel = (Channel2) target;
                // Stays 1 when the group list is empty or no group qualifies.
                int result = 1;
                Iterator iterator = Catalog.collectGroups(channel, multipart, 2).iterator();
                while (iterator.hasNext()) {
                    Show group = (Show) iterator.next();
                    long groupStart = group.getStartMillis();
                    long groupEnd = group.getEndMillis();
                    // The clock is shifted by NetworkUtils.lastErrorTime, e.g. a group from 1000
                    // to 2000 with an adjusted time of 2500 lies outside its range and is passed
                    // to the callback.
                    long current = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    // The first group outside its time range whose check yields 2 decides the result
                    if (!(groupStart <= current && current <= groupEnd)
                            && ((Number) callback.invoke(group.toProgramme())).intValue() == 2) {
                        result = 2;
                        break;
                    }
                }
                yield result;
            }
        };
    }

}
