package app.tasks2;

import app.model2.Channel2;
import kotlin.jvm.functions.Function1;

/**
 * Channel filter by kind; kind 14 keeps the channels without a playlist number, which then get
 * the free numbers in order.
 */
public final class UnnumberedFilter implements Function1 {
    public final int kind;

    public UnnumberedFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        int number = ((Channel2) item).number;
        switch (this.kind) {
            case 14:
            default:
                return number < 1 || number >= 10000;
        }
    }
}
