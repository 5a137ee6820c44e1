package vod;

import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Fixed values of the VOD player's track menu, chosen by kind.
 * Kind 4: the reopen row's label. Kind 5: the resize row is always enabled. Kind 6: the media
 * tracks label.
 */
public final class MenuTitle implements Function0<Object> {
    public final int kind;

    public MenuTitle(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                return BaseApplication.instance.getString(R.string.restart);
            case 5:
                return Boolean.TRUE;
            default:
                return BaseApplication.instance.getString(R.string.media_tracks);
        }
    }
}
