// Stand-in for ExoPlayer's DefaultDataSource.Factory (package f7, readable name): hands out the
// upstream factory's sources.
package f7;

import android.content.Context;

public class SourceFactory implements i.a_2 {
    public final Context context;
    public final i.a_2 upstream;

    public SourceFactory(Context context, i.a_2 upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public i a() {
        return this.upstream.a();
    }
}
