package ie;

import app.collections.EmptySets;
import app.functions.Callback;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import net.rentarex.BaseRequest;
import net.rentarex.Requests;
import spec.RequestSpec;

/**
 * Which request sources ProviderFactory leaves out (by key) and which one it puts first.
 */
public final class SourceRegistry {
    public static Set<String> excludedKeys = EmptySets.INSTANCE;
    public static String preferredKey;

    /** The sources in the order to try them: the first that answers is kept. */
    public static final class SourceList extends Source {
        public final Requests.FallbackChain chain;

        public SourceList(List<? extends BaseRequest> sources) {
            this.chain = new Requests.FallbackChain(sources);
        }

        @Override
        public final void execute(RequestSpec spec, Function2<? super Integer, ? super String, Unit> onError,
                                  Callback<? super String, Unit> onSuccess) {
            this.chain.execute(spec, onError, onSuccess);
        }
    }
}
