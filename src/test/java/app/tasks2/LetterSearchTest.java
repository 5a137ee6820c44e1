package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lang.Pair;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity;

/** Letter search: a tapped letter runs on while only one next letter fits; a picked name is submitted. */
@RunWith(RobolectricTestRunner.class)
public class LetterSearchTest {
    @Test
    public void lettersNarrowAndCompleteThenPickSubmits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Pair<String, Integer>> entries = new ArrayList<>();
        for (String name : new String[] {"Alpha", "Alpine", "Beta"}) {
            entries.add(new Pair<>(name, entries.size()));
        }
        List<Object> submitted = new ArrayList<>();
        LetterSearch<Integer> search = new LetterSearch<>(entries, "Films", item -> {
            submitted.add(item);
            return Unit.INSTANCE;
        }, 0);
        search.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("A", "B"), items(search.buttonsAdapter));
        search.buttonsGrid.performItemClick(null, 0, 0);
        assertEquals("Alp", search.currentValueView.getText().toString());
        assertEquals(Arrays.asList("h", "i"), items(search.buttonsAdapter));
        assertEquals(Arrays.asList("Alpha", "Alpine"), items(search.resultsAdapter));
        search.resultsList.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(1), submitted);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static List<String> items(android.widget.ArrayAdapter<String> adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }
}
