package app.actions;

import studio.daldefen.ottnavigator.VodPlayController;

public final class PlaybackSpeedSupplier implements kotlin.jvm.functions.Function0 {
    public final VodPlayController holder;
    public final double speed;

    public PlaybackSpeedSupplier(VodPlayController holder, double speed) {
        this.holder = holder;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        d5.e1_2 player = this.holder.player;
        if (player != null)
            player.setPlaybackParameters(new d5.PlaybackParameters((float) this.speed));
        return kotlin.Unit.INSTANCE;
    }
}
