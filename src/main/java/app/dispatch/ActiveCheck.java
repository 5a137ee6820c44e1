/*
 * Callback bound to one OnBackPressedDispatcher; it ignores its ActiveEvent argument, changes no
 * dispatcher state and always returns Unit.
 */
package app.dispatch;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the last enabled callback while none is in progress; the result is not used.
 */
public final class ActiveCheck extends Lambda implements Function1 {
    public final OnBackPressedDispatcher owner;

    public ActiveCheck(OnBackPressedDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object listener) {
        ActiveEvent event = (ActiveEvent) listener;
        OnBackPressedDispatcher dispatcher = owner;
        if (dispatcher.inProgressCallback == null) {
            ArrayDeque<ListenerRegistry> callbacks = dispatcher.onBackPressedCallbacks;
            // listIterator(size) starts past the last element, so walking with previous visits the
            // newest callback first; disabled ones are skipped, the first enabled one stops the
            // loop, and an empty or all-disabled deque leaves null.
            ListIterator<ListenerRegistry> iterator = callbacks.listIterator(callbacks.size());
            Object found = null;

            while (true) {
                if (iterator.hasPrevious()) {
                    Object it = iterator.previous();
                    if (!((ListenerRegistry) it).enabled) {
                        continue;
                    }

                    found = it;
                }

                ListenerRegistry registerCallback = (ListenerRegistry) found;
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
