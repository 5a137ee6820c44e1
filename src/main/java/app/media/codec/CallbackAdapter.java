/*
 * One adapter class serves several unrelated callback roles, and each method reads its two untyped
 * fields as different types. The roles are: a listener to forward seek and read events to; a
 * sorted timestamp array, optionally with a cue array, for time lookups; a session and request id
 * for sending a request and parking its result sink; or a builder and scheduler for producing a
 * ReaderFactory. The role is fixed by what the instance was built with, and a method whose casts
 * do not match non-null fields throws ClassCastException.
 */
package app.media.codec;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.call.ResultCallback;

import builder.ListBuilder;

import client.ClientCall;
import client.RequestData;
import client.SampleListener;
import client.SampleQueue;

import cue.Cue;
import cue.CueProvider;

import listener.Listener;

import net.rentarex.ResponseCallback;

import reader.ReaderFactory;

import results.ErrorResult;
import results.SuccessResult;

import scheduling.Scheduler;

import session.SessionState;

import sink.ResultSink;

import util.ArrayUtils;
import util.Assertions;

import java.util.Collections;
import java.util.List;

public final class CallbackAdapter implements ResultCallback, SampleListener, Listener, CueProvider {
    /**
     * Role-specific first object: a listener, a cue array, a session state or a list builder,
     * depending on the method called.
     */
    public Object delegate;
    /**
     * Role-specific second object: a timestamp array, a request id, a sample queue or a scheduler.
     */
    public Object payload;

    public CallbackAdapter(Object delegate, Object payload) {
        this.delegate = delegate;
        this.payload = payload;
    }

    @Override
    public void onSeek(long timeUs) {
        SampleListener sampleListener = (SampleListener) delegate;

        // A null listener makes the call a no-op.
        if (sampleListener != null)
            sampleListener.onSeek(timeUs);
    }

    @Override
    public int getIndexAtOrBefore(long timeUs) {
        long[] times = (long[]) payload;
        int index = ArrayUtils.binarySearchFloor(times, timeUs, false);
        // A search result at or past the array end is reported as -1 instead of being returned.
        return index < times.length ? index : -1;
    }

    @Override
    public long getTimeUs(int index) {
        long[] times = (long[]) payload;
        // Indexes outside 0 to length-1 are rejected before the array is read.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public List getCues(long timeUs) {
        Cue[] cues = (Cue[]) delegate;
        long[] cueTimesUs = (long[]) payload;

        int index = ArrayUtils.binarySearchFloor(cueTimesUs, timeUs, true);
        // An index of -1, or a slot holding Cue.EMPTY, yields an empty list; any other index
        // yields a one-element list.
        return (index == -1) || cues[index] == (Cue.EMPTY) ? Collections.<Cue>emptyList() : Collections.singletonList(cues[index]);
    }

    @Override
    public void accept(Object client, Object result) {
        SessionState sessionState = (SessionState) delegate;
        String requestId = (String) payload;
        RequestData request = (RequestData) client;
        ResultSink sink = (ResultSink) result;

        // Called before the request is built, so its outcome comes before anything is written or
        // sent.
        sessionState.ensureOpen();

        ClientCall clientCall = (ClientCall) request.getClient();

        Parcel data = clientCall.I0();
        data.writeString(requestId);

        clientCall.p1(data, 5);

        // Only one sink may be pending at a time. The lock makes the check and the store one step,
        // so two concurrent calls cannot both take the slot.
        synchronized (sessionState.lock) {
            if (sessionState.pendingSink == null) {
                sessionState.pendingSink = sink;
            } else {
                // A result sink is already pending; fail this one with status 2001.
                Status status = new Status(2001, null, null, null);
                sink.onResult(status.k != null ? new SuccessResult(status) :
                        new ErrorResult(status));
            }
        }
    }

    @Override
    public void onRead(Object format, long timeUs, int index) {
        SampleQueue sampleQueue = ((SampleQueue) payload);

        // Cleared before forwarding; if it were cleared afterwards, a listener set during onRead
        // would be lost.
        sampleQueue.pendingListener = null;

        SampleListener sampleListener = (SampleListener) delegate;

        if (sampleListener != null) {
            sampleListener.onRead(format, timeUs, index);
        }
    }

    @Override
    public Object get() {
        // Each call builds a new ReaderFactory from the builder's context and the scheduler's
        // current result.
        Context context = (Context) ((ListBuilder) delegate).context;
        Object reader = ((Scheduler) payload).get();
        return new ReaderFactory(context, (ResponseCallback) reader);
    }

    @Override
    public int getCount() {
        return ((long[]) payload).length;
    }

    /**
     * Leaves both fields null. onSeek is then a no-op, and the other methods need the fields set
     * first.
     */
    public CallbackAdapter() {}
}
