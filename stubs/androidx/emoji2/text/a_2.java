// Stand-in for androidx.emoji2.text.DefaultEmojiCompatConfig (obfuscated a_2): there is no emoji
// font provider here, so no config is made.
package androidx.emoji2.text;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static d_2.c_2 a(Context context) {
        return null;
    }
}
