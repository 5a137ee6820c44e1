package app.playback;

/** The playing engine as the speed menu sees it. */
public interface StreamDecoder {
    void setSpeed(double speed);
}
