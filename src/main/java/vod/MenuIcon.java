package vod;

import kotlin.jvm.functions.Function0;

/**
 * Progress of the VOD player's track menu rows (kinds 2 to 5): none of them shows a bar, so 0.
 */
public final class MenuIcon implements Function0<Integer> {
    public final int kind;

    public MenuIcon(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return 0;
    }
}
