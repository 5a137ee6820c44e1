// Stand-in for appcompat's AppCompatDialog (obfuscated h.n_2): a platform dialog with the given
// theme (0 for the context's default).
package h;

import android.app.Dialog;
import android.content.Context;

public class n_2 extends Dialog {
    public n_2(Context context, int theme) {
        super(context, theme);
    }
}
