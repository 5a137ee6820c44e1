package app.actions;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.channels.CategoryManager;
import kotlin.jvm.functions.Function0;

/**
 * A function over one captured value, chosen by kind. Kind 19 (the media library dialog) drains
 * the new lines of a source refresh's log; it answers null when there are none.
 */
public final class CapturedAction implements Function0 {
    public final int kind;
    public final Object value;

    public CapturedAction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        CategoryManager.LoadState state = (CategoryManager.LoadState) this.value;
        ConcurrentLinkedQueue queue = state.messages;
        ArrayList<String> lines = new ArrayList<>();
        String line;
        while ((line = (String) queue.poll()) != null) {
            lines.add(line);
        }
        return lines.isEmpty() ? null : lines;
    }
}
