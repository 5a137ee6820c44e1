// Stand-in for androidx.emoji2.text.EmojiCompatInitializer; b_2 is its background loader with the
// context (a).
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {
    public static class b_2 {
        public final Context a;

        public b_2(Context context) {
            this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
