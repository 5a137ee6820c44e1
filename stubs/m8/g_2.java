// Stand-in for Play services' TaskExecutors (obfuscated m8.g_2): a runs listeners on the main
// thread.
package m8;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private g_2() {
    }
}
