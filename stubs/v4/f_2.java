// Stand-in for ExoPlayer's canvas subtitle output (obfuscated v4.f_2): a SubtitleView.
package v4;

import android.content.Context;

public class f_2 extends com.google.android.exoplayer2.ui.SubtitleView {
    public f_2(Context context) {
        super(context);
    }
}
