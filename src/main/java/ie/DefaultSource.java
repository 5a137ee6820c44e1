package ie;

import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import net.rentarex.PathRequest;
import spec.RequestSpec;

/** The default source: the request goes out as a PathRequest. */
public final class DefaultSource extends Source {
    public final PathRequest request = new PathRequest();

    @Override
    public final void execute(RequestSpec spec, Function2<? super Integer, ? super String, Unit> onError,
                              Callback<? super String, Unit> onSuccess) {
        this.request.execute(spec, onError, onSuccess);
    }
}
