// Stand-in for the client of the vendor's cloud server, which can't be had. With no account there
// is no session (session stays null), requests are refused (their callbacks get no answer), and
// queued work runs on the shared executor, where it finds no session.
package app.cloud;

import app.account.Credentials;
import app.core2.NetworkUtils;
import app.functions.Callback;
import kotlin.jvm.functions.Function0;

public final class CloudApi {
    public static CloudSession session;

    public static void send(Credentials request, Callback onResponse) {
    }

    public static void enqueue(Function0 task) {
        NetworkUtils.scheduleDefault(task);
    }
}
