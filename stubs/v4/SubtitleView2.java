// Stand-in for ExoPlayer's SubtitleView under the second name that the app's code uses.
package v4;

import android.content.Context;
import android.util.AttributeSet;

public class SubtitleView2 extends com.google.android.exoplayer2.ui.SubtitleView {
    public SubtitleView2(Context context) {
        super(context);
    }

    public SubtitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
