package vod;

import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Values of the VOD player's track menu rows, chosen by kind.
 * Kinds 3 and 6: rows without a bar show no progress (0). Kind 4: the playback parameters label.
 * Kind 5: the episodes label.
 */
public final class MenuCaption implements Function0<Object> {
    public final int kind;

    public MenuCaption(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4:
                return BaseApplication.instance.getString(R.string.player_menu_playback_parameters_title);
            case 5:
                return BaseApplication.instance.getString(R.string.vod_folder_series);
            default:
                return 0;
        }
    }
}
