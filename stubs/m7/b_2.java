// Stand-in for com.google.android.gms.cast.framework.CastContext (obfuscated m7.b_2): the shared
// cast context. There is no Cast service here, so it never finds a device.
package m7;

import android.content.Context;

import java.util.ArrayList;

public class b_2 {
    private static b_2 instance;

    public final h_2 c = new h_2();
    public final ArrayList<Object> stateListeners = new ArrayList<>();

    /** getSharedInstance. */
    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** addCastStateListener. */
    public final void a(Object listener) {
        this.stateListeners.add(listener);
    }

    public final int getCastState() {
        try {
            return this.c.a.d();
        } catch (android.os.RemoteException e) {
            return 1;
        }
    }
}
