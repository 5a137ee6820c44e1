package app.net;

import app.account.Credentials;
import app.auth.AuthService;
import app.cloud.CloudApi;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;

/**
 * Sends one request to the app's cloud server: the answer goes to onResponse, a refusal (HTTP code
 * and message) to onError.
 */
public final class RequestSender {
    public static void send(Credentials request, Function2 onError, Callback onResponse) {
        // Without a cloud session the server refuses the request as it would answer one without
        // an account.
        if (CloudApi.session == null) {
            onError.invoke(AuthService.REFUSED, AuthService.NO_ACCOUNT);
            return;
        }
        CloudApi.send(request, onResponse);
    }
}
