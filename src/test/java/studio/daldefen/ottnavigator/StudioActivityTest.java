package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.tasks.ChannelVideoView;
import d5.e1_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import player.MediaSourcePlayer;

/** Multi-view: a channel becomes a playing pane with the sound; the account's one connection refuses a second pane. */
@RunWith(RobolectricTestRunner.class)
public class StudioActivityTest {
    @Test
    public void paneTakesTheSoundAndTheAccountLimitHoldsTheNext() throws Exception {
        loadOneAndTwo();
        StudioActivity studio = studioWithOneAndTwo().get();

        assertEquals(1, studio.panes.size());
        ChannelVideoView pane = studio.panes.get(0);
        assertSame(pane, studio.soundPane);
        e1_2 engine = (e1_2) ((MediaSourcePlayer) pane.videoPlayer).player;
        assertEquals("http://127.0.0.1:9/one.ism/Manifest 3", engine.source.uri() + " " + engine.state);
    }

    @Test
    public void removingTheSoundPaneGivesTheSoundToTheOtherPane() throws Exception {
        loadOneAndTwo();
        app.playback.PlaylistStore.activeItems.get(0).attributes.put("cnn", "2");
        StudioActivity studio = studioWithOneAndTwo().get();

        assertEquals(2, studio.panes.size());
        ChannelVideoView other = studio.panes.get(1);
        studio.removePane(studio.soundPane, false);
        PlayerRig.settle(500);
        assertEquals(1.0f, ((e1_2) ((MediaSourcePlayer) other.videoPlayer).player).volume, 0f);
    }

    @Test
    public void aPaneOnScreenPlaysAgainWhenTheScreenResumes() throws Exception {
        loadOneAndTwo();
        ActivityController<StudioActivity> screen = studioWithOneAndTwo();
        e1_2 engine = (e1_2) ((MediaSourcePlayer) screen.get().panes.get(0).videoPlayer).player;
        screen.pause().resume();
        assertEquals("false true", engine.released + " " + engine.playWhenReady);
    }

    /** Loads a playlist of two channels, one and two. */
    private static void loadOneAndTwo() throws Exception {
        PlayerRig.loadPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",one\nhttp://127.0.0.1:9/one.ism/Manifest\n"
                + "#EXTINF:-1 tvg-id=\"two\" group-title=\"News\",two\nhttp://127.0.0.1:9/two.ism/Manifest\n");
    }

    /** Opens the studio and adds channels one and two to it. */
    private static ActivityController<StudioActivity> studioWithOneAndTwo() throws Exception {
        ActivityController<StudioActivity> screen = Robolectric.buildActivity(StudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class)).setup();
        StudioActivity studio = screen.get();
        StudioActivity.addChannel(studio, EpgRepository.findProgramById(TaskScheduler.channelSource, "one"), null, 6);
        StudioActivity.addChannel(studio, EpgRepository.findProgramById(TaskScheduler.channelSource, "two"), null, 6);
        PlayerRig.settle(2000);
        return screen;
    }
}
