// Stand-in for Data Transport's data encoder (obfuscated g4.d_2) holding its JSON encoding (e).
package g4;

public class d_2 {
    public final Object e;

    public d_2(Object encoding) {
        this.e = encoding;
    }
}
