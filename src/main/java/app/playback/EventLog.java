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
        HashMap hashMap = new HashMap();
        for (int i = 0; i < values.length; i++) {
            if (i % 2 == 1) {
                Object o1 = values[i - 1];
                String from;
                if (o1 == null) {
                    from = Closeables.decode(202211355262976L, UnitLabels.LABELS);
                } else {
                    from = o1.toString();
                }
                Object o2 = values[i];
                String from1;

                if (o2 == null) {
                    from1 = Closeables.decode(202215650230272L, UnitLabels.LABELS);
                } else {
                    from1 = o2.toString();
                }
                hashMap.put(from, from1);
            }
        }
        EventSink.dispatch(event, hashMap);
    }

    /**
     * Network failures, out-of-memory errors and system shutdown are not reported, whether they
     * are the exception itself or its direct cause.
     */
    public static void logException(Exception exc) {
        Throwable cause = exc.getCause();
        if (!isNetworkError(exc) && !isNetworkError(cause)) {
            Map map = Collections.EMPTY_MAP;
            // Listeners are called only while the sink is enabled, and they receive an empty map.
            if (EventSink.enabled) {
                for (EventListener listener : EventSink.listeners) {
                    listener.onException(exc, map);
                }
            }
        }
    }

    public static boolean isNetworkError(Throwable th) {
        if (!(th instanceof SocketTimeoutException) && !(th instanceof SocketException) && !(th instanceof UnknownHostException) && !(th instanceof MalformedURLException) && !(th instanceof SSLException) && !(th instanceof FileNotFoundException) && !(th instanceof OutOfMemoryError)) {
            return th instanceof DeadSystemException;
        }
        return true;
    }

    public static void logStartup() {
        logEvent(Closeables.decode(199423921487872L, UnitLabels.LABELS));
        logMessage(Closeables.decode(199509820833792L, UnitLabels.LABELS));
    }

    public static void logRefresh() {
        logEvent(Closeables.decode(201859167944704L, UnitLabels.LABELS));
    }

    public static void logFailure(String str) {
        logEvent(Closeables.decode(202078211276800L, UnitLabels.LABELS), Closeables.decode(202155520688128L, UnitLabels.LABELS), str);
    }

    public static void logLaunch() {
        logEvent(Closeables.decode(199307957370880L, UnitLabels.LABELS));
        logMessage(Closeables.decode(199380971814912L, UnitLabels.LABELS));
    }

    public static void logDownload(String str) {
        logEvent(Closeables.decode(200403174031360L, UnitLabels.LABELS), Closeables.decode(200471893508096L, UnitLabels.LABELS), str);
    }

    /**
     * The flag's state is sent as one of two fixed labels rather than as a boolean.
     */
    public static void logFlag(String str, boolean z) {
        HashMap hashMap = new HashMap();
        hashMap.put(Closeables.decode(201605764874240L, UnitLabels.LABELS), str);
        hashMap.put(Closeables.decode(201635829645312L, UnitLabels.LABELS), Closeables.decode(z ? 201670189383680L : 201678779318272L, UnitLabels.LABELS));
        EventSink.dispatch(Closeables.decode(201687369252864L, UnitLabels.LABELS), hashMap);
    }

    public static void logScreen(String str) {
        logEvent(Closeables.decode(199565655408640L, UnitLabels.LABELS), str);
        logMessage(Closeables.decode(199625784950784L, UnitLabels.LABELS));
    }

    public static void logDetails(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(Closeables.decode(201485505789952L, UnitLabels.LABELS), null);
        hashMap.put(Closeables.decode(201506980626432L, UnitLabels.LABELS), str);
        hashMap.put(Closeables.decode(201528455462912L, UnitLabels.LABELS), str2);
        EventSink.dispatch(Closeables.decode(201562815201280L, UnitLabels.LABELS), hashMap);
    }

    public static void logMessage(String str) {
        logEvent(Closeables.decode(201034534223872L, UnitLabels.LABELS), Closeables.decode(201107548667904L, UnitLabels.LABELS), str);
    }

    public static void logValue(String str, String str2) {
        EventSink.dispatch(Closeables.decode(199239237894144L, UnitLabels.LABELS), Collections.singletonMap(str, str2));
    }
}
