// Stand-in for the UPnP library's Icon (pb.m_2): a device's icon, its size and address.
package ob;

public interface Icon {
    int getWidth();

    int getHeight();

    String getUrl();
}
