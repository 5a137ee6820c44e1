// Stand-in for ExoPlayer's format summary of a playing track (obfuscated f4.o_2): c the bitrate
// in bits per second, f the frame rate, g the audio sample rate (-1 or 0 when unknown).
package f4;

public class o_2 {
    public int c = -1;
    public float f = -1f;
    public int g = -1;

    public o_2(int bitrate, float frameRate, int sampleRate) {
        this.c = bitrate;
        this.f = frameRate;
        this.g = sampleRate;
    }
}
