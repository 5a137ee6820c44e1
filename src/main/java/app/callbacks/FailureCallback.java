package app.callbacks;

import android.util.JsonReader;

import java.io.Reader;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.functions.Callback;
import kotlin.Unit;

/**
 * Answers of the cloud requests, by kind. Kind 4: the backup upload's answer, a JSON object whose
 * member names the page of the stored backup; that address (null when missing) goes to the
 * target callback. The member's name is hidden text.
 */
public final class FailureCallback implements Callback {
    public final int kind;
    public final Callback target;

    public FailureCallback(int kind, Callback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object answer) {
        String address = null;
        try (JsonReader reader = JsonReaders.lenientReader((Reader) answer)) {
            String member = Closeables.hiddenString(0L /* hidden name not in the first commit */);
            reader.beginObject();
            while (reader.hasNext()) {
                if (member.equals(reader.nextName())) {
                    address = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        // A missing address is reported to the user as an error by the target.
        target.invoke(address);
        return Unit.INSTANCE;
    }
}
