package tasks2;

import kotlin.jvm.functions.Function0;

/**
 * A portal EPG reader value by kind; kind 8 is the JSON member name of a programme's genre. That
 * name is one of the hidden strings whose key this copy does not hold, so it is null and no genre
 * is read (see README, "Hidden strings").
 */
public final class ValueFactory implements Function0 {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
