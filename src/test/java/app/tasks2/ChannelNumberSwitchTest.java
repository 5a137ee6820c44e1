package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity;

/** Digit zapping: typed digits build the number, and after the pause the channel with that number is chosen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelNumberSwitchTest {
    @Test
    public void typedDigitsPickChannelByNumber() throws Exception {
        Channel news = new Channel("news", "News");
        List<Channel2> list = new ArrayList<>();
        for (int number : new int[] {1, 2, 12}) {
            Channel2 channel = new Channel2();
            channel.id = "c" + number;
            channel.name = "Channel " + number;
            channel.number = number;
            channel.url = "http://127.0.0.1:1/" + number;
            channel.category = news;
            list.add(channel);
        }
        TaskScheduler.channelSource.setPrograms(list, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Channel2> chosen = new ArrayList<>();
        ChannelNumberSwitch zap = new ChannelNumberSwitch(activity, news, 1, channel -> {
            chosen.add(channel);
            return Unit.INSTANCE;
        });
        awaitShown(zap, "c1");
        zap.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_2));
        assertEquals("12", zap.numberText.getText().toString());
        awaitShown(zap, "c12");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, chosen.size());
        assertEquals("c12", chosen.get(0).id);
        assertFalse(zap.dialog.isShowing());
    }

    static void awaitShown(ChannelNumberSwitch zap, String id) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while ((zap.pendingDismiss == null || !id.equals(zap.pendingDismiss.channel.id)) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(id, zap.pendingDismiss.channel.id);
    }
}
