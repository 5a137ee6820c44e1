// Stand-in for androidx.core's ViewGroup children sequence (obfuscated o0.h0_2): the views
// directly inside a group, in order.
package o0;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class h0_2 implements Sequence<View> {
    public final ViewGroup a;

    public h0_2(ViewGroup group) {
        this.a = group;
    }

    @Override
    public Iterator<View> iterator() {
        return new Iterator<View>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < a.getChildCount();
            }

            @Override
            public View next() {
                View child = a.getChildAt(index++);
                if (child == null) {
                    throw new NoSuchElementException();
                }
                return child;
            }
        };
    }
}
