package app.actions;

import java.util.Arrays;

import app.playback.IntentLauncher;

import kotlin.jvm.functions.Function0;

/**
 * Lazy default lists, one per kind. Kind 20 gives the external players that a stream can be
 * handed to: first the system chooser (the fallback), then the default handler, then known players
 * by their package (those that read the title and resume extras get them).
 */
public final class DefaultsProvider9 implements Function0 {
    public final int kind;

    public DefaultsProvider9(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 20:
                return Arrays.asList(
                        new IntentLauncher.LaunchTarget("Choose", "", new IntentLauncher.ChooserLauncher()),
                        new IntentLauncher.LaunchTarget("Default", "", new IntentLauncher.ViewLauncher()),
                        new IntentLauncher.LaunchTarget("VLC", "org.videolan.vlc", new IntentLauncher.BaseLauncher()),
                        new IntentLauncher.LaunchTarget("MX Player", "com.mxtech.videoplayer.ad", new IntentLauncher.ExtrasLauncher()),
                        new IntentLauncher.LaunchTarget("MX Player Pro", "com.mxtech.videoplayer.pro", new IntentLauncher.ExtrasLauncher()),
                        new IntentLauncher.LaunchTarget("Just Player", "com.brouken.player", new IntentLauncher.BaseLauncher()));
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
