// Stand-in for ExoPlayer's DrmSessionManagerProvider (obfuscated i5.i): the manager for an item.
package i5;

public interface i {
    h_2 c(d5.k0_2 mediaItem);
}
