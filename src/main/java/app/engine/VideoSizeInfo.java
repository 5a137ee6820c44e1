package app.engine;

import app.video.ColorDescription;

/** The format of the playing video or audio track, as the engine reads it. */
public class VideoSizeInfo extends d5.g0_2 {
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int bitrate = -1;
    public ColorDescription colorInfo;
    /** The PCM encoding of an audio track (2 16-bit, 3 8-bit, 4 float); null when not PCM. */
    public Integer pcmEncoding;
}
