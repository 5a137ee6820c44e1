package vod;

import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Fixed labels of the VOD player's track menu, chosen by kind.
 * Kind 2: the stream information row. Kind 3: the search row.
 */
public final class MenuLabel implements Function0<String> {
    public final int kind;

    public MenuLabel(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 2:
                return BaseApplication.instance.getString(R.string.cfg_stream_tech);
            default:
                return BaseApplication.instance.getString(R.string.menu_search);
        }
    }
}
