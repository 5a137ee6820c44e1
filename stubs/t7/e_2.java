// Stand-in for GMS's GoogleApi (obfuscated t7.e_2): the base of an API client. With no Play
// services here it never connects.
package t7;

public class e_2 {
    public boolean isConnected() {
        return false;
    }
}
