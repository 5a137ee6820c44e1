/*
 * Builds the playlist URI for an account from its token, returning null when no token is set.
 */
package app.iptv;

import android.net.Uri;

import app.channels.Closeables;
import app.core2.UrlBuilder;
import kotlin.jvm.functions.Function0;
import app.text.StringChecks;
import app.units.UnitLabels;

public final class StreamUrlBuilder extends PlaylistSource2 {
    @Override
    public final Uri getUri() {
        // A null or blank token yields null, so callers must handle a missing URI.
        String str = this.account.token;
        if (str != null && !StringChecks.isBlank(str)) {
            String[] strArr = UnitLabels.labels;
            Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(78473347465216L, strArr), null).builder;
            builder.appendPath(Closeables.hiddenString(78524887072768L, strArr));
            builder.appendPath(Closeables.hiddenString(78546361909248L, strArr));
            // appendPath percent-encodes the token, so characters such as / or spaces stay inside
            // one segment.
            builder.appendPath(this.account.token);
            builder.appendPath(Closeables.hiddenString(78554951843840L, strArr));
            return builder.build();
        }
        return null;
    }

    public StreamUrlBuilder(Integer num, Function0 action, int i) {
        super(num, action, i);
    }
}
