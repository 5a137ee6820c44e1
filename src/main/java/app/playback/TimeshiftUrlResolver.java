/*
 * Rewrites a stream URL into a timeshift playlist URL when the given show is on air and the URL
 * matches either of two patterns, otherwise returns the URL unchanged.
 */
package app.playback;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.model2.Show;
import app.units.UnitLabels;
import kotlin.jvm.functions.Function3;

public final class TimeshiftUrlResolver implements Function3 {
   @Override
   public final Object invoke(Object channelArg, Object showArg, Object urlArg) {
      Show show = (Show)showArg;
      String url = (String)urlArg;
      String[] labels = UnitLabels.labels;
      Closeables.hiddenString(95958159327232L, labels);
      // A null show, a null URL, or a time outside the show's start and end leaves the URL as
      // passed in.
      if (show != null) {
         long start = show.getStartMillis();
         long end = show.getEndMillis();
         // The current time is shifted by NetworkUtils.lastErrorTime before the on-air check.
         long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
         // the URL is only rewritten while the show is on air
         if (start <= now && now <= end && url != null
               && (db.l_2.c0(url, Closeables.hiddenString(96013993902080L, labels), false)
               || db.l_2.c0(url, Closeables.hiddenString(96056943575040L, labels), false))) {
            // Pieces taken from the URL around '/', '?', '-' and '.' are combined with
            // /timeshift_abs- and .m3u8? into the new URL.
            String base = db.l_2.J0('/', url, url);
            String fileName = db.l_2.H0(db.l_2.F0('/', url, url), '?');
            String query = db.l_2.D0('?', url, url);
            return android.support.v4.media.a_2.k(base, "/timeshift_abs-",
                  db.l_2.H0(db.l_2.H0(db.l_2.D0('-', fileName, fileName), '-'), '.'), ".m3u8?", query);
         }
      }

      return url;
   }
}
