// Stand-in for the emoji metadata table that androidx.emoji2 reads from a font file (obfuscated
// z0.b_2, a FlatBuffers table): b the buffer, c the table's position, d its vtable's position,
// e the vtable's size. Closeables.readMp4Metadata fills it.
package z0;

public final class b_2 {
    public Object b;
    public int c;
    public int d;
    public int e;

    public b_2(int kind) {
    }
}
