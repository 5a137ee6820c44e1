// Stand-in for an outside library's value type (obfuscated a2.d_2) that the z1.c_2 callback
// receives; the app's implementation ignores it.
package a2;

public class d_2 {
}
