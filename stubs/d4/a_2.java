// Stand-in for ExoPlayer's BehindLiveWindowException (obfuscated d4.a_2): playback fell behind
// the live window.
package d4;

import java.io.IOException;

public class a_2 extends app.source.BehindLiveWindow {
    public a_2() {
        super("behind live window");
    }
}
