package app.media;

/**
 * Options of the audio renderer that the player builds: the device's audio capabilities, set when
 * passthrough to the receiver is on, and the audio delay in milliseconds (kept within one second
 * either way by the engine).
 */
public final class ExtraRendererConfig {
    public f5.g_2 audioCapabilities;
    public long offsetMs;
}
