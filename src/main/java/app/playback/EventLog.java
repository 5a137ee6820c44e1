/*
 * Builds analytics events and forwards them to EventSink. Most helpers take their event names and
 * keys from labels in UnitLabels.labels and pass through logEvent, which turns alternating
 * arguments into a string map. logFlag, logDetails and logValue build their own maps and dispatch
 * directly. Exceptions go straight to each registered EventListener, but only while the sink is
 * enabled and only when neither the exception nor its direct cause counts as a network-type
 * failure under isNetworkError. markStart only records a start time.
 */
package app.playback;

import android.os.DeadSystemException;

import app.analytics.EventListener;
import app.analytics.EventSink;
import app.channels.Closeables;
import app.units.UnitLabels;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

public final class EventLog {

    // values are taken as key/value pairs
    public static void logEvent(String event, Object... values) {
        // Keys and values are stored as strings. A repeated key keeps the value from its last
        // pair.
        HashMap hashMap = new HashMap();
        for (int i = 0; i < values.length; i++) {
            // Only odd indexes act, each taking the pair at i-1 and i. With ("a", 1, "b") the
            // trailing "b" has no partner and is dropped, giving {a=1}.
            if (i % 2 == 1) {
                Object o1 = values[i - 1];
                String from;
                // A null key or value is replaced by a fixed label, so this map never holds null.
                if (o1 == null) {
                    from = Closeables.hiddenString(202211355262976L, UnitLabels.labels);
                } else {
                    from = o1.toString();
                }
                Object o2 = values[i];
                String from1;

                if (o2 == null) {
                    from1 = Closeables.hiddenString(202215650230272L, UnitLabels.labels);
                } else {
                    from1 = o2.toString();
                }
                hashMap.put(from, from1);
            }
        }
        EventSink.dispatch(event, hashMap);
    }

    public static void logException(Exception exc) {
        Throwable cause = exc.getCause();
        // Only the exception and its immediate cause are checked, so a network error nested deeper
        // is still reported. A null cause passes, since instanceof is false for null.
        if (!isNetworkError(exc) && !isNetworkError(cause)) {
            // Listeners get an empty immutable map. When EventSink.enabled is false, nothing is
            // sent at all.
            Map map = Collections.EMPTY_MAP;
            if (EventSink.enabled) {
                for (EventListener listener : EventSink.listeners) {
                    listener.onException(exc, map);
                }
            }
        }
    }

    public static boolean isNetworkError(Throwable th) {
        // Timeouts, socket, DNS, bad-URL, TLS and missing-file failures, out-of-memory errors and
        // a dead system service all count here and are kept out of exception reports. Null gives
        // false.
        if (!(th instanceof SocketTimeoutException) && !(th instanceof SocketException) && !(th instanceof UnknownHostException) && !(th instanceof MalformedURLException) && !(th instanceof SSLException) && !(th instanceof FileNotFoundException) && !(th instanceof OutOfMemoryError)) {
            return th instanceof DeadSystemException;
        }
        return true;
    }

    public static void logStartup() {
        logEvent(Closeables.hiddenString(199423921487872L, UnitLabels.labels));
        logMessage(Closeables.hiddenString(199509820833792L, UnitLabels.labels));
    }

    public static void logRefresh() {
        logEvent(Closeables.hiddenString(201859167944704L, UnitLabels.labels));
    }

    public static void logFailure(String str) {
        logEvent(Closeables.hiddenString(202078211276800L, UnitLabels.labels), Closeables.hiddenString(202155520688128L, UnitLabels.labels), str);
    }

    public static void logLaunch() {
        logEvent(Closeables.hiddenString(199307957370880L, UnitLabels.labels));
        logMessage(Closeables.hiddenString(199380971814912L, UnitLabels.labels));
    }

    public static void logDownload(String str) {
        logEvent(Closeables.hiddenString(200403174031360L, UnitLabels.labels), Closeables.hiddenString(200471893508096L, UnitLabels.labels), str);
    }

    public static void logFlag(String str, boolean z) {
        HashMap hashMap = new HashMap();
        hashMap.put(Closeables.hiddenString(201605764874240L, UnitLabels.labels), str);
        // The boolean picks one of two fixed labels, so listeners get a string value rather than
        // true or false.
        hashMap.put(Closeables.hiddenString(201635829645312L, UnitLabels.labels), Closeables.hiddenString(z ? 201670189383680L : 201678779318272L, UnitLabels.labels));
        EventSink.dispatch(Closeables.hiddenString(201687369252864L, UnitLabels.labels), hashMap);
    }

    public static void logScreen(String str) {
        logEvent(Closeables.hiddenString(199565655408640L, UnitLabels.labels), str);
        logMessage(Closeables.hiddenString(199625784950784L, UnitLabels.labels));
    }

    public static void logDetails(String str, String str2) {
        HashMap hashMap = new HashMap();
        // The first key maps to null here, unlike logEvent, which never passes nulls; listeners of
        // this event see a null value.
        hashMap.put(Closeables.hiddenString(201485505789952L, UnitLabels.labels), null);
        hashMap.put(Closeables.hiddenString(201506980626432L, UnitLabels.labels), str);
        hashMap.put(Closeables.hiddenString(201528455462912L, UnitLabels.labels), str2);
        EventSink.dispatch(Closeables.hiddenString(201562815201280L, UnitLabels.labels), hashMap);
    }

    public static void logMessage(String str) {
        logEvent(Closeables.hiddenString(201034534223872L, UnitLabels.labels), Closeables.hiddenString(201107548667904L, UnitLabels.labels), str);
    }

    /**
     * Marks the moment the app starts playback on its own (resume at launch), so that the player
     * does not go to picture-in-picture in the first second after it.
     */
    public static void markStart() {
        // The stored time includes NetworkUtils.timeOffset, the same correction PlaylistStore adds
        // when stamping addedTime and ids.
        studio.daldefen.ottnavigator.StudioCache.startTime = System.currentTimeMillis() + app.core2.NetworkUtils.timeOffset;
    }

    /** A setting that the user changed, by its key. */
    public static void record(String key) {
        // Sends the literal "setting" as the single map key, with the setting's key as its value.
        logValue("setting", key);
    }

    public static void logValue(String str, String str2) {
        // Sends a one-entry immutable map. Unlike logEvent, str and str2 are passed as given,
        // without string conversion or null replacement.
        EventSink.dispatch(Closeables.hiddenString(199239237894144L, UnitLabels.labels), Collections.singletonMap(str, str2));
    }
}
