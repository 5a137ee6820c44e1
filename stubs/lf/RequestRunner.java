// Stand-in for the runner of requests to the vendor's cloud server, which can't be had. A request
// goes to app.cloud.CloudApi, which has no server and answers nothing, so the failure callback is
// told at once that no answer came; the success callback is never called.
package lf;

import app.account.Credentials;
import app.cloud.CloudApi;
import app.functions.Callback;
import app.net.HttpLoader;

/** Runs a cloud request and hands the outcome to its success or failure callback. */
public final class RequestRunner {

    public RequestRunner() {
    }

    public static void execute(Credentials request, Callback onSuccess, Callback onFailure) {
        CloudApi.send(request, onSuccess);
        onFailure.invoke(new HttpLoader.Result(false, null));
    }
}
