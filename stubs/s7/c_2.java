// Stand-in for GMS's Feature (obfuscated s7.c_2): a feature name and version.
package s7;

public class c_2 {
    public final String name;
    public final long version;

    public c_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
