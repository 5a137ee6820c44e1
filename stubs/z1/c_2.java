// Stand-in for an outside callback type (obfuscated z1.c_2) that a data source implements.
package z1;

public interface c_2 {
}
