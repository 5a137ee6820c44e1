// Stand-in for ExoPlayer's DrmSessionManager (obfuscated i5.h_2); a is the one for no DRM.
package i5;

public interface h_2 {
    h_2 a = new h_2() {
    };
}
