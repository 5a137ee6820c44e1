package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import app.model2.Channel2;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.ui.PipController;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import player.MediaSourcePlayer;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

/** Remote keys run their actions; picture in picture: the system window opened by a key, and the small in-player window of a second channel. */
@RunWith(RobolectricTestRunner.class)
public class PipTest {
    List<Channel2> channels;

    @Before
    public void loadChannels() throws Exception {
        channels = PlayerRig.loadPlaylist(PlayerRig.newsChannels().toString());
    }

    @Test
    public void keysRunTheirActionsAndPipOpensTheSystemWindowWhoseNextButtonZaps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.software.picture_in_picture", true);
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", channels.get(0).id));

        // The up key (19) is bound to the PiP action in the settings; it runs on key-up.
        Settings2.upAction.set(PlayerKeys.PIP.key);
        activity.keyHandler.onKeyDown(19, new KeyEvent(KeyEvent.ACTION_DOWN, 19));
        assertEquals(false, activity.isInPictureInPictureMode());
        activity.keyHandler.onKeyUp(19, new KeyEvent(KeyEvent.ACTION_UP, 19));
        assertEquals(true, activity.isInPictureInPictureMode());

        // The window's "next" button moves the channel switch to the next channel.
        activity.sendBroadcast(new Intent("ottnav.PIP_NEXT_CHANNEL").setPackage(activity.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals("2. two", ((ChannelInfoQuickSwitchView.QuickSwitchViews) activity.quickSwitchView.viewsHolder.getValue())
                .channelNameView.getText().toString());

        // The media stop key (86) is fixed to the exit action.
        activity.keyHandler.onKeyDown(86, new KeyEvent(KeyEvent.ACTION_DOWN, 86));
        activity.keyHandler.onKeyUp(86, new KeyEvent(KeyEvent.ACTION_UP, 86));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void secondChannelPlaysMutedInTheSmallWindowAndSwaps() throws Exception {
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", channels.get(0).id)
                .putExtra("channel2", channels.get(1).id));
        PipController pip = (PipController) activity.channel2Holder.getValue();
        MediaSourcePlayer player = (MediaSourcePlayer) pip.player;
        assertEquals(true, pip.isShowing());
        assertEquals(channels.get(1), pip.getCurrentItem());
        assertEquals(channels.get(1).url, player.mediaUrl);
        assertEquals(0f, player.player.volume, 0f);
        // By default the window takes 30% of the screen's long side, at the top right.
        android.widget.FrameLayout.LayoutParams place = (android.widget.FrameLayout.LayoutParams) pip.layer.getLayoutParams();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals((int) (Math.max(screen.widthPixels, screen.heightPixels) * 0.3), place.width);
        assertEquals(android.view.Gravity.TOP | android.view.Gravity.END, place.gravity);

        // Swapping gives the small window the main channel (the main player's start waits behind
        // the signature check).
        pip.toggle();
        PlayerRig.settle(500);
        assertEquals(channels.get(0), pip.getCurrentItem());
        assertEquals(channels.get(0).url, player.mediaUrl);
    }
}
