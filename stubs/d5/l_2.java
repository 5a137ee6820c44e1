// Stand-in for ExoPlayer's DefaultRenderersFactory (obfuscated d5.l_2): the extension renderer mode
// (b) and decoder fallback (c). The stand-in player makes no renderers.
package d5;

import android.content.Context;

public class l_2 {
    public final Context context;
    public int b;
    public boolean c;

    public l_2(Context context) {
        this.context = context;
    }
}
