// Stand-in for Play services' completion-listener entry (obfuscated m8.h_2): a listener (m8.b_2
// or m8.CompleteListener) and the executor that it runs on.
package m8;

import java.util.concurrent.Executor;

public final class h_2 {
    public final Executor executor;
    public final Object listener;

    public h_2(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void notify(n_2 task) {
        executor.execute(() -> {
            if (listener instanceof b_2) {
                ((b_2) listener).d(task);
            } else if (listener instanceof CompleteListener) {
                ((CompleteListener) listener).onComplete(task);
            }
        });
    }
}
