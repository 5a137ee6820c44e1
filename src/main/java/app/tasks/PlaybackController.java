package app.tasks;

import java.util.HashSet;

import app.model2.CategoryGroup;
import kotlin.jvm.functions.Function0;

/**
 * A group value supplier by kind; kind 23 gives a VOD category group's items (empty before any
 * were added).
 */
public final class PlaybackController implements Function0 {
    public final int kind;
    public final Object target;

    public PlaybackController(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 23:
            default: {
                HashSet items = ((CategoryGroup) this.target).items;
                return items != null ? items : new HashSet();
            }
        }
    }
}
