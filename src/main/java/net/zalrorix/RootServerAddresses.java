/*
 * Builds fixed InetAddress objects for the root-servers.net hosts from literal addresses, without
 * any DNS lookup, into one array for IPv4 and one for IPv6. Static initialisation fills the arrays
 * by calling the two factory methods, which also record each address in a map keyed by server
 * letter.
 */
package net.zalrorix;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class RootServerAddresses {

    /**
     * Declared before the arrays, so these maps exist when the array initialisers call the factory
     * methods; static fields initialise in textual order, and moving the maps below the arrays
     * would make put throw a NullPointerException. Keys are Character values, so lookups need a
     * char, not a String.
     */
    public static final HashMap ipv4ByLetter = new HashMap();
    public static final HashMap ipv6ByLetter = new HashMap();

    public static final Inet4Address[] ipv4Servers = new Inet4Address[] {
            ipv4RootServer('a', 198, 41, 0, 4),
            ipv4RootServer('b', 192, 228, 79, 201),
            ipv4RootServer('c', 192, 33, 4, 12),
            ipv4RootServer('d', 199, 7, 91, 13),
            ipv4RootServer('e', 192, 203, 230, 10),
            ipv4RootServer('f', 192, 5, 5, 241),
            ipv4RootServer('g', 192, 112, 36, 4),
            ipv4RootServer('h', 198, 97, 190, 53),
            ipv4RootServer('i', 192, 36, 148, 17),
            ipv4RootServer('j', 192, 58, 128, 30),
            ipv4RootServer('k', 193, 0, 14, 129),
            ipv4RootServer('l', 199, 7, 83, 42),
            ipv4RootServer('m', 202, 12, 27, 33)};

    /**
     * Only the ten letters listed here get an IPv6 entry, so ipv6ByLetter returns null for the
     * others.
     */
    public static final Inet6Address[] ipv6Servers = new Inet6Address[] {
            ipv6RootServer('a', 0x0503, 0xBA3E, 0x0002, 0x0030),
            ipv6RootServer('b', 0x0500, 0x0084, 0x0000, 0x000B),
            ipv6RootServer('c', 0x0500, 0x0002, 0x0000, 0x000C),
            ipv6RootServer('d', 0x0500, 0x002D, 0x0000, 0x000D),
            ipv6RootServer('f', 0x0500, 0x002F, 0x0000, 0x000F),
            ipv6RootServer('h', 0x0500, 0x0001, 0x0000, 0x0053),
            ipv6RootServer('i', 0x07FE, 0x0000, 0x0000, 0x0053),
            ipv6RootServer('j', 0x0503, 0x0C27, 0x0002, 0x0030),
            ipv6RootServer('l', 0x0500, 0x0003, 0x0000, 0x0042),
            ipv6RootServer('m', 0x0DC3, 0x0000, 0x0000, 0x0035),
    };

    public static Inet4Address ipv4RootServer(final char name, final int a, final int b, final int c, final int d) {
        final String hostname = ("" + name + ".root-servers.net");
        // Each int keeps only its low 8 bits; values above 127 become negative bytes, but the
        // address bits are unchanged.
        final byte[] byteAddress = new byte[] {(byte) a, (byte) b, (byte) c, (byte) d};
        try {
            // getByAddress with a literal address does no lookup and attaches the hostname as
            // given; its UnknownHostException arises only for a wrong array length, and if wrapped
            // here it would fail class initialisation.
            final Inet4Address inetAddress = (Inet4Address) InetAddress.getByAddress(hostname, byteAddress);
            ipv4ByLetter.put(name, inetAddress);
            return inetAddress;
        }
        catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    public static Inet6Address ipv6RootServer(final char name, final int a, final int b, final int c, final int d) {
        final String hostname = ("" + name + ".root-servers.net");
        // Address layout: 2001:aaaa:bbbb:0:0:0:00cc:00dd, all other bytes stay zero
        final byte[] byteAddress = new byte[16];
        byteAddress[0] = (byte) 0x20;
        byteAddress[1] = (byte) 0x01;
        // Each group is split high byte first: 0x1234 gives byte 0x12 and then 0x34.
        byteAddress[2] = (byte) (a >> 8);
        byteAddress[3] = (byte) a;
        byteAddress[4] = (byte) (b >> 8);
        byteAddress[5] = (byte) b;
        // c and d contribute only their low byte.
        byteAddress[13] = (byte) c;
        byteAddress[15] = (byte) d;
        try {
            final Inet6Address inetAddress = (Inet6Address) InetAddress.getByAddress(hostname, byteAddress);
            ipv6ByLetter.put(name, inetAddress);
            return inetAddress;
        }
        catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }
}
