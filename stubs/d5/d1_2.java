// Stand-in for ExoPlayer's SeekParameters (obfuscated d5.d1_2): how far before and after the
// target a seek may land, in microseconds.
package d5;

public class d1_2 {
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public d1_2(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d1_2 && ((d1_2) other).toleranceBeforeUs == this.toleranceBeforeUs && ((d1_2) other).toleranceAfterUs == this.toleranceAfterUs;
    }

    @Override
    public int hashCode() {
        return (int) (31 * this.toleranceBeforeUs + this.toleranceAfterUs);
    }
}
