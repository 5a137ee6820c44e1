// Stand-in for the UPnP library's Service under the name that the DLNA browser uses (pb.n_2):
// findService finds one of its actions by name.
package ob;

public interface ServiceLookup {
    Service findService(String actionName);
}
