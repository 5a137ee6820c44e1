package engine;

import app.media.codec.VideoFormat;

/**
 * The tracks of the second player core: the formats of each renderer (0 video, 1 audio, 2 text)
 * and the index selected in each.
 */
public final class TrackInfo {
    public VideoFormat[][] formats = new VideoFormat[3][];
    public final int[] selectedTracks;

    public TrackInfo(int[] selectedTracks) {
        this.selectedTracks = selectedTracks;
    }

    /** Takes the formats that the opened source reports; a format without a MIME type stays null. */
    public final void setFormats(d4.b0_2[][] sourceFormats, long durationUs) {
        VideoFormat[][] result = new VideoFormat[3][];
        for (int renderer = 0; sourceFormats != null && renderer < sourceFormats.length && renderer < 3; renderer++) {
            d4.b0_2[] group = sourceFormats[renderer];
            if (group == null) {
                continue;
            }
            VideoFormat[] converted = new VideoFormat[group.length];
            for (int i = 0; i < group.length; i++) {
                d4.b0_2 f = group[i];
                if (f != null && f.j != null && !f.j.isEmpty()) {
                    converted[i] = new VideoFormat(f.id, f.j, f.p, f.q, durationUs, f.y, f.z, -1, -1f,
                            f.bitrate, -1, f.language, Long.MAX_VALUE, null, i == this.selectedTracks[renderer],
                            -1, -1, -1, -1, -1, null, 0, null);
                }
            }
            result[renderer] = converted;
        }
        this.formats = result;
    }
}
