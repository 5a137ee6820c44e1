package app.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a file that the app serves on the local network: its bytes, type and length.
 */
public interface StreamContent {
    void writeTo(OutputStream output) throws IOException;

    String getContentType();

    long getLength();
}
