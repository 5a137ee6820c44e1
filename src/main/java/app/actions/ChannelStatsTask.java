/*
 * A callback whose role is set by the constructor used. The (int, StudioActivity) form sets mode 0
 * and saves the channel ids of every pane into the config extras, keyed by the number. The
 * (PlayerStatusChecker, int) form sets mode 1: it logs an event carrying "live" or "archive" plus
 * the number, then finishes the player activity. payload holds either the activity or the checker,
 * and mode decides how it is cast.
 */
package app.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.channels.Closeables;
import app.display.PlaybackState;
import app.display.PlayerStatusChecker;
import app.model2.Channel2;
import app.playback.EventLog;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.tasks.ChannelVideoView;
import app.units.UnitLabels;
import kotlin.Unit;
import ia.q_2;
import app.collections.EmptyMaps;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.a_2;

public final class ChannelStatsTask implements a_2 {
    /**
     * Set only by the constructors, to 0 for the StudioActivity form and 1 for the
     * PlayerStatusChecker form; b() treats any non-zero value as the second form.
     */
    public final int mode;
    public final int number;
    public final Object payload;

    public ChannelStatsTask(int number, StudioActivity studioActivity) {
        this.mode = 0;
        this.number = number;
        this.payload = studioActivity;
    }

    @Override // ua.a_2
    public final Object b() {
        PlaybackState playbackState = null;
        int mode = this.mode;
        String[] labels = UnitLabels.labels;
        int number = this.number;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                StudioActivity studioActivity = (StudioActivity) payload;
                int index = StudioActivity.defaultIndex;
                ConfigRegistry configRegistry = ConfigRegistry.instance;
                configRegistry.getClass();
                // Loads the current cache entry; a null entry or null extras falls back to
                // EmptyMaps.e.
                CacheEntry entry = ConfigLoader.load(configRegistry, null);
                Map map = entry != null ? entry.extras : null;
                if (map == null) {
                    map = EmptyMaps.e;
                }
                // The extras are copied into a new HashMap, so the put below changes only the copy
                // and never the loaded or fallback map.
                HashMap extras = new HashMap<>(map);
                String valueOf = String.valueOf(number);
                ArrayList arrayList = new ArrayList();
                // Panes with no channel, or whose channel id is null, are skipped; three panes
                // with one empty give a two-id list.
                Iterator<ChannelVideoView> it = studioActivity.panes.iterator();
                while (it.hasNext()) {
                    Channel2 channel = it.next().getChannel();
                    String str = channel != null ? channel.id : null;
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
                // The ids are joined into one string and stored under the decimal form of number,
                // replacing any earlier value for that key; for example, number 2 writes key "2".
                extras.put(valueOf, q_2.a0(arrayList, Closeables.hiddenString(4303557230592L, UnitLabels.labels), null, null, null, 62));
                // Saves a fresh CacheEntry whose only non-null content is the updated extras.
                ConfigRegistry.instance.save(new CacheEntry(null, extras, null, 11));
                return Unit.INSTANCE;
            default:
                // The payload must be a PlayerStatusChecker in this branch; its activity supplies
                // the session read below.
                PlayerActivity playerActivity = ((PlayerStatusChecker) payload).activity;
                PlaybackState session = playerActivity.session;
                if (session != null) {
                    playbackState = session;
                }
                EventLog.logEvent(Closeables.hiddenString(201141908406272L, UnitLabels.labels), Closeables.hiddenString(201240692654080L, UnitLabels.labels), playbackState.isLive() ? "live" : "archive", Closeables.hiddenString(201262167490560L, UnitLabels.labels), number);
                // The activity is finished only after the event is logged, so the log reads the
                // session while the player still exists.
                playerActivity.finish();
                return Unit.INSTANCE;
        }
    }

    public ChannelStatsTask(PlayerStatusChecker playerStatusChecker, int number) {
        this.mode = 1;
        this.payload = playerStatusChecker;
        this.number = number;
    }
}
