package app.util2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.InterruptibleKt;

/**
 * The suspending block that runInterruptible hands to withContext: in the coroutine's context it
 * runs the blocking block on the current thread, which a cancellation interrupts.
 */
public final class InterruptibleBlock implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final Function0 block;

    public InterruptibleBlock(Function0 block, Continuation completion) {
        this.block = block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        return InterruptibleKt.runInterruptible(scope.getCoroutineContext(), block, continuation);
    }
}
