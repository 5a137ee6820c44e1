/*
 * Adapts a two-argument function into a java.util.Comparator: compare passes both objects to the
 * delegate, cast to Comparison, and turns the Number it returns into the int ordering result.
 */
package app.playback;

import app.playstate.Comparison;
import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 delegate;
    public final int mode;


    public FunctionComparator(Function2 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        switch (this.mode) {
            case 0:
                return ((Number) ((Comparison) delegate).invoke(t1, t2)).intValue();
            default:
                return ((Number) ((Comparison) delegate).invoke(t1, t2)).intValue();
        }
    }
}
