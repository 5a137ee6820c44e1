// Stand-in for androidx.preference's PreferenceManager (obfuscated r1.a_2): a(context) is the
// app's default shared preferences, the same file that the platform's default preferences use.
package r1;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    private a_2() {
    }

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
