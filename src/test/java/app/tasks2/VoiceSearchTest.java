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
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.actions.ProviderFlags;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import studio.daldefen.ottnavigator.MainActivity;

/** With a speech recognizer on the device, the search dialog listens at once and searches the recognised words. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    @Test
    public void recognisedWordsBecomeTheQuery() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName service = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        List<Channel2> list = new ArrayList<>();
        for (String name : new String[] {"News One", "Sport One", "News Two"}) {
            Channel2 channel = new Channel2();
            channel.id = name;
            channel.name = name;
            channel.url = "http://127.0.0.1:1/" + list.size();
            channel.category = new Channel("news", "News");
            list.add(channel);
        }
        TaskScheduler.channelSource.setPrograms(list, true);
        ProviderFlags.set(2, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchDialog search = new SearchDialog(activity, null, null, null, 2);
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
