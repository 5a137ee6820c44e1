// Stand-in for the loader callback of androidx.emoji2.text.EmojiCompatInitializer (obfuscated
// e_2): passes the result on and shuts the executor down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class e_2 extends d_2.i {
    public final d_2.i callback;
    public final ThreadPoolExecutor executor;

    public e_2(d_2.i callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable error) {
        try {
            this.callback.a(error);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void b(h_2 repo) {
        try {
            this.callback.b(repo);
        } finally {
            this.executor.shutdown();
        }
    }
}
