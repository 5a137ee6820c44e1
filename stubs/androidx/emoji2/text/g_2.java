// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig (obfuscated g_2): b_2 is its
// metadata loader (context a, font provider helper c, lock d, executor f, callback h); with no
// font provider here, loading finds no font.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.Executor;

public class g_2 {
    public static class a_2 {
    }

    public static class b_2 implements d_2.j {
        public final Context a;
        public final a_2 c = new a_2();
        public final Object d = new Object();
        public Executor f;
        public d_2.i h;

        public b_2(Context context) {
            this.a = context;
        }

        @Override
        public void a(d_2.i callback) {
            synchronized (this.d) {
                this.h = callback;
            }
        }

        /** cleanUp. */
        public void b() {
            synchronized (this.d) {
                this.h = null;
            }
        }

        /** retrieveFontInfo: none, as there is no provider. */
        public app.fonts.FontResult c() {
            return null;
        }
    }
}
