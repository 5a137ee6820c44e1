package app.streams;

import ha.Dimension;

/**
 * A stream's track as the track lists show it: its label and, for video, its frame size.
 */
public final class MediaTrack {
    public final String label;
    public final Dimension size;

    public MediaTrack(String label, Dimension size) {
        this.label = label;
        this.size = size;
    }
}
