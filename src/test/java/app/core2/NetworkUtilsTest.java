package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.report.ErrorReporter;
import app.report.ErrorReporters;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;

/**
 * Background work runs on the shared exec-N pool; a failure there is reported, a network failure
 * is not.
 */
public class NetworkUtilsTest {
    private final List<Exception> reported = new CopyOnWriteArrayList<>();
    private final ErrorReporter reporter = (error, params) -> reported.add(error);

    @After
    public void removeReporter() {
        ErrorReporters.reporters.remove(reporter);
    }

    @Test
    public void scheduledWorkRunsOnThePoolAndItsFailuresAreReported() throws Exception {
        ErrorReporters.reporters.add(reporter);
        String[] thread = new String[1];
        CountDownLatch done = new CountDownLatch(3);
        IllegalStateException failure = new IllegalStateException("parse");
        NetworkUtils.scheduleDefault(() -> {
            thread[0] = Thread.currentThread().getName();
            done.countDown();
            return Unit.INSTANCE;
        });
        NetworkUtils.runDelayed(1, () -> {
            done.countDown();
            throw failure;
        });
        NetworkUtils.runDelayed(1, () -> {
            done.countDown();
            throw new RuntimeException(new SocketTimeoutException());
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertTrue(thread[0], thread[0].startsWith("exec-"));
        assertEquals(List.of(failure), reported);
    }
}
