/*
 * Maps a numeric id, fixed when the object is built, to one small callback, so a single class can
 * serve many call sites. invoke casts its argument to the type that id expects. It then either
 * performs a side effect and returns Unit, or returns a value such as a boolean filter result, a
 * view holder, a title or a localized string. An argument of the wrong type for the id fails with
 * ClassCastException, and any id without its own case falls to the default branch.
 */
package app.tasks2;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.browse.BrowseMenuPresenter;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.channels.Closeables;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core3.HintBuilder;
import app.display.DisplayModeSwitcher;
import app.display.PlaybackState;
import app.epg2.Epg;
import app.items.DividerItem;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BasePlayer;
import app.playstate.ConfigRegistry;
import app.playstate.Preference;
import app.playstate.WatchedPayload;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.streams.StreamEntry;
import app.units.UnitLabels;
import appnovatica.tv.R;
import app.lang.Pair;
import app.lang.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Request;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ActionDispatcher implements app.functions.Callback {
    public final int id;

    public ActionDispatcher(int id) {
        this.id = id;
    }

    /**
     * The owner is not stored, so a dispatcher built this way always behaves as id 0 and forwards
     * to the listener's onEnter.
     */
    public ActionDispatcher(ActionOwner owner) {
        id = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        int actionId = this.id;
        Unit unit = Unit.INSTANCE;
        // Starts true so that case 24 only has to clear it for programmes that are too short.
        boolean longEnough = true;
        switch (actionId) {
            case 0:
                ((PlaybackEvents.Listener) obj).onEnter();
                return unit;
            case 1:
                MenuState menuState = (MenuState) obj;
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.font_size_lr);
            case 2:
                PlaybackState playbackState = (PlaybackState) obj;
                new ActivityHost(playbackState).open(true);
                return unit;
            case 3:
                PlaybackState playbackState2 = (PlaybackState) obj;
                new ActivityHost(playbackState2).close();
                return unit;
            case 4:
                PlaybackState playbackState3 = (PlaybackState) obj;
                Pair pair = MainActivity2.pendingAction;
                app.lang.Lazy sharedLogger = NetworkUtils.sharedLogger;
                // Record the pending task with its timestamp, then close the activity
                MainActivity2.pendingAction = new Pair<>(Long.valueOf(System.currentTimeMillis() + NetworkUtils.lastErrorTime), new DeferredTask(1));
                // By this point pendingAction holds the current time shifted by
                // NetworkUtils.lastErrorTime, paired with DeferredTask(1); the activity is
                // finished only after that assignment.
                playbackState3.activity.finish();
                return unit;
            case 5:
                BasePlayer player = ((PlaybackState) obj).activity.player;
                if (player == null) {
                    return true;
                }
                // A missing player is treated as not playing.
                return !player.isPlaying();
            case 6:
                PlaybackState playbackState4 = (PlaybackState) obj;
                return new Triple<>(319, null, null);
            case 7:
                View view = (View) obj;
                return new ModalController.RowHolder(view);
            case 8:
                View view2 = (View) obj;
                return new ModalController.CardHolder(view2);
            case 9:
                Show epg = (Show) obj;
                return epg.getTitle();
            case 10:
                Show epg2 = (Show) obj;
                return epg2.getTitle();
            case 11:
                View view3 = (View) obj;
                return new BrowseMenuPresenter.ChannelHolder(view3);
            case 12:
                Channel2 item = (Channel2) obj;
                return !item.hidden();
            case 13:
                WatchedPayload.WatchedItem watchedItem = (WatchedPayload.WatchedItem) obj;
                TaskScheduler.Companion.getClass();
                // Looks up the watched item's channel by key in the scheduler's channel source;
                // the result is null when no channel matches, which the next check handles.
                Channel2 item2 = EpgRepository.findChannel(TaskScheduler.channelSource, watchedItem.channel.key);
                // Accepted only when the channel exists, is enabled and its level does not exceed
                // the item's ageRating; for example, level 16 against ageRating 12 is rejected,
                // and level 12 against 12 passes.
                return item2 != null && item2.enabled && item2.getLevel() <= watchedItem.channel.ageRating;
            case 14:
                Channel2 item3 = (Channel2) obj;
                // Keeps only channels whose type is 0.
                return item3.type == 0;
            case 15:
                BottomSheet.Item item4 = (BottomSheet.Item) obj;
                // Reads AppSettings.itemStyle when the callback runs, not when the dispatcher is
                // created.
                item4.setStyle(AppSettings.itemStyle.get());
                return unit;
            // Turns the builder into a HEAD request; OkHttp requires a null body for HEAD, so only
            // headers are fetched.
            case 16:
                ((Request.Builder) obj).method("HEAD", null);
                return unit;
            case 17:
                Preference pref = (Preference) obj;
                return pref.visible;
            case 18:
                ConfigRegistry item5 = (ConfigRegistry) obj;
                return item5.key;
            case 19:
                MenuState menuState2 = (MenuState) obj;
                return new DividerItem(105);
            case 20:
                HintBuilder.HintParams hintParams = (HintBuilder.HintParams) obj;
                // True only when neither flag is set; either flag alone yields false.
                return !(hintParams.firstFlag || hintParams.secondFlag);
            case 21:
                HintBuilder.HintParams hintParams2 = (HintBuilder.HintParams) obj;
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.hint_long_ok_menu);
            case 22:
                Channel2 item6 = (Channel2) obj;
                return item6.category;
            case 23:
                ((PlaybackEvents.Listener) obj).onExit();
                return unit;
            case 24:
                Epg epg3 = (Epg) obj;
                // Returns false for programmes under one minute: start 0 with end 59000 gives
                // 59000 minus 60000, which is -1000 and below 0, so false; end 60000 gives 0, not
                // below 0, so true.
                if (epg3.endTime - 60000 < epg3.startTime) {
                    longEnough = false;
                }
                return longEnough;
            case 25:
                PlaybackEvents.Listener listener = (PlaybackEvents.Listener) obj;
                BaseApplication baseApplication3 = BaseApplication.instance;
                Closeables.hiddenString(26680336842752L, UnitLabels.labels);
                listener.getClass();
                return unit;
            case 26:
                String str = (String) obj;
                BaseApplication baseApplication4 = BaseApplication.instance;
                Closeables.hiddenString(26530012987392L, UnitLabels.labels);
                // Shows the incoming string as a message, passing null for the other two
                // arguments.
                UiHelper.showMessage(null, str, null);
                return unit;
            case 27:
                StreamEntry streamEntry = (StreamEntry) obj;
                return unit;
            case 28:
                // Builds a two-element list. Element 0 is the
                // settings_premium_toggles_try_afr_toast string. Element 1 is the menu activity's
                // refreshable display modes, passed through ia.q_2.k0 with a KeyComparator over
                // SortKeySelector(7), then through ia.q_2.a0 with "\n" as separator and
                // ValueFunction(20).
                String[] ss = new String[2];
                MenuState menuState3 = (MenuState) obj;
                List<Integer> list = DisplayModeSwitcher.preferredModeIds;
                List refreshableModes = DisplayModeSwitcher.getRefreshableModes(menuState3.activity);
                SortKeySelector keySelector = new SortKeySelector(7);
                KeyComparator keyComparator = new KeyComparator(2, keySelector);
                List sortedModes = ia.q_2.k0(refreshableModes, keyComparator);
                BaseApplication baseApplication5 = BaseApplication.instance;
                ss[0] = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggles_try_afr_toast);
                ss[1] = ia.q_2.a0(sortedModes, "\n", null, null, new ValueFunction(20), 30);
                return Arrays.asList(ss);
            // Reached for id 29 and for any other id not listed above, including negative ones.
            default:
                MenuState menuState4 = (MenuState) obj;
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_fixed_screen_res);
        }
    }
}
