// Stand-in for the UPnP library's service as the DLNA cast code names it (pb.n_2): track finds
// one of its actions by name.
package app.media;

public interface Variant {
    Track track(String actionName);
}
