/*
 * Serves as a one-argument callback with ten behaviours picked by kind: cases 0 to 8 plus a
 * default for any other value. Each branch casts target and the argument to the types it expects.
 * Kinds 1, 7 and the default return a Boolean used as a decision. The rest return Unit after
 * handing the argument on, whether to a settings screen, a parsed session config, a posted device
 * dialog, a forwarded result, a status check or a seek.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;

import actions.AccountDevicesMenu;
import actions.PlaylistConfig;
import actions.SessionManager;
import actions.ShowDevicesDialogTask;
import app.backup.WatchEntry;
import app.channels.Closeables;
import app.core.PlayerLauncher;
import app.epg2.Epg;
import app.folder.VodNode;
import app.iptv.EpgUpdateTask;
import app.iptv.MultiFunction;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.functions.Callback;
import kotlin.jvm.internal.Ref;
import app.model2.ProgramInfo;
import app.model2.Show;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.tasks.UiActionTask;
import app.settings.Settings2;
import app.units.UnitLabels;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import java.util.List;
import java.util.concurrent.Semaphore;

// One-argument callback whose behaviour is chosen by kind.
public final class ResultHandler implements Callback {

    public final int kind;
    public final Object target;

    public ResultHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                final Activity activity = (Activity) this.target;
                final Show entity = (Show) o;
                new ChannelSettings(entity, activity).display();
                return Unit.INSTANCE;
            case 1:
                // Uses up one remaining attempt for each text the check rejects.
                final Ref.IntRef counter = (Ref.IntRef) this.target;
                final String s1 = (String) o;
                final String[] lbls1 = UnitLabels.labels;
                Closeables.hiddenString(64965675319296L, lbls1);
                boolean continueRetry = false;
                // With no attempts left the check is skipped and false is returned; e.g. starting
                // at 2, two rejected texts return true and bring it to 0, and a third returns
                // false. Accepted text returns false without using an attempt.
                if (counter.element > 0) {
                    final boolean matches = db.l_2.c0(s1,
                            Closeables.hiddenString(64974265253888L, lbls1), false);
                    if (!matches) {
                        continueRetry = true;
                        counter.element -= 1;
                    }
                }
                return continueRetry;
            case 2:
                final UiActionTask task = (UiActionTask) this.target;
                final String json = (String) o;
                // The parsed config replaces the shared SessionManager.current before the task
                // runs, so the task sees it.
                SessionManager.current = PlaylistConfig.Parser.parse(json);
                task.invoke();
                return Unit.INSTANCE;
            case 3:
                final AccountDevicesMenu menu = (AccountDevicesMenu) this.target;
                final List devices = (List) o;
                Closeables.hiddenString(6171868004352L, UnitLabels.labels);
                final Lazy lazy = NetworkUtils.sharedLogger;
                final long delay = ((Integer) (-1)).longValue();
                final ShowDevicesDialogTask task2 = new ShowDevicesDialogTask(devices, menu);
                // The delay is fixed at -1, so this always takes the immediate post branch onto
                // the handler.
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(task2);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task2, delay);
                }
                return Unit.INSTANCE;
            case 4:
                final MultiFunction multiFn = (MultiFunction) this.target;
                final Boolean result = (Boolean) o;
                multiFn.invoke(result);
                return Unit.INSTANCE;
            case 5:
                // Reports whether the JSON response has status "1"; any failure reports false.
                final EpgUpdateTask epgTask = (EpgUpdateTask) this.target;
                final String json5 = (String) o;
                try {
                    final Lazy sl = JsonReaders.SUCCESS_LOG_HOLDER;
                    final boolean success = b4.b_2.e(JsonReaders.parseStringMapSafe(json5).get("status"), "1");
                    epgTask.invoke(Boolean.valueOf(success));
                } catch (final Exception ignored) {
                    final Lazy sl = NetworkUtils.sharedLogger;
                    epgTask.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 6:
                final kotlin.jvm.internal.Ref.BooleanRef ref = (kotlin.jvm.internal.Ref.BooleanRef) this.target;
                ((n_2.c_2) o).a(ref.element);
                return Unit.INSTANCE;
            case 7:
                final List urls = (List) this.target;
                // True only for values not yet in the list; a value already listed gives false.
                return urls.contains(o) ? Boolean.FALSE : Boolean.TRUE;
            case 8:
                // Seeks directly on live playback, otherwise shows the seeking overlay.
                final PlayerKeyHandler handler = (PlayerKeyHandler) this.target;
                final Integer stage = (Integer) o;
                final int stageNum = stage.intValue();
                final PlaybackState state = handler.state;
                final PlayerActivity activity2 = handler.activity;
                // On live playback only negative values act, seeking directly; zero and positive
                // values do nothing.
                if (state.isLive()) {
                    if (stageNum < 0) {
                        final Semaphore lock = PlayerLauncher.lock;
                        // Seconds become milliseconds, e.g. -10 gives -10000.
                        PlayerLauncher.scheduleTask(state, false, (long) (stage.doubleValue() * (long) 1000));
                    }
                } else if (stageNum != 0) {
                    final long delta = (long) (stage.doubleValue() * (long) 1000);
                    final Lazy sl = NetworkUtils.sharedLogger;
                    final long unused = System.currentTimeMillis();
                    // The seek step setting is in seconds; whole steps are counted with truncation
                    // toward zero, e.g. 25 seconds with a 10-second step gives 2 steps.
                    final long stageMillis = (int) Settings2.seekStep.get(true) * 1000L;
                    final int steps = (int) (delta / stageMillis);
                    ProgramInfo info;
                    // A change smaller than one step clears the seek state instead of storing zero
                    // steps.
                    if (steps == 0) {
                        info = null;
                    } else {
                        info = new ProgramInfo(steps, 0L);
                    }
                    activity2.setSeekState(info);
                    final PlayerLayerOverlayView overlayView = activity2.overlayView;
                    final PlayerLayerOverlayView view = overlayView != null ? overlayView : null;
                    view.setState(PlayerLayerOverlayView.State.Seeking);
                }
                return Unit.INSTANCE;
            default:
                // True when the entry differs from the node's info.
                final VodNode node = (VodNode) this.target;
                final WatchEntry entry = (WatchEntry) o;
                final Epg found = node.info;
                final boolean same;
                // Title, season, episode, part and subtitle must all match for the entry to count
                // as the same; the first mismatch decides.
                if (b4.b_2.e(found.title, entry.title)) {
                    final boolean monthsEq = found.season == entry.season;
                    if (monthsEq && found.episode == entry.episode && found.part == entry.part) {
                        same = b4.b_2.e(found.subtitle, entry.subtitle);
                    } else {
                        same = false;
                    }
                } else {
                    same = false;
                }
                return same ? Boolean.FALSE : Boolean.TRUE;
        }
    }
}
