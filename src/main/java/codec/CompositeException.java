/*
 * Bundles several IOExceptions into one whose message joins their messages with ", " and whose
 * causes list views the given list. throwIfAny throws nothing for an empty list, the lone
 * exception itself for one entry, and a composite otherwise.
 */
package codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CompositeException extends IOException {
    public final List<IOException> causes;

    public CompositeException(ArrayList<IOException> exceptions) {
        super(messageOf(exceptions));
        // An unmodifiable view, not a copy: later changes to the caller's list show through in
        // causes.
        this.causes = Collections.unmodifiableList(exceptions);
    }

    private static String messageOf(ArrayList<IOException> exceptions) {
        StringBuilder sb = new StringBuilder();
        Iterator<IOException> iterator = exceptions.iterator();
        while (iterator.hasNext()) {
            // A null message is appended as the text "null".
            sb.append(iterator.next().getMessage());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public static void throwIfAny(ArrayList<IOException> exceptions) {
        if (exceptions.isEmpty()) {
            return;
        }
        if (exceptions.size() == 1) {
            throw sneakyThrow(exceptions.get(0));
        }
        throw sneakyThrow(new CompositeException(exceptions));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original exception is thrown as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
