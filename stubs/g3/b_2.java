// Stand-in for Coil's DefaultRequestOptions (obfuscated g3.b_2): fifteen defaults, copied whole
// by the app when it swaps one.
package g3;

public class b_2 {
    public static final b_2 DEFAULT = new b_2(null, null, null, null, null, null, null, true, false, null, null, null, null, null, null);

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final boolean h;
    public final boolean i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;

    public b_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, boolean h, boolean i,
            Object j, Object k, Object l, Object m, Object n, Object o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
