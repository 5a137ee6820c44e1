// Stand-in for androidx.recyclerview.widget.DiffUtil (obfuscated i): only the callback type that
// the app's own leanback helper extends.
package androidx.recyclerview.widget;

public final class i {
    private i() {
    }

    /** DiffUtil.Callback. */
    public abstract static class b_2 {
    }
}
