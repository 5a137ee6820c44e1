/*
 * Holds the current session, which is null when there is none, and the calls that go through the
 * AuthService client. login takes the single permit of a semaphore before handing the credentials
 * to the client, and nothing in this class releases that permit. loginWithCredentials hands the
 * work to a scheduled ActionRunnable2. runWhenLoggedIn and runOnMain schedule a function through
 * CallbackAction. update wraps one key and value in a Credentials request.
 */
package actions;

import app.account.Credentials;
import app.auth.AuthService;
import app.channels.Closeables;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.tasks2.ActionRunnable2;
import app.tasks2.CallbackAction;
import app.tasks2.PairAction;
import app.units.UnitLabels;

import java.util.concurrent.Semaphore;

public final class SessionManager {
    public static PlaylistConfig current;
    /**
     * With one permit, a second login blocks in acquire until the permit is released.
     */
    public static final Semaphore lock = new Semaphore(1);

    public static void login(Credentials account, Callback callback) {
        try {
            String[] table = UnitLabels.labels;
            Closeables.hiddenString(700079669248L, table);
            Closeables.hiddenString(734439407616L, table);
            // acquire can throw InterruptedException; it and anything the client throws go through
            // sneakyThrow unchanged, without wrapping.
            lock.acquire();
            ((AuthService.Client) AuthService.client.getValue()).login(account, new PairAction(account, callback),
                    new PackingConsumer(account, callback));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a request with the current session through the account client; the callback gets the
     * server's answer.
     */
    public static void send(Credentials request, Callback callback) {
        ((AuthService.Client) AuthService.client.getValue()).send(request, callback);
    }

    /**
     * Sends one changed account value (the request's key and value) with the current session; the
     * request's callback gets the server's answer.
     */
    public static void update(dialogs.UpdateRequest request) {
        // With a single put, the map holds just that one pair.
        java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<>();
        params.put(request.key, request.value);
        send(new Credentials(null, null, true, params), request.callback);
    }

    public static void loginWithCredentials(String login, String password, Callback callback) {
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(824633720832L, table);
        Closeables.hiddenString(850403524608L, table);
        Closeables.hiddenString(889058230272L, table);
        // Returns at once after handing the login, password and callback to an ActionRunnable2
        // scheduled through NetworkUtils.
        NetworkUtils.scheduleDefault(new ActionRunnable2(2, password, callback, login));
    }

    public static void runWhenLoggedIn(Function0 func) {
        Closeables.hiddenString(1155346202624L, UnitLabels.labels);
        // With no session the function is dropped. ModeAction mode 0 checks again when it runs, so
        // a session cleared in between also drops it.
        if (current == null) {
            return;
        }
        runOnMain(new ModeAction(func, 0));
    }

    public static void runOnMain(Function0 action) {
        Closeables.hiddenString(1168231104512L, UnitLabels.labels);
        // The action is wrapped in CallbackAction mode 2 and scheduled, so it runs later rather
        // than inside this call.
        NetworkUtils.scheduleDefault(new CallbackAction(action, 2));
    }

    // Rethrows any throwable (including checked ones such as InterruptedException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase T, so the cast has no effect and the throwable propagates as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
