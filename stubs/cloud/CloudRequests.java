// Stand-in for the vendor cloud's request runner, which can't be had: with no account the request
// goes to CloudApi (which sends nothing) and is refused, so only the failure callback is told.
package cloud;

import java.io.IOException;

import app.account.Credentials;
import app.cloud.CloudApi;
import app.functions.Callback;

public final class CloudRequests {
    public static void execute(Credentials request, Callback onSuccess, Callback onFailure) {
        CloudApi.send(request, onSuccess);
        if (onFailure != null) {
            onFailure.invoke(new IOException("no cloud account"));
        }
    }
}
