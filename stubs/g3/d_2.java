// Stand-in for a Coil callback interface (obfuscated g3.d_2) that an app class implements.
package g3;

public interface d_2 {
}
