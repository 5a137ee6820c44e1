// Stand-in for GMS's Api (obfuscated t7.a_2); e_2 is a connected client whose b disconnects it
// with a reason.
package t7;

public class a_2 {
    public interface e_2 {
        void b(String reason);
    }
}
