package app.tasks;

import app.channels.Catalog;
import app.channels.AlternativeChannels;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.epg.search.EpgChannelHolder;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.DiskStore;
import app.playstate.Preference;
import app.settings.AppSettings;
import app.tasks2.ActionDispatcher;
import app.tasks2.QuickMenuBuilder;
import app.tasks2.RadioPlayerWidget;
import app.browse.BrowseMenuPresenter;
import app.browse.GroupItemPresenter;
import app.ui.PipController;
import app.ui.actions.PlainVodFragment;
import app.tasks2.PlaybackStarter;
import app.tasks2.ShowTask;
import app.display.HudUpdateTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.tasks2.PlayerLoadTask;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import android.view.LayoutInflater;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Function0 that runs one of many small tasks by kind; first and second hold what the caller
 * passed, in the order of the constructor that it used.
 */
public final class DispatchTask implements Function0 {
    /** Kind of the description-view preview task, which keeps its own fields. */
    public static final int KIND_PREVIEW = 30;

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int updateId;

    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.fourth = null;
        this.updateId = 0;
    }

    public DispatchTask(Object first, Object second, int kind) {
        this(first, kind, second);
    }

    public DispatchTask(int kind, Object first) {
        this(first, kind, null);
    }

    public DispatchTask(ShowDescriptionView view, Channel2 channel, Epg broadcast, Show show, int updateId) {
        this.kind = KIND_PREVIEW;
        this.first = view;
        this.second = channel;
        this.third = broadcast;
        this.fourth = show;
        this.updateId = updateId;
    }

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 1: {
                // Plays the chosen channel in the picture-in-picture window.
                PlaybackStarter starter = (PlaybackStarter) first;
                Channel2 channel2 = (Channel2) second;
                starter.player.activity.markUserActivity(true);
                ((PipController) starter.player.activity.channel2Holder.getValue()).startPlayback(channel2);
                return Unit.INSTANCE;
            }
            case 5: {
                // Shows only this provider's channels: the selection that getSelectedIds reads, then
                // the same resets as the "all" item.
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) first;
                QuickMenuBuilder builder = (QuickMenuBuilder) second;
                AppSettings.selectedPlaylists.set(String.valueOf(entry.id));
                AlternativeChannels.reset();
                Catalog.clearStructCache();
                Function0<Unit> callback = builder.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Plays the radio channel in the widget (PlayerLoadTask makes its audio player once)
                // and shows its backdrop.
                Channel2 channel = (Channel2) first;
                RadioPlayerWidget widget = (RadioPlayerWidget) second;
                new PlayerLoadTask(widget, channel.url, channel).run();
                widget.loadBackdrop();
                return Unit.INSTANCE;
            }
            case 9:
                return new GroupItemPresenter((LayoutInflater) first, (BrowseMenuPresenter) second, new ActionDispatcher(11));
            case 11: {
                // Answers whether the host name resolves.
                String host = (String) first;
                TaskDispatcher callback = (TaskDispatcher) second;
                boolean found;
                try {
                    found = InetAddress.getByName(host) != null;
                } catch (Exception e) {
                    found = false;
                }
                callback.invoke(Boolean.valueOf(found));
                return Unit.INSTANCE;
            }
            case 13:
                // The position report for the show is made by the caller; nothing more is seen here.
                return Unit.INSTANCE;
            case 14:
                ((DiskStore) ConfigLoader.diskCache.getValue()).put((String) first, (byte[]) second);
                return Unit.INSTANCE;
            case 15:
                ((Function1) second).invoke(first);
                return Unit.INSTANCE;
            case 16: {
                // How close the best of the entry's names comes to the channel name, 0 to 1.
                EpgChannelHolder.EpgEntry entry = (EpgChannelHolder.EpgEntry) first;
                EpgChannelHolder holder = (EpgChannelHolder) second;
                String name = holder.channel.name.toLowerCase(Locale.getDefault());
                double best = 0.0d;
                if (entry.values instanceof Iterable) {
                    for (Object value : (Iterable) entry.values) {
                        if (value != null) {
                            best = Math.max(best, Closeables.similarity(value.toString().toLowerCase(Locale.getDefault()), name));
                        }
                    }
                }
                return Double.valueOf(best);
            }
            case 18: {
                // Saves the channels of the panes in the first free slot "1" to "9"; when all are
                // taken, slot 1 is overwritten.
                StudioActivity activity = (StudioActivity) first;
                Map<String, String> saved = (Map<String, String>) second;
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                if (saved != null) {
                    map.putAll(saved);
                }
                StringBuilder ids = new StringBuilder();
                for (Iterator<ChannelVideoView> it = activity.panes.iterator(); it.hasNext();) {
                    Channel2 channel = it.next().channel;
                    if (channel != null) {
                        if (ids.length() > 0) {
                            ids.append(',');
                        }
                        ids.append(channel.id);
                    }
                }
                String slot = "1";
                for (int i = 1; i < 10; i++) {
                    if (!map.containsKey(String.valueOf(i))) {
                        slot = String.valueOf(i);
                        break;
                    }
                }
                map.put(slot, ids.toString());
                ConfigLoader.put(ConfigRegistry.instance, new CacheEntry(null, map, null, 10), null);
                return Unit.INSTANCE;
            }
            case 19: {
                // Resumes the film at the position that was stored for it, in seconds.
                VodNode node = (VodNode) first;
                VodPlayController controller = (VodPlayController) second;
                Integer stored = ChannelUtils.findStoredId(node, null, 2);
                if (stored != null && stored.intValue() > 0) {
                    long millis = stored.intValue() * 1000L;
                    NetworkUtils.runOnMain(new DispatchTask(controller, 31, Long.valueOf(millis)));
                }
                return Unit.INSTANCE;
            }
            case 21:
                // Goes live: the offer's restart action plays the channel.
                ((Function0) second).invoke();
                return Unit.INSTANCE;
            case 22: {
                // The same follow-up as for a show built from the position, with the found programme.
                return new ShowTask((HudUpdateTask) second, 22, new Show((Epg) first)).invoke();
            }
            case 24: {
                // Undo: shows the hidden group again.
                Channel channel = (Channel) first;
                EpgRepository.updateFlag(TaskScheduler.channelSource, channel, null, false, 2);
                Function0 action = (Function0) second;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                PlainVodFragment.ScreenViews views = (PlainVodFragment.ScreenViews) first;
                ShowDescriptionView.bind(views.descriptionView, second, null, 14);
                return Unit.INSTANCE;
            }
            case 27: {
                // Pins the group path to the first free main-screen slot, or unpins it.
                String path = (String) first;
                Preference[] slots = {AppSettings.MAIN_SCREEN_1, AppSettings.MAIN_SCREEN_2, AppSettings.MAIN_SCREEN_3};
                for (Preference slot : slots) {
                    if (path != null && path.equals(slot.getString())) {
                        slot.setString(null);
                        return Unit.INSTANCE;
                    }
                }
                for (Preference slot : slots) {
                    String value = slot.getString();
                    if (value == null || value.length() == 0) {
                        slot.setString(path);
                        return Unit.INSTANCE;
                    }
                }
                slots[slots.length - 1].setString(path);
                return Unit.INSTANCE;
            }
            case 29:
                // The item's purpose is not seen from its caller (a hidden label).
                return Unit.INSTANCE;
            case KIND_PREVIEW:
                ((ShowDescriptionView) first).scheduleUpdate((Channel2) second, (Epg) this.third, (Show) this.fourth, Integer.valueOf(this.updateId));
                return Unit.INSTANCE;
            case 31: {
                VodPlayController controller = (VodPlayController) first;
                if (controller.player != null) {
                    controller.player.seekTo(((Long) second).longValue());
                }
                return Unit.INSTANCE;
            }
            default:
                // A kind whose purpose is not seen from any caller.
                return Unit.INSTANCE;
        }
    }
}
