// Stand-in for the image loader's request options (package load): what a converter of
// app.uri.convert is handed, here the context that it reads.
package load;

import android.content.Context;

public final class LoadContext {
    public final Context context;

    public LoadContext(Context context) {
        this.context = context;
    }
}
