// Stand-in for Coil's Scale (obfuscated h3.f_2).
package h3;

public enum f_2 {
    FILL, FIT
}
