// Stand-in for an ExoPlayer class (obfuscated d7.f_2).
package d7;

public class f_2 {
    public static class c_2 {
    }
    public static class d_2 {
    }
    public static class e_2 {
    }
}
