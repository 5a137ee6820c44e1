// Stand-in for AndroidSVG's CSS rule list (obfuscated o3.e_2): the stand-in reads no style
// sheets, so the list stays empty.
package o3;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList<Object> rules = new ArrayList<>();
}
