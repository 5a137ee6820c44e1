// Stand-in for androidx.emoji2.text.EmojiCompat (obfuscated d_2): i is the loader callback (a
// failed, b loaded), c_2 a config with its metadata loader (a), j a metadata loader.
package androidx.emoji2.text;

public class d_2 {
    public abstract static class i {
        public abstract void a(Throwable error);

        public abstract void b(h_2 repo);
    }

    public interface j {
        void a(i callback);
    }

    public static class c_2 {
        public final j a;

        public c_2(j loader) {
            this.a = loader;
        }
    }
}
