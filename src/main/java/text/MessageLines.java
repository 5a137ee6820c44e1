package text;

import java.util.List;

/** The lines of one RTSP message, in the order they are sent. */
public interface MessageLines extends List<String> {
}
