/*
 * Holds two one-argument callbacks chosen by kind: kind 0 makes the newest enabled back callback
 * the dispatcher's in-progress one, and any other kind hands a message to a channel's executor.
 */
package app.dispatch;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.Message;

import transport.MessageChannel;
import transport.MessageTask;

public final class ActiveFinder extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public ActiveFinder(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                ActiveEvent event = (ActiveEvent) argument;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) owner;
                ArrayDeque<ListenerRegistry> callbacks = dispatcher.onBackPressedCallbacks;
                // Walks the deque from the end and skips disabled callbacks; the result is null
                // when none is enabled.
                ListIterator<ListenerRegistry> iterator = callbacks.listIterator(callbacks.size());
                Object listener = null;

                while (true) {
                    if (iterator.hasPrevious()) {
                        Object it = iterator.previous();
                        if (!((ListenerRegistry) it).enabled) {
                            continue;
                        }

                        listener = it;
                    }

                    ListenerRegistry callback = (ListenerRegistry) listener;
                    // onBackCancelled runs while inProgressCallback still holds the old callback;
                    // the new one, possibly null, is stored only afterwards.
                    if (dispatcher.inProgressCallback != null) {
                        dispatcher.onBackCancelled();
                    }

                    dispatcher.inProgressCallback = callback;
                    return Unit.INSTANCE;
                }
            }
            default: {
                Message message = (Message) argument;
                MessageChannel handler = (MessageChannel) owner;
                // The message runs later on the connection's executor rather than on the calling
                // thread, and the task also keeps a reference to this function.
                MessageTask eventCallback = new MessageTask(this, message);
                handler.connection.executor.execute(eventCallback);
                return Unit.INSTANCE;
            }
        }
    }
}
