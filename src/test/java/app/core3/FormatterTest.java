package app.core3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A catch-up address template gets the programme's times: plain tokens, tokens with an offset
 * argument, a shift tag that moves the start, and URL-encoded braces.
 */
public class FormatterTest {
    @Test
    public void fillsTheCatchupTemplate() {
        int start = 1_700_000_000;
        Formatter.TimeInfo times = new Formatter.TimeInfo(null, start, start + 3600);
        assertEquals("http://127.0.0.1/a?s=1700000000&e=1700003600&d=3600&p=1699999940",
                Formatter.Offsets.expandPlaceholders(
                        "http://127.0.0.1/a?s={utc}&e=${END}&d=${DURATION}&p={utc:-1m}", times, true));

        times = new Formatter.TimeInfo(null, start, start + 3600);
        assertEquals("http://127.0.0.1/a?s=1699996400&e=1700003600",
                Formatter.Offsets.expandPlaceholders(
                        "http://127.0.0.1/a?s=%7Butc%7D&e=${END}{{shift:start:-1h}}", times, true));

        assertEquals("http://127.0.0.1/live", Formatter.Offsets.expandPlaceholders("http://127.0.0.1/live", times, true));
    }
}
