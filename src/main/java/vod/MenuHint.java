package vod;

import kotlin.jvm.functions.Function0;

/**
 * Progress of the VOD player's track list rows (kinds 1 and 2): lists show no bar, so 0.
 */
public final class MenuHint implements Function0<Integer> {
    public final int kind;

    public MenuHint(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return 0;
    }
}
