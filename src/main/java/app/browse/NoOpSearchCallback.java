/*
 * Accepts the title, item list and selection that BasePresenter's default onSearch receives, and
 * does nothing with them.
 */
package app.browse;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import java.util.List;

public final class NoOpSearchCallback implements Function3 {
    @Override
    public final Object invoke(Object title, Object items, Object selected) {
        String text = (String) title;
        List list = (List) items;
        return Unit.INSTANCE;
    }
}
