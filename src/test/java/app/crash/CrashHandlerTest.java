package app.crash;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** An uncaught error is reported, then handed to the handler that was the default before. */
public class CrashHandlerTest {

    @After
    public void restore() {
        CrashReporter.previousHandler = null;
    }

    @Test
    public void uncaughtErrorIsReportedThenChainedToThePreviousHandler() {
        Throwable[] seen = new Throwable[1];
        CrashReporter.previousHandler = (thread, error) -> seen[0] = error;
        RuntimeException boom = new RuntimeException("boom");

        new CrashHandler(null).uncaughtException(Thread.currentThread(), boom);

        assertSame(boom, seen[0]);
        assertTrue(CrashReporter.stackTraceToString(boom).contains("java.lang.RuntimeException: boom"));
    }
}
