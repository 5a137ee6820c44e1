package app.actions;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * A VOD builder value by kind; kind 18 is the separators that split a genre entry naming several
 * genres ("Drama / Crime", "Action, Comedy").
 */
public final class ItemFactory implements Function0 {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 18:
            default:
                return Arrays.asList(" / ", "/", ", ", ",", " | ", "; ", " & ");
        }
    }
}
