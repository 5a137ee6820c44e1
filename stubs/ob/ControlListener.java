// Stand-in for the UPnP library's discovery listener: onServiceFound for each device that
// answered a search and whose description loaded, onStop when the control point stops.
package ob;

import pb.RemoteDevice;

public interface ControlListener {
    void onServiceFound(RemoteDevice device);

    void onStop();
}
