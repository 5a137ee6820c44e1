/*
 * Downloads a playlist over HTTP, sending a header taken from the account attributes when one is
 * defined, and falls back to the parent reader when nothing comes back. A second text, the
 * template, is also fetched. When the template is long enough, the playlist lines are scanned for
 * one that yields both a host piece and a name piece. On a hit, the returned text is the template
 * after two Y calls built from those pieces, in place of the playlist.
 */
package app.iptv;

import app.channels.Closeables;
import app.http.HttpFetcher;
import app.serial.StringUtils;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function0;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

public class PlaylistSource extends PlaylistSource2 {

    @Override
    public final int getMaxConcurrency() {
        return 2;
    }

    @Override
    public final BufferedReader openReader(String playlistTxt) {
        String[] strings = UnitLabels.labels;
        Closeables.hiddenString(78683800862720L, strings);
        HashMap headers = new HashMap<>();
        // The header is added only when the account defines the attribute; otherwise the request
        // goes out with an empty header map.
        String headerValue = this.account.attributes.get(Closeables.hiddenString(78726750535680L, strings));
        if (headerValue != null) {
            headers.put(Closeables.hiddenString(78739635437568L, strings), headerValue);
        }
        String playlist = StringUtils.emptyToNull(HttpFetcher.fetchText(playlistTxt, headers, null, 60));
        if (playlist == null) {
            return super.openReader(playlistTxt);
        }
        String endpoint = StringUtils.emptyToNull(HttpFetcher.fetchText(Closeables.hiddenString(78786880077824L, strings), null, null, 62));
        // Only a sufficiently long template is used for rewriting
        if (endpoint == null || endpoint.length() <= 1000) {
            return new BufferedReader(new StringReader(playlist));
        }
        Iterator lines = db.l_2.p0(playlist).iterator();
        while (lines.hasNext()) {
            String line = (String) lines.next();
            String genHost = null;
            String genName = null;
            String pref = Closeables.hiddenString(78932908965888L, strings);
            // Only a line that passes the a0 check against either of the two strings can set
            // genHost and genName; any other line leaves both null and is skipped.
            if (db.k_2.a0(line, pref, false) || db.k_2.a0(line, Closeables.hiddenString(78967268704256L, strings), false)) {
                String rest = db.l_2.E0(line, Closeables.hiddenString(79005923409920L, strings));
                String src = db.l_2.H0(rest, '/');
                genHost = StringUtils.emptyToNull(src);
                String tgr = db.l_2.H0(db.l_2.E0(line, Closeables.hiddenString(79023103279104L, strings)), '/');
                genName = StringUtils.emptyToNull(tgr);
            }
            // The first line that yields both non-null pieces ends the scan. If no line does, the
            // unchanged playlist is returned after the loop.
            if (!(genHost == null || genName == null)) {
                return new BufferedReader(new StringReader(db.k_2.Y(db.k_2.Y(endpoint, Closeables.hiddenString(79053168050176L, strings), android.support.v4.media.a_2.j("://", genHost, "/"), false), Closeables.hiddenString(79113297592320L, strings), android.support.v4.media.a_2.j("/", genName, "/"), false)));
            }
        }
        return new BufferedReader(new StringReader(playlist));
    }

    public PlaylistSource(Integer integer, Function0 callback, int flags) {
        super(integer, callback, flags);
    }
}
