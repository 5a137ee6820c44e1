/*
 * Runs one of three player-side jobs chosen by kind. Kind 0 sets a HUD view's seek info for a
 * channel at a given time and posts a retry task. Kind 1 restarts playback at an offset from a
 * show's start. Every other kind posts a channel-insertion job built from the categories
 * scheduler. Posted jobs run later on the main thread, after invoke has returned.
 */
package app.tasks;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.channels.CategoryManager;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.epg2.Epg;
import kotlin.jvm.functions.Function0;
import app.folder.VodNode;
import kotlin.Unit;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.ChannelInserter;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView.RetryTask;

/**
 * Function0 bundling three HUD and player jobs; target, argument and time are interpreted differently
 * for each kind.
 */
public final class HudActionSupplier implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Milliseconds: the lookup time for kind 0, an offset from the show's start for kind 1, and
     * passed through to ChannelInserter otherwise.
     */
    public final long time;

    public HudActionSupplier(Object obj, Object obj2, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.time = j;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        long j = this.time;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                HudInfoView hudInfoView = (HudInfoView) obj2;
                Channel2 channel2 = (Channel2) obj;
                TaskScheduler.INSTANCE.getClass();
                Epg findCurrentProgramme = ProgrammeLoader.findCurrentProgramme(j, channel2);
                // When the guide has no programme at time j, a placeholder entry is used, so
                // seekInfo is always given a value.
                hudInfoView.seekInfo = findCurrentProgramme == null
                        ? ProgrammeLoader.createPlaceholderEntry(j, channel2)
                        : new Show(findCurrentProgramme);
                // The delay is fixed at -1, so the post branch is always taken and postDelayed is
                // never reached.
                long intValue = Integer.valueOf(-1).longValue();
                RetryTask retryTask = new RetryTask(hudInfoView, channel2, j);
                if (intValue <= 0) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(retryTask);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(retryTask, intValue);
                }
                return Unit.INSTANCE;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) obj2;
                Show show = (Show) obj;
                TaskScheduler.INSTANCE.getClass();
                // Looks up the programme covering the show's start plus j; a negative j points
                // earlier than the start.
                Epg findProgrammeByMode = ProgrammeLoader.findProgrammeByMode(playerActivity.session.channel, show.getStartMillis() + j, false);
                Show show2;
                if (findProgrammeByMode == null) {
                    show2 = ProgrammeLoader.createPlaceholderEntry(show.getStartMillis() + j, playerActivity.session.channel);
                } else {
                    show2 = new Show(findProgrammeByMode);
                }
                PlaybackState playbackState = playerActivity.session;
                // The remaining duration is the new show's length minus |j|; for example, a
                // 3600000 ms show with j = -600000 gives 3000000.
                PlayerActivity.startPlayback(playerActivity, 1, show2, playbackState.channel, playbackState.bread, 1, show2.getDurationMillis() - Math.abs(j), false, 64);
                return Unit.INSTANCE;
            default:
                // Here target must be a HashSet and argument the BaseApplication; any other
                // pairing fails with ClassCastException.
                HashSet hashSet = (HashSet) obj2;
                BaseApplication baseApplication = (BaseApplication) obj;
                TaskScheduler.INSTANCE.getClass();
                CategoryManager categories = TaskScheduler.categories;
                ArrayList entries = categories.getEntries();
                List<VodNode> groups = categories.watchedNodes();
                // As in kind 0, the -1 delay always selects an immediate post.
                long intValue2 = Integer.valueOf(-1).longValue();
                ChannelInserter channelInserter = new ChannelInserter(entries, hashSet, baseApplication, groups, this.time);
                if (intValue2 <= 0) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(channelInserter);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(channelInserter, intValue2);
                }
                return Unit.INSTANCE;
        }
    }
}
