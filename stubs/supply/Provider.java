// Stand-in for Guava's Supplier as ExoPlayer's listener set takes it.
package supply;

public interface Provider {
    Object get();
}
