// Stand-in for the UPnP library's action argument (obfuscated pb.c_2) and its builder a_2 (a name,
// b whether it is an input, c its related state variable).
package pb;

public final class c_2 {
    public final String name;
    public final boolean input;
    public final String relatedStateVariable;

    public c_2(String name, boolean input, String relatedStateVariable) {
        this.name = name;
        this.input = input;
        this.relatedStateVariable = relatedStateVariable;
    }

    public static final class a_2 {
        public String a;
        public boolean b;
        public String c;
    }
}
