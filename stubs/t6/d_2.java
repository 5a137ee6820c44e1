// Stand-in for ExoPlayer's Subtitle (obfuscated t6.d_2): h event count, e next event index after a
// time, f an event's time, g the cues at a time.
package t6;

import java.util.List;

public interface d_2 {
    int h();

    int e(long timeUs);

    long f(int index);

    List g(long timeUs);
}
