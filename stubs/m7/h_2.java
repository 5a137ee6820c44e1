// Stand-in for com.google.android.gms.cast.framework.SessionManager (obfuscated m7.h_2): its
// state (field a) answers 1, no devices available; c is its logger.
package m7;

import android.util.Log;

public class h_2 {
    public static final Logger c = new Logger();

    public final CastState a = new CastState();

    public static class CastState {
        /** The cast state: always 1, no devices available (a binder call, so it may fail remotely). */
        public final int d() throws android.os.RemoteException {
            return 1;
        }
    }

    public static class Logger {
        public final void b(String format, Object[] args) {
            Log.w("CastSession", String.format(format, args));
        }
    }
}
