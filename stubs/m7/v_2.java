// Stand-in for com.google.android.gms.cast.framework.CastStateListener's binder stub (obfuscated
// m7.v_2), named only in a log message.
package m7;

public class v_2 {
}
