// Stand-in for Data Transport's batched log request (obfuscated r3.i).
package r3;

public class i {
}
