/*
 * Renderers factory subclass that only stores the hardware decoder flag and the optional extra
 * renderer config passed by the caller.
 */
package app.media;

import android.content.Context;

public final class PlayerRenderersFactory extends d5.l_2 {
    public final boolean hardwareDecoders;
    public final ExtraRendererConfig extraProcessors;

    public PlayerRenderersFactory(Context context, boolean hardwareDecoders, ExtraRendererConfig config) {
        super(context);
        this.hardwareDecoders = hardwareDecoders;
        this.extraProcessors = config;
    }
}
