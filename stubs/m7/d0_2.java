// Stand-in for a com.google.android.gms.cast client (obfuscated m7.d0_2) whose API handle (field
// d) the app's code passes on.
package m7;

public class d0_2 {
    public Object d;
}
