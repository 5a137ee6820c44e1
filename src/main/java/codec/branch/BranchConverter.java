/*
 * One filter step shared by the branch converters.
 */
package codec.branch;

public interface BranchConverter {
    /**
     * Processes data from offset over length bytes in place and returns the number of bytes
     * consumed.
     */
    int convert(int offset, byte[] data, int length);
}
