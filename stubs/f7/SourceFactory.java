// Stand-in for ExoPlayer's DefaultDataSource.Factory (package f7, readable name): hands out the
// upstream factory's sources. The app's source builder also takes it as the HTTP factory (q_2).
package f7;

import android.content.Context;

public class SourceFactory extends q_2 {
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
