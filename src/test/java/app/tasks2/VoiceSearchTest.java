package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** With a speech recognizer on the device, the search dialog listens at once and searches the recognised words. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    @Test
    public void recognisedWordsBecomeTheQuery() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName service = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        SearchDialog search = new SearchDialog(SearchDialogTest.startWithChannels(), null, null, null, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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
}
