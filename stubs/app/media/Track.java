// Stand-in for the UPnP library's action as the DLNA cast code names it (pb.a_2).
package app.media;

public interface Track extends ob.a_2 {
}
