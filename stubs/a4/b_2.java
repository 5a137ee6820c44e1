// Stand-in for a callback type of an outside library (obfuscated a4.b_2); a_2 is a call that
// returns a value (c).
package a4;

public class b_2 {
    public interface a_2 {
        Object c();
    }
}
