package cue;

import java.util.List;

/** A subtitle track's timed cues: event times by index and the cues shown at a time. */
public interface CueProvider {
    int getIndexAtOrBefore(long timeUs);

    long getTimeUs(int index);

    List getCues(long timeUs);

    int getCount();
}
