package app.actions;

import app.core.UiHelper;

import studio.daldefen.ottnavigator.VodPlayController;

public final class PlaybackFlagSupplier implements kotlin.jvm.functions.Function0 {
    public final VodPlayController holder;
    public final int mode;

    public PlaybackFlagSupplier(VodPlayController holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        VodPlayController holder = this.holder;
        switch (this.mode) {
            case 0:
                Number width = (Number) UiHelper.getScreenSize(holder.context).first;
                return (double) width.intValue();
            default:
                holder.done = true;
                return kotlin.Unit.INSTANCE;
        }
    }
}
