package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.units.UnitLabels;

import org.junit.Test;

/** Hidden strings are not decoded: each key gets its own placeholder, the same on every call. */
public class ClosablesPlaceholderTest {

    @Test
    public void placeholderDependsOnTheKeyAlone() {
        String first = Closeables.hiddenString(94596654694400L, UnitLabels.labels);
        assertNotEquals(first, Closeables.hiddenString(95021856456704L, UnitLabels.labels));
        assertEquals(first, Closeables.hiddenString(94596654694400L, UnitLabels.labels));
        assertEquals(first, Closeables.hiddenString(94596654694400L));
    }
}
