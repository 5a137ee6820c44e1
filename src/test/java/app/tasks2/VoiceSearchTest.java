package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** With a speech recognizer on the device, the search dialog listens at once and searches the recognised words. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    /** Opens the search dialog with a speech recognizer on the device; its voice dialog listens at once. */
    static SearchDialog listeningSearch() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName service = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        SearchDialog search = new SearchDialog(SearchDialogTest.startWithChannels(), null, null, null, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return search;
    }

    @Test
    public void recognisedWordsBecomeTheQuery() throws Exception {
        SearchDialog search = listeningSearch();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("sport")));
        shadowOf(recognizer).triggerOnResults(results);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"1".equals(search.views.liveCount.getText().toString()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("sport", search.views.queryField.getText().toString());
        assertEquals("1", search.views.liveCount.getText().toString());
    }

    @Test
    public void partialWordsAreShownOneLetterWider() throws Exception {
        listeningSearch();
        Bundle partial = new Bundle();
        partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("sport")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(partial);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The dialog's column holds the speech orb, then the recognised words.
        TextView words = (TextView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int natural = (int) Math.ceil(Layout.getDesiredWidth("sport", words.getPaint())) + words.getCompoundPaddingLeft() + words.getCompoundPaddingRight();
        // The wrap-content words are widened by one average letter: width / 5 for "sport".
        assertEquals(natural + natural / 5, words.getMeasuredWidth());
    }
}
