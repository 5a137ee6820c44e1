package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.common.IndexedRunnable;
import app.lang.Pair;
import app.model2.Channel2;
import app.model2.Show;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reminder is kept across a restart and handed out once, with its channel, when its programme runs. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveCacheTest {
    @Test
    public void reminderSurvivesRestartAndFiresOnce() {
        Channel2 channel = new Channel2();
        channel.setIdAndName("one", "One");
        channel.category = new app.model2.Channel("news", "News");
        TaskScheduler.repository.setPrograms(Collections.singletonList(channel), true);
        int now = (int) (System.currentTimeMillis() / 1000);
        TaskScheduler.filter.store(new Show("Later", now + 3600, now + 7200, "one"), false);
        TaskScheduler.filter.store(new Show("Now", now - 60, now + 600, "one"), false);

        ArchiveCache restarted = new ArchiveCache();
        new IndexedRunnable(6, restarted).run();
        Pair<ArchiveCache.CacheEntry, Channel2> due = restarted.takeExpired();
        assertEquals("Now", due.first.info.title);
        assertEquals("One", due.second.name);
        assertNull(restarted.takeExpired());
        TaskScheduler.repository.setPrograms(new java.util.ArrayList<>(), true);
    }
}
