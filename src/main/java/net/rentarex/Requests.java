/*
 * Holds shared static state and FallbackChain, a BaseRequest that settles on which request later
 * calls go to. Until current is set, each execute takes the gate, removes the next pending
 * candidate and probes it through enqueue with an EpgUpdateTask carrying the chain, the candidate,
 * the spec and both callbacks. When no candidate is left, the fallback built from the whole list
 * becomes current. Once current is set, execute hands each call straight to it.
 */
package net.rentarex;

import app.tasks2.ProviderFactory;

import app.iptv.EpgUpdateTask;

import app.lang.Lazy;
import kotlin.Unit;

import app.collections.EmptySets;
import app.collections.ListUtils;

import app.channels.Closeables;
import app.units.UnitLabels;

import spec.RequestSpec;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;


public final class Requests {

    public static String version;
    /**
     * Starts as the shared empty set, not null.
     */
    public static Set<String> fieldNames = EmptySets.INSTANCE;
    public static final Lazy lazyInstance = new Lazy<>(new ProviderFactory(14));

    /**
     * Tries the pending requests one after another and settles on the first that works,
     * or on the fallback once none is left.
     */
    public static final class FallbackChain extends BaseRequest {
        /**
         * Candidates not yet tried, taken from the front one at a time in the order of the
         * constructor's list.
         */
        public final CopyOnWriteArrayList<BaseRequest> pending;
        /**
         * A single permit, so only one caller at a time can pick the next candidate or set
         * current.
         */
        public final Semaphore gate;
        /**
         * Once non-null every execute delegates to it; it is read first without the gate as a fast
         * path and again under the gate.
         */
        public BaseRequest current;
        public final BaseRequest fallback;

        public FallbackChain(List<? extends BaseRequest> result) {
            super();
            Closeables.hiddenString(0L, UnitLabels.labels);
            this.pending = new CopyOnWriteArrayList<>();
            this.gate = new Semaphore(1);
            pending.addAll(result);
            // The fallback is built from the full original list, not from what is left in pending.
            fallback = ListUtils.combine(result);
        }

        @Override
        public final void execute(RequestSpec spec,
                                  Function2<? super Integer, ? super String, Unit> onError,
                                  Callback<? super String, Unit> onSuccess) {
            try {
                String[] names = UnitLabels.labels;
                Closeables.hiddenString(60129542144L, names);
                Closeables.hiddenString(94489280512L, names);
                Closeables.hiddenString(128849018880L, names);
                Closeables.hiddenString(150323855360L, names);
                BaseRequest current = this.current;
                if (current != null) {
                    current.execute(spec, onError, onSuccess);
                    return;
                }
                Semaphore gate = this.gate;
                gate.acquire();
                // Re-read after acquiring, because another caller may have set current while this
                // one waited.
                BaseRequest usingCurrent = this.current;
                if (usingCurrent != null) {
                    gate.release();
                    usingCurrent.execute(spec, onError, onSuccess);
                    return;
                }
                Closeables.hiddenString(167503724544L, names);
                // Yields null on an empty list, which selects the fallback branch.
                BaseRequest next = pending.isEmpty() ? null : pending.remove(0);
                if (next == null) {
                    Closeables.hiddenString(210453397504L, names);
                    // current is set before the permit is released, so callers that follow skip
                    // the candidates.
                    BaseRequest chosen = this.current = this.fallback;
                    gate.release();
                    chosen.execute(spec, onError, onSuccess);
                    return;
                }
                // This path returns still holding the permit, so other callers of execute wait on
                // acquire until it is released.
                next.enqueue(new EpgUpdateTask(
                        this,
                        next,
                        spec,
                        onError,
                        onSuccess,
                        1
                ));
            } catch (InterruptedException interrupted) {
                // The InterruptedException from acquire leaves as is, unwrapped, although execute
                // declares no checked exceptions.
                throw rethrow(interrupted);
            }
        }

        @Override
        public void enqueue(EpgUpdateTask task) {
            Closeables.hiddenString(47244640256L, UnitLabels.labels);
            // The chain cannot itself be probed as a candidate; enqueue on it always throws.
            throw new IllegalStateException();
        }

        // Rethrows a checked exception without wrapping or declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast lets the checked exception pass the compiler; the RuntimeException
            // return type lets callers write throw, which marks the end of the method.
            throw (T) thrown;
        }
    }
}
