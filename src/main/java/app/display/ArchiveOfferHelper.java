/*
 * Decides how a request to start playback is handled. It may refuse an old archive show to users
 * without an active trial, ask before leaving timeshift for another channel, route external
 * channels through the parental unlock, or offer a sheet choosing between a recent archive entry
 * and live. Otherwise it either schedules StreamUrlResolver directly or returns false when an
 * ordinary channel gets no offer. Timestamps are the system clock plus NetworkUtils.lastErrorTime
 * throughout. The static lastOfferMillis is shared with ReopenPlayerTask, which stamps it so the
 * leave-timeshift prompt stays quiet for one minute.
 */
package app.display;

import appnovatica.tv.R;

import app.lang.Lazy;
import app.browse.CategoryLoadTask;
import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.epg2.Epg;
import app.items.DividerItem;
import app.model2.Channel2;
import app.model2.Show;
import app.serial.StringUtils;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.tasks.DispatchTask;
import app.tasks2.BottomSheet;
import app.tasks2.DismissAction;
import app.tasks2.MenuAction;
import app.tasks2.MultiAction;
import app.tasks2.MultiTask2;
import app.ui.Bread;
import app.units.UnitLabels;
import app.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioCache;

public final class ArchiveOfferHelper {
    /**
     * Time at which ReopenPlayerTask last ran, read only by the one-minute check below. It starts
     * at 0, so the first call is never held back by that check.
     */
    public static long lastOfferMillis;

    /**
     * Returns true when the request was handled here: by doing nothing while a delay is pending,
     * by showing a message, prompt or sheet, by the parental unlock, or by scheduling the stream.
     * Returns false only when the channel has no ext attribute and none of the offers applies, and
     * in that case nothing is started. keepPlaying is passed on only to RestartAndShowTask.
     */
    public static boolean offerArchive(PlayerActivity activity, int mode, Show show, Channel2 channel, Bread bread, int flags, boolean keepPlaying) {
        TaskScheduler tasks = TaskScheduler.INSTANCE;
        tasks.getClass();
        // While TaskScheduler reports a pending delay, the request is swallowed: true is returned
        // and nothing starts.
        if (TaskScheduler.delayPending) {
            Lazy logger = NetworkUtils.sharedLogger;
            return true;
        }
        String text = null;
        if (mode == 1) {
            BaseApplication app = BaseApplication.instance;
            // The age gate applies only to mode 1 without an active trial. With no show, the start
            // counts as now, so the test below can never be met.
            if (!BaseApplication.AppAccess.get().isTrialActive()) {
                Lazy logger = NetworkUtils.sharedLogger;
                // archive older than 72 hours
                if ((show != null ? show.getStartMillis() : System.currentTimeMillis() + NetworkUtils.lastErrorTime) + (long) ((double) 3600000L * 72)
                        < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                    // Example: a show that started 73 hours ago gives start + 72 h, one hour
                    // before now, so this branch runs. One that started 71 hours ago is let
                    // through.
                    Closeables.hiddenString(25245817765888L, UnitLabels.labels);
                    MenuAction dialogs = ActionMenu.dialogs;
                    // A registered ActionMenu.dialogs action takes over. Otherwise premium status
                    // is refreshed and the premium-required text is shown. Both paths return true,
                    // so playback does not start.
                    if (dialogs != null) {
                        dialogs.invoke(activity);
                        return true;
                    }
                    BaseApplication.AppAccess.get().premiumManager.refresh();
                    StudioCache registry = StudioCache.INSTANCE;
                    boolean uiEnabled = UiHelper.enabled;
                    UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
                    return true;
                }
            }
        }
        Lazy logger3 = NetworkUtils.sharedLogger;
        // Prompting is possible only when more than one minute has passed since lastOfferMillis.
        // Stamped at t, a call at t + 45 s skips the prompt and one at t + 65 s may show it.
        long threshold = lastOfferMillis + (long) ((double) 60000L * 1);
        long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        if (threshold < now) {
            BaseApplication app = BaseApplication.instance;
            // The leave-timeshift prompt needs all of: an active trial, the archive setting on, a
            // mode other than 1, a channel other than the session's, and a session in timeshift
            // (playMode 1).
            if (BaseApplication.AppAccess.get().isTrialActive() && Settings2.archiveEnabled.get(true) && mode != 1) {
                PlaybackState session = activity.session;
                if (!ObjectUtils.areEqual(channel, (session == null ? null : session).channel)) {
                    PlaybackState session1 = activity.session;
                    if ((session1 == null ? null : session1).isTimeshift()) {
                        String label = BaseApplication.AppAccess.get().getString(R.string.arch_ask_leave_ask);
                        PlaybackState session2 = activity.session;
                        Epg event = (session2 == null ? null : session2).getCurrentEvent(false);
                        // text is still null here, so the subtitle is null when the session has no
                        // current event.
                        String subtitle = event != null ? event.getDisplayTitle() : text;
                        // Ten seconds in milliseconds (10000) for the prompt's Timeout.
                        long timeout = (long) (Integer.valueOf(10).doubleValue() * 1000L);
                        // ReopenPlayerTask is handed to the prompt and this request returns true
                        // at once; any start from here happens only through that task.
                        BottomSheet.Confirm.showConfirm(activity, label, subtitle, null, new Timeout(timeout), null,
                                new ReopenPlayerTask(activity, mode, show, channel, bread, flags), 40);
                        return true;
                    }
                }
            }
        }
        // External channels pass through ParentalLock.requestUnlock, with RestartPlayerTask
        // holding the original request.
        if (channel.isExternal()) {
            ParentalLock.requestUnlock(activity, 1, true, new RestartPlayerTask(activity, mode, show, channel, bread, flags));
            return true;
        }
        // falls through to the direct start when the channel type needs no archive offer
        direct:
        {
            // A channel carrying an ext attribute skips the offer and goes straight to the direct
            // start. So does channel type 4 while parental control is off, by way of break direct.
            if (channel.getAttribute("ext") == null) {
                if (!Settings2.parentalEnabled.get(true)) {
                    TaskScheduler.loader.getClass();
                    if (AppInitializer.resolveChannelType(channel) == 4) {
                        break direct;
                    }
                }
                // The recent-archive sheet is considered only for mode 0 requests on channels with
                // archive, and only with an active trial.
                if (channel.hasArchive && mode == 0) {
                    BaseApplication app = BaseApplication.instance;
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        ArrayList<SourceCache.CacheEntry> entries = SourceCache.entries;
                        // Collects SourceCache entries for this channel's epgId whose expiresAt is
                        // no more than six hours in the past. For example, an entry with expiresAt
                        // seven hours ago is dropped, while one five hours ago is kept.
                        ArrayList<SourceCache.CacheEntry> accumulator = new ArrayList<>();
                        int size = entries.size();
                        int index = 0;
                        while (index < size) {
                            SourceCache.CacheEntry item = entries.get(index);
                            index++;
                            if (ObjectUtils.areEqual(item.source.key, channel.epgId)) {
                                Lazy logger4 = NetworkUtils.sharedLogger;
                                long entryTime = item.expiresAt;
                                // skip entries older than 6 hours
                                if (StringUtils.hoursToMillis(6) + entryTime < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                                    continue;
                                }
                                accumulator.add(item);
                            }
                        }
                        // Keeps the entry with the largest expiresAt; the strict comparison keeps
                        // the earlier one on a tie, so times 100, 300, 300 pick the first 300. An
                        // empty list leaves currentEntry null.
                        Iterator<SourceCache.CacheEntry> iterator = accumulator.iterator();
                        SourceCache.CacheEntry currentEntry;
                        if (!iterator.hasNext()) {
                            currentEntry = null;
                        } else {
                            currentEntry = iterator.next();
                            if (iterator.hasNext()) {
                                long bestTime = currentEntry.expiresAt;
                                do {
                                    SourceCache.CacheEntry candidate = iterator.next();
                                    long candidateTime = candidate.expiresAt;
                                    if (bestTime < candidateTime) {
                                        currentEntry = candidate;
                                        bestTime = candidateTime;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        if (currentEntry != null) {
                            Lazy logger5 = NetworkUtils.sharedLogger;
                        }
                        if (currentEntry != null) {
                            Lazy logger6 = NetworkUtils.sharedLogger;
                            ArrayList<SourceCache.CacheEntry> allEntries = SourceCache.entries;
                            CategoryLoadTask tapAction = new CategoryLoadTask(activity, channel, currentEntry, bread, 3);
                            RestartAndShowTask restartAction = new RestartAndShowTask(activity, mode, show, channel, bread, flags, keepPlaying);
                            // With the archiveSwitch setting off, no sheet is built and the method
                            // falls through to return false.
                            if (Settings2.archiveSwitch.get(true)) {
                                TaskScheduler.INSTANCE.getClass();
                                EpgRepository channelSource = TaskScheduler.channelSource;
                                // The channel is looked up by the entry's key, which matched this
                                // channel's epgId. When none is found, the sheet has no subtitle
                                // and the live item has no programme line.
                                Channel2 channel2 = EpgRepository.findProgramById(channelSource, currentEntry.source.key);
                                Epg source = currentEntry.source;
                                Show selected = new Show(source);
                                Show live;
                                if (channel2 != null) {
                                    live = EpgRepository.getCurrentProgram(channelSource, channel2, false, 0L, 6);
                                } else {
                                    live = null;
                                }
                                BaseApplication app2 = BaseApplication.instance;
                                String title = BaseApplication.AppAccess.get().getString(R.string.player_live_recent_archive);
                                MultiTask2 menuAction = new MultiTask2(currentEntry, 19, restartAction);
                                BottomSheet sheet = new BottomSheet(4, title, menuAction);
                                BottomSheet.addSubtitle(sheet, channel2 != null ? channel2.displayName() : null, null, 2);
                                String btnArchive = BaseApplication.AppAccess.get().getString(R.string.player_live_recent_archive_archive);
                                // The archive line has the form [start-end] title, for example
                                // [20:00-21:30] News, with times in the 12- or 24-hour style
                                // chosen by TimeFormats.use12Hour.
                                String archiveStart = TimeFormats.formatHourMinute(selected.getStartMillis(), TimeFormats.use12Hour);
                                String archiveEnd = TimeFormats.formatHourMinute(selected.getEndMillis(), TimeFormats.use12Hour);
                                String archiveTitle = selected.getDisplayTitle();
                                StringBuilder sbArchive = new StringBuilder();
                                sbArchive.append("[");
                                sbArchive.append(archiveStart);
                                sbArchive.append("-");
                                sbArchive.append(archiveEnd);
                                sbArchive.append("] ");
                                sbArchive.append(archiveTitle);
                                // This item carries CategoryLoadTask for the entry, wrapped in
                                // MultiAction. The sheet itself and the live and do-not-offer
                                // items carry restartAction instead.
                                BottomSheet.addItem(sheet, btnArchive, sbArchive.toString(), null, false, false, null, 729, null, null, null, null, false, null, null, false,
                                        new MultiAction(currentEntry, 21, tapAction), 65468);
                                String btnLive = BaseApplication.AppAccess.get().getString(R.string.player_live_recent_archive_live);
                                // Reuses text, still null, so the live item gets no second line
                                // when no current programme was found.
                                if (live != null) {
                                    String liveStart = TimeFormats.formatHourMinute(live.getStartMillis(), TimeFormats.use12Hour);
                                    String liveEnd = TimeFormats.formatHourMinute(live.getEndMillis(), TimeFormats.use12Hour);
                                    String liveTitle = live.getDisplayTitle();
                                    StringBuilder sbLive = new StringBuilder();
                                    sbLive.append("[");
                                    sbLive.append(liveStart);
                                    sbLive.append("-");
                                    sbLive.append(liveEnd);
                                    sbLive.append("] ");
                                    sbLive.append(liveTitle);
                                    text = sbLive.toString();
                                }
                                BottomSheet.addItem(sheet, btnLive, text, null, false, false, new DividerItem(15), null, null, null, null, null, false, null, null, false,
                                        new DispatchTask(currentEntry, 21, restartAction), 65500);
                                // The do-not-offer item also carries restartAction, here wrapped
                                // in DismissAction.
                                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.do_not_offer_any_more), null, null, false, false,
                                        new DividerItem(15), null, null, null, null, null, false, null, null, false,
                                        new DismissAction(currentEntry, 17, restartAction), 65502);
                                sheet.show(activity);
                                return true;
                            }
                        }
                    }
                }
                // Reached for channels without ext when no sheet was shown, because of one of: no
                // archive, a mode other than 0, no trial, no recent entry, or archiveSwitch off.
                return false;
            }
        }
        // The direct start: mode 0 asks StreamUrlResolver for live, any other mode for non-live.
        boolean liveMode = mode == 0;
        TaskScheduler.scheduleDefault(tasks, new StreamUrlResolver(show, channel, liveMode, activity));
        return true;
    }
}
