// Stand-in for the UPnP library's SSDP message: one answer to a search, with the address of the
// device's description (LOCATION), its USN, and the scope id of the interface it came in on
// (b(); 0 for IPv4).
package pb;

public final class SsdpMessage {
    public final String location;
    public final String usn;
    public final int scopeId;

    public SsdpMessage(String location, String usn, int scopeId) {
        this.location = location;
        this.usn = usn;
        this.scopeId = scopeId;
    }

    public int b() {
        return scopeId;
    }
}
