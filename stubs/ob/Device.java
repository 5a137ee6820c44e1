// Stand-in for the UPnP library's Device (pb.l_2): its friendly name, icons, UDN and the base
// address that its relative addresses are resolved against.
package ob;

import java.util.List;

public interface Device {
    String getName();

    List<Icon> getIcons();

    String getBasePath();

    String getUdn();
}
