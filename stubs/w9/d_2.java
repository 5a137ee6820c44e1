// Stand-in for Firebase encoders' JSON data encoder builder (obfuscated w9.d_2): object and value
// encoders (a, b), fallback (c) and nulls flag (d).
package w9;

import java.util.HashMap;

public class d_2 {
    public final HashMap<Class<?>, Object> a = new HashMap<>();
    public final HashMap<Class<?>, Object> b = new HashMap<>();
    public final Object c = null;
    public final boolean d = false;
}
