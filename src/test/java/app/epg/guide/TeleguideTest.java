package app.epg.guide;

import static org.junit.Assert.assertEquals;

import app.epg.EpgHolder;
import app.epg2.Epg;
import app.epg2.EpgStore;
import app.model2.Channel2;
import app.model2.Show;
import appnovatica.tv.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A channel's guide row: its stored programmes in the range, a notice when it has none, and the premium notice outside the free window. */
@RunWith(RobolectricTestRunner.class)
public class TeleguideTest {
    static String titles(List<?> shows) {
        StringBuilder text = new StringBuilder();
        for (Object show : shows) {
            text.append(((Show) show).getTitle()).append(((Show) show).type).append(';');
        }
        return text.toString();
    }

    @Test
    public void guideRowOfAChannel() {
        long hour = 3600_000L;
        long now = System.currentTimeMillis() / hour * hour;
        Channel2 channel = new Channel2();
        channel.id = "news";
        Epg morning = new Epg(now - hour, now, "news");
        morning.title = "Morning";
        Epg noon = new Epg(now, now + 2 * hour, "news");
        noon.title = "Noon";
        Epg late = new Epg(now + 5 * hour, now + 6 * hour, "news");
        late.title = "Late";
        EpgStore.putEpg(EpgHolder.store, "news", Arrays.asList(morning, noon, late), true, 0);

        assertEquals("Morning0;Noon0;", titles(TeleguideFactory.buildEntries(channel, now - hour / 2, now + hour)));
        String none = RuntimeEnvironment.getApplication().getString(R.string.no_teleguide);
        assertEquals(none + "6;", titles(TeleguideFactory.buildEntries(channel, now + 2 * hour, now + 4 * hour)));
        String premium = RuntimeEnvironment.getApplication().getString(R.string.feature_requires_premium);
        assertEquals(premium + "6;", titles(TeleguideFactory.buildEntries(channel, now + 12 * hour, now + 14 * hour)));
    }
}
