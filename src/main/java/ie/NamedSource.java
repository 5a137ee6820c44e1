package ie;

import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import net.rentarex.QueryRequest;
import spec.RequestSpec;

/** A source named by its token: the request goes out as a QueryRequest for that token. */
public final class NamedSource extends Source {
    public final QueryRequest request;

    public NamedSource(String token) {
        this.request = new QueryRequest(token);
    }

    @Override
    public final void execute(RequestSpec spec, Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        this.request.execute(spec, onError, onSuccess);
    }
}
