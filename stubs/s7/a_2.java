// Stand-in for GMS's Api (obfuscated s7.a_2): an API by name.
package s7;

public class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
