package app.tasks2;

import app.model2.Channel2;
import kotlin.jvm.functions.Function1;

/**
 * Channel filter by kind; kind 19 keeps the channels that the playlist gave a number (1 to 9999).
 */
public final class NumberedFilter implements Function1 {
    public final int kind;

    public NumberedFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        int number = ((Channel2) item).number;
        switch (this.kind) {
            case 19:
            default:
                return number >= 1 && number < 10000;
        }
    }
}
