package eb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.net.SocketException;

/** Small helpers under the letter names that callers use: comparing, reading streams, checks. */
public final class z_2 {
    private z_2() {
    }

    /** Compares two values with nulls first. */
    public static int p(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** All bytes of the stream, read to its end; the stream stays open. I/O errors pass through. */
    public static byte[] N(InputStream input) {
        try {
            return readBytes(input);
        } catch (IOException e) {
            throw z_2.<RuntimeException>sneaky(e);
        }
    }

    private static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, input.available()));
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** All text of the reader, read to its end; the reader stays open. I/O errors pass through. */
    public static String O(Reader reader) {
        try {
            return readText(reader);
        } catch (IOException e) {
            throw z_2.<RuntimeException>sneaky(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it, as the callers expect.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }

    private static String readText(Reader reader) throws IOException {
        StringWriter out = new StringWriter();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }

    /** True when every character is a decimal digit (and there is at least one). */
    public static boolean F(CharSequence text) {
        if (text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True for an interface that is up and is not the loopback one. */
    public static boolean E(NetworkInterface networkInterface) {
        try {
            return networkInterface.isUp() && !networkInterface.isLoopback();
        } catch (SocketException e) {
            return false;
        }
    }

    /** True for a Wi-Fi interface ("wlan..."). */
    public static boolean C(NetworkInterface networkInterface) {
        return networkInterface.getName().startsWith("wlan");
    }

    /** True for a wired interface ("eth..."). */
    public static boolean D(NetworkInterface networkInterface) {
        return networkInterface.getName().startsWith("eth");
    }
}
