/*
 * Looks up TMDB metadata for a title and merges it into an Epg object, running the callback only
 * when something was filled in. The TMDB id lookup uses primaryUrl; the IMDb lookup with
 * fallbackUrl is tried only when primaryUrl is null or rejected by db.l_2.m0.
 */
package app.playback;

import app.core2.NetworkUtils;
import app.epg2.Epg;

public final class SourceResolveTask implements ua.a_2 {

    public final String primaryUrl;
    public final String name;
    public final int sourceType;
    public final int timeout;
    public final String fallbackUrl;
    public final Epg parser;
    public final kotlin.jvm.functions.Function0 onResolved;

    public SourceResolveTask(String str, String str2, int i, int i2, String str3, Epg epg, kotlin.jvm.functions.Function0 action) {
        this.primaryUrl = str;
        this.name = str2;
        this.sourceType = i;
        this.timeout = i2;
        this.fallbackUrl = str3;
        this.parser = epg;
        this.onResolved = action;
    }

    @Override
    public final Object b() {
        try {
            String value = this.name;
            int sourceType = this.sourceType;
            int timeout = this.timeout;
            TmdbMetadata.TmdbData data;

            String primaryUrl3 = this.primaryUrl;
            // the fallback is only used when no primary URL is set
            if (primaryUrl3 != null && !db.l_2.m0(primaryUrl3)) {
                data = TmdbMetadata.findByTmdbId(value, sourceType, timeout, primaryUrl3);
            } else {
                String fallbackUrl3 = this.fallbackUrl;
                if (fallbackUrl3 != null && !db.l_2.m0(fallbackUrl3)) {
                    data = TmdbMetadata.findByImdbId(value, sourceType, timeout, fallbackUrl3);
                } else {
                    // With neither URL usable, there is nothing to merge and the callback is not
                    // run.
                    data = null;
                }
            }
            // The callback runs only when data was found and fillMissingFields reports true.
            if (data != null && TmdbMetadata.fillMissingFields(parser, data)) {
                this.onResolved.invoke();
            }
        } catch (Exception e) {
            // Failures go to NetworkUtils.reportException instead of propagating, and the task
            // returns Unit either way.
            NetworkUtils.reportException(e, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
