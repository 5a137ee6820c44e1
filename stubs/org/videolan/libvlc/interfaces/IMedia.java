// Stand-in for org.videolan.libvlc.interfaces.IMedia: the media's tracks.
package org.videolan.libvlc.interfaces;

public interface IMedia {
    /** A video track: its id, bitrate and frame rate as a fraction. */
    class VideoTrack {
        public final int id;
        public final int bitrate;
        public final int frameRateNum;
        public final int frameRateDen;
        public int width;
        public int height;

        public VideoTrack(int id, int bitrate, int frameRateNum, int frameRateDen) {
            this.id = id;
            this.bitrate = bitrate;
            this.frameRateNum = frameRateNum;
            this.frameRateDen = frameRateDen;
        }

        public int getId() {
            return this.id;
        }
    }
}
