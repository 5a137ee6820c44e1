/*
 * Identifies an input by its text and carries a string supplier beside it. Equality and hashing
 * look only at text, so two keys with equal text but different suppliers are the same key in a set
 * or map.
 */
package app.playback;

import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;

public final class InputKey {
    public final InputKind kind;
    public final Function0<String> source;
    public final String text;

    public InputKey() {
        throw null;
    }

    public InputKey(String str, Function0 action) {
        this.text = str;
        this.source = action;
        this.kind = InputKind.Input;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> type = obj != null ? obj.getClass() : null;
        if (!InputKey.class.equals(type)) {
            return false;
        }
        // Only an exact InputKey can match, which keeps equals symmetric; after that, text alone
        // decides.
        return ObjectUtils.areEqual(this.text, ((InputKey) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }
}
