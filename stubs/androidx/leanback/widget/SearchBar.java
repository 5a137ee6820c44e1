// Stand-in for androidx.leanback.widget.SearchBar: a row with a text field (field e) and the sounds
// that it plays (pool B, sound ids by resource in C).
package androidx.leanback.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchBar extends LinearLayout {
    public final EditText e;
    public final SoundPool B = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
    public final SparseIntArray C = new SparseIntArray();

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.e = new EditText(context);
        addView(this.e, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
