package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import app.collections.ListUtils;

public class StringChecksTest {

    @Test
    public void splitsAndAffixes() {
        // Empty parts stay, the earliest delimiter wins, and a limit keeps the rest in the last part.
        assertEquals(Arrays.asList("a", "", "b;c"), StringChecks.split("a,,b;c", new char[]{','}, 6));
        assertEquals(Arrays.asList("x", "y", "z"), StringChecks.split("x\r\ny\nz", new String[]{"\r\n", "\n"}, 0, 6));
        assertEquals(Arrays.asList("k", "v=w"), StringChecks.split("k=v=w", new String[]{"="}, 2, 2));
        assertEquals(Arrays.asList("one", "two", ""), StringChecks.lines("one\r\ntwo\n"));
        assertTrue(StringChecks.startsWith("HTTP://host", "http", true));
        assertFalse(StringChecks.startsWith("HTTP://host", "http", false));
        assertTrue(StringChecks.endsWith("list.M3U", ".m3u", true));
        assertEquals("host/path", StringChecks.removePrefix("http://host/path", "http://"));
        assertEquals("name", StringChecks.removeSuffix("name.zip", ".zip"));
        assertEquals("host", StringChecks.substringBefore(StringChecks.substringAfter("http://host/a", "://"), '/'));
        assertEquals("mkv", StringChecks.substringAfterLast('.', "a.b.mkv", "a.b.mkv"));
        assertEquals("", StringChecks.substringAfterLast('.', "noext", ""));
        assertEquals("a-b-c", StringChecks.replace("a_B_c", "_b_", "-b-", true));
        assertEquals("12", StringChecks.trim("  12\t"));
        assertEquals(Integer.valueOf(-42), NumberParser.toIntOrNull(10, "-42"));
        assertEquals(null, NumberParser.toIntOrNull(10, "4 2"));
        assertEquals(null, NumberParser.toIntOrNull(10, "99999999999"));
    }

    @Test
    public void sortsAndJoins() {
        List<String> names = Arrays.asList("b", "C", "a", "b");
        // A stable, case-insensitive sort keeps equal names in their order.
        List<String> sorted = ListUtils.sortedWith(names, (Comparator<String>) String::compareToIgnoreCase);
        assertEquals(Arrays.asList("a", "b", "b", "C"), sorted);
        assertEquals(Arrays.asList("b", "C", "a"), ListUtils.distinct(names));
        // Mask 62 keeps the given separator; 63 uses ", ".
        assertEquals("b|C|a|b", ListUtils.joinToString(names, "|", null, null, null, 62));
        assertEquals("b, C, a, b", ListUtils.joinToString(names, null, null, null, null, 63));
        assertEquals(Arrays.asList(Arrays.asList("b", "C"), Arrays.asList("a", "b")), ListUtils.chunked(names, 2));
        assertEquals(Arrays.asList("a", "b"), ListUtils.drop(2, names));
    }
}
