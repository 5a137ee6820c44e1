/*
 * Many small one-argument mappings sit behind a single Callback, picked by the case index fixed at
 * construction. Each case casts its argument to the type it expects and returns a label, a flag, a
 * view holder, a Triple, a map or Unit. Some cases also act, such as starting a remote display,
 * storing a parsed source or finishing the player activity. Any index above 28, or a negative one,
 * returns the with-stats string.
 */
package app.tasks2;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.browse.BrowseMenuPresenter;
import app.browse.RecentChannelsPresenter;
import app.channels.Closeables;
import app.core.DeviceInfo;
import app.core.DurationFormat;
import app.core.PlayerLauncher;
import app.core2.JsonReaders;
import app.core2.LazyThreadLocal;
import app.core2.NetworkUtils;
import app.core3.HintBuilder;
import app.core3.SourceParser;
import app.display.PlaybackState;
import app.folder.VodNode;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import app.streams.StreamEntry;
import app.units.UnitLabels;
import appnovatica.tv.R;
import app.lang.Lazy;
import app.lang.Pair;
import app.lang.Triple;
import kotlin.Unit;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.functions.Callback;
import app.items.DividerItem;
import app.util.ObjectUtils;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.ranges.MathUtils;
import app.text.StringChecks;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioActivity;

public final class MappingFunction implements Callback {
    public final int caseIndex;

    public MappingFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.caseIndex;
        String obj2 = null;
        String[] labels = UnitLabels.labels;

        boolean z = false;
        switch (index) {
            // Builds ordered options from 5 to 120 in steps of 5, keyed by the number as text and
            // valued by that many seconds formatted as a duration. For example, "5" maps to
            // formatDuration(5000).
            case 0:
                MenuState menuState = (MenuState) obj;
                IntProgression range = MathUtils.step(new IntProgression(5, 120, 1), 5);
                // The map is sized from the number of values in the range (24), with a floor of
                // 16.
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(range));
                if (capacity < 16) {
                    capacity = 16;
                }
                // A LinkedHashMap keeps insertion order, so the options stay ascending.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator<Integer> iterator = range.iterator();
                while (((IntRangeIterator) iterator).hasNext) {
                    int nextInt = ((IntRangeIterator) iterator).nextInt();
                    String valueOf = String.valueOf(nextInt);
                    LazyThreadLocal<SimpleDateFormat> lazyThreadLocal = DurationFormat.timeFormat;
                    linkedHashMap.put(valueOf, DurationFormat.formatDuration((long) (Integer.valueOf(nextInt).doubleValue() * 1000.0d)));
                }
                return linkedHashMap;
            case 1:
                String str = StringUtils.sanitize(((StreamEntry) obj).name);
                // A null result from sanitize becomes the literal "unknown".
                return str == null ? "unknown" : str;
            case 2:
                PlaybackState playbackState = (PlaybackState) obj;
                // Cases 2, 3 and 5 ignore the state and return a Triple holding only a fixed
                // number.
                return new Triple(239, null, null);
            case 3:
                PlaybackState playbackState2 = (PlaybackState) obj;
                return new Triple(729, null, null);
            case 4:
                PlaybackState playbackState3 = (PlaybackState) obj;
                PlayerLauncher.startRemoteDisplay(playbackState3, null, 6);
                return Unit.INSTANCE;
            case 5:
                PlaybackState playbackState4 = (PlaybackState) obj;
                return new Triple(398, null, null);
            case 6:
                PlaybackState playbackState6 = (PlaybackState) obj;
                // The result is true only when showDividers is set and PlaylistStore reports an
                // active session.
                boolean z2 = ActionMenu.MenuFlags.showDividers;
                if (z2) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasActiveSession()) {
                        z = true;
                    }
                }
                return z;
            case 7:
                PlaybackState playbackState5 = (PlaybackState) obj;
                // Stores SwitchActionHandler (kind 0) as MainActivity2's pending action, stamped
                // with the adjusted clock and replacing any earlier one, and then finishes the
                // player activity.
                Pair pair = MainActivity2.pendingAction;
                Lazy lazy = NetworkUtils.sharedLogger;
                Long vExpDate = Long.valueOf(System.currentTimeMillis() + NetworkUtils.lastErrorTime);
                SwitchActionHandler switchHandler = new SwitchActionHandler(0);
                MainActivity2.pendingAction = new Pair(vExpDate, switchHandler);
                playbackState5.activity.finish();
                return Unit.INSTANCE;
            case 8:
                return ((PlaylistStore.PlaylistEntry) obj).title;
            case 9:
                return new ModalController.ViewHolder((View) obj);
            case 10:
                // Case 10 is a plain null test on its argument.
                return obj == null;
            case 11:
                // Also the watch report's step for a played channel (ChannelUtils.reportWatch),
                // which keeps nothing: a channel gives Unit.
                return obj instanceof Show ? ((Show) obj).getTitle() : Unit.INSTANCE;
            case 12:
                return new BrowseMenuPresenter.ChannelHolder((View) obj);
            case 13:
                return new RecentChannelsPresenter.ChannelViewHolder((View) obj);
            case 14:
                return Unit.INSTANCE;
            case 15:
                Channel2 channel2 = (Channel2) obj;
                Closeables.hiddenString(65738769432576L, labels);
                // The result is true when the channel has an archive.
                return channel2.hasArchive;
            case 16:
                Show show = (Show) obj;
                return Unit.INSTANCE;
            case 17:
                MenuState menuState1 = (MenuState) obj;
                return new DividerItem(16);
            case 18:
                VodNode vodNode = (VodNode) obj;
                Lazy lazy2 = NetworkUtils.sharedLogger;
                // The added time is scaled by 1000 to milliseconds. The node counts as new unless
                // the added time plus 14 days falls before the adjusted now; for example, added 10
                // days ago gives true, and 20 days ago gives false.
                long j = vodNode.info.added * 1000L;
                return !(StringUtils.daysToMillis(14) + j < System.currentTimeMillis() + NetworkUtils.lastErrorTime);
            case 19:
                return ((Preference) obj).autoSave;
            case 20:
                HintBuilder.HintParams hint = (HintBuilder.HintParams) obj;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.hint_setup_keys);
            case 21:
                HintBuilder.HintParams hint2 = (HintBuilder.HintParams) obj;
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.hint_video_codecs);
            case 22:
                Map map = (Map) obj;
                Closeables.hiddenString(33487860006912L, labels);
                // On a successful parse, the fallback preference gets a JSON object of title, url,
                // group, id and logo under keys from Closeables.hiddenString. A failed parse sets
                // the preference to null.
                SourceParser.ParsedSource parseSource = SourceParser.parseSource(map);
                Preference preference = SourceParser.fallbackSource;
                if (parseSource != null) {
                    Lazy lazy3 = JsonReaders.SUCCESS_LOG_HOLDER;
                    obj2 = (new JSONObject(MapUtils.mapOf(new Pair[]{new Pair(Closeables.hiddenString(28071906246656L, labels), parseSource.title), new Pair(Closeables.hiddenString(28080496181248L, labels), parseSource.url), new Pair(Closeables.hiddenString(28089086115840L, labels), parseSource.group), new Pair(Closeables.hiddenString(28097676050432L, labels), parseSource.id), new Pair(Closeables.hiddenString(28106265985024L, labels), parseSource.logo)}))).toString();
                }
                preference.setValue(obj2);
                return Unit.INSTANCE;
            case 23:
                String source = (String) obj;
                Closeables.hiddenString(33384780791808L, labels);
                return StringUtils.sanitize(source);
            case 24:
                Channel2 channel22 = (Channel2) obj;
                int defaultIndex = StudioActivity.defaultIndex;
                Closeables.hiddenString(4518305595392L, labels);
                return channel22.displayName();
            case 25:
                MenuState menuState4 = (MenuState) obj;
                // The result is true for any build that is not a debug build.
                return !DeviceInfo.isDebugBuild();
            case 26:
                MenuState menuState5 = (MenuState) obj;
                String str2 = Settings2.hostSetting.get(true);
                // The result is true when no host is set or the host is blank.
                return str2 == null || StringChecks.isBlank(str2);
            case 27:
                return (String) obj;
            case 28:
                MenuState menuState2 = (MenuState) obj;
                // The result is true only when stateSetting equals "no", so a null setting gives
                // false.
                return ObjectUtils.areEqual(Settings2.stateSetting.get(true), "no");
            default:
                MenuState menuState3 = (MenuState) obj;
                BaseApplication baseApplication3 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.with_stats);
        }
    }
}
