// Stand-in for an ExoPlayer DRM callback (package i5) told of a result.
package i5;

public interface ResultCallback {
    void onResult(Object result);
}
