package reader;

import android.content.Context;

import net.rentarex.ResponseCallback;

/** Makes readers for a context, answering through the given response callback. */
public final class ReaderFactory {
    public final Context context;
    public final ResponseCallback callback;

    public ReaderFactory(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
