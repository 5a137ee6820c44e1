// Stand-in for the UPnP library's SSDP search: sends one M-SEARCH for all devices from the node's
// interface to the SSDP multicast group and hands each answer (LOCATION, USN) to the control
// point, for about a second. Send and receive failures end the search quietly.
package tb;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import pb.SsdpMessage;

public final class DeviceSearch implements Runnable {
    private static final String GROUP = "239.255.255.250";
    private static final int PORT = 1900;
    public final DeviceNode node;

    public DeviceSearch(DeviceNode node) {
        this.node = node;
    }

    @Override
    public void run() {
        InetAddress local = null;
        for (InetAddress address : Collections.list(node.networkInterface.getInetAddresses())) {
            if (address instanceof Inet4Address) {
                local = address;
                break;
            }
        }
        if (local == null) {
            return;
        }
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(local, 0))) {
            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + GROUP + ":" + PORT
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: ssdp:all\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(GROUP), PORT));
            long deadline = System.currentTimeMillis() + 1200L;
            byte[] buffer = new byte[2048];
            while (node.context.controlPoint.started.get()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException timeUp) {
                    break;
                }
                String location = null;
                String usn = null;
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                for (String line : text.split("\r?\n")) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) {
                        continue;
                    }
                    String name = line.substring(0, colon).trim().toUpperCase(Locale.ROOT);
                    String value = line.substring(colon + 1).trim();
                    if (name.equals("LOCATION")) {
                        location = value;
                    } else if (name.equals("USN")) {
                        usn = value;
                    }
                }
                if (location != null) {
                    node.context.controlPoint.onAnswer(new SsdpMessage(location, usn, 0));
                }
            }
        } catch (IOException unreachable) {
            // no network or no multicast here: no device answers
        }
    }
}
