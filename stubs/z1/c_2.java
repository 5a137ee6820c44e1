// Stand-in for an outside callback type (obfuscated z1.c_2) that a data source implements.
package z1;

public interface c_2 {
    /** The source's name. */
    String p();

    /** Told of a value; an implementation may ignore it. */
    void q(a2.d_2 value);
}
