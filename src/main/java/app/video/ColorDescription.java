package app.video;

/** A video format's colour description; transfer 3 is SDR, 6 HDR (PQ), 7 HLG. */
public final class ColorDescription {
    public final Integer colorTransfer;

    public ColorDescription(Integer colorTransfer) {
        this.colorTransfer = colorTransfer;
    }
}
