package app.iptv;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.model2.Channel2;
import app.units.UnitLabels;

/**
 * Playlist source whose URL carries the login and password as one path segment.
 */
public final class CredentialSource extends PlaylistSource2 {

    public CredentialSource(Integer n, Function0 action, int i) {
        super(n, action, i);
    }

    @Override
    public final String getSubtitle(Channel2 channel) {
        return Closeables.hiddenString(79323750989824L, UnitLabels.labels);
    }

    @Override
    public final Uri getUri() {
        String login = this.account.login;

        if (login == null) return null;

        String password = this.account.password;

        if (password == null) return null;

        String[] labels = UnitLabels.labels;

        Uri.Builder builder = UrlBuilder.UrlBuilderFactory.build(6,
                Closeables.hiddenString(79207786872832L, labels), null).builder;

        builder.appendPath(Closeables.hiddenString(79250736545792L, labels));
        // The encoded variant is used so the ':' separator is kept literally; the login and
        // password are each percent-encoded so reserved characters in them stay within the segment.
        builder.appendEncodedPath(Uri.encode(login) + ":" + Uri.encode(password));
        builder.appendPath(Closeables.hiddenString(79259326480384L, labels));
        builder.appendPath(Closeables.hiddenString(79267916414976L, labels));

        return builder.build();
    }
}
