package app.crash;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application, as it starts, makes crash reporting the default handler of uncaught errors
 * (the handler that was there before is kept to hand each crash on to: see CrashHandlerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLoggerTest {
    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter.previousHandler);
        CrashReporter.previousHandler = null;
    }

    @Test
    public void startInstallsTheCrashHandler() {
        RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
