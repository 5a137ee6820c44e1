// Stand-in for Coil's ComponentRegistry (obfuscated w2.b_2): the interceptors (a) and decoders (e)
// that the app adds; the stand-in engine decodes with BitmapFactory itself.
package w2;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<Object> interceptors;
    public final List<Object> decoders;

    public b_2(List<Object> interceptors, List<Object> decoders) {
        this.interceptors = interceptors;
        this.decoders = decoders;
    }

    public static class a_2 {
        public final ArrayList<Object> a = new ArrayList<>();
        public final ArrayList<Object> e = new ArrayList<>();

        /** build. */
        public final b_2 c() {
            return new b_2(new ArrayList<>(this.a), new ArrayList<>(this.e));
        }
    }
}
