// Stand-in for androidx.leanback.widget.OnChildSelectedListener (obfuscated t_2): told the
// position of the newly selected child of a grid, or -1.
package androidx.leanback.widget;

public interface t_2 {
    void b(int position);
}
