// Stand-in for ExoPlayer's ParserException (obfuscated d4.d0_2): media data that can't be parsed.
package d4;

import java.io.IOException;

public class d0_2 extends IOException {
    public d0_2(String message) {
        super(message);
    }

    public d0_2(Throwable cause) {
        super(cause);
    }
}
