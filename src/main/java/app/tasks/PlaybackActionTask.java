/*
 * Groups another set of small actions behind one numbered entry point. The id chosen at
 * construction picks a case in b(), which casts the payload to that case's type and either acts on
 * it or returns a value. Several cases pair with OverlayActionTask: case 0 sets the HUD seeking
 * flag that OverlayActionTask case 0 clears, and the reload cases use opposite flags. b() catches
 * every throwable and rethrows it unchanged, so checked exceptions from called code leave without
 * being declared.
 */
package app.tasks;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.leanback.widget.SpeechOrbView;

import actions.AccountDevicesMenu;
import actions.AccountGate;
import actions.DelayedPostSupplier;
import app.backup.BackupEntry;
import app.backup.BackupMenu;
import app.browse.RecentChannelsPresenter;
import app.channels.CategoryManager;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.ArrayUnpacker;
import app.core3.TagParser;
import app.display.HudUpdateTask;
import app.display.PlaybackErrorHandler;
import app.model2.Channel2;
import app.settings.ChannelSortDialog;
import app.settings.PlayerKeys;
import app.tasks2.BottomSheet;
import app.tasks2.DataLoader;
import app.tasks2.DispatchTask2;
import app.tasks2.FilterToggle;
import app.tasks2.FutureShowSheet;
import app.ui.PipController;
import app.ui.actions.PlainVodFragment;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import unnamed.NameResolver;

/**
 * Runs one of several small actions, chosen by taskId, on the given payload.
 */
public final class PlaybackActionTask implements ua.a_2 {
    /**
     * Picks the case in b(). Ids 0 to 27 have their own cases, and any other id makes the payload
     * be treated as a PlainVodFragment.
     */
    public final int taskId;
    public final Object payload;

    public PlaybackActionTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * The presenter is dropped; this always builds task 7, which adds the channel's own id to the
     * recent list.
     */
    public PlaybackActionTask(RecentChannelsPresenter presenter, Object payload) {
        this(7, payload);
    }

    /**
     * Builds task 13, which returns Unit without touching the listener.
     */
    public PlaybackActionTask(PlaybackEvents.Listener payload, Channel2 ignored) {
        this(13, payload);
    }

    @Override
    public final Object b() {
        // Wraps the whole switch so that any throwable, checked or not, leaves b() as it was
        // thrown.
        try {
        switch (taskId) {
            case 0: {
                PlayerHud hud = (PlayerHud) payload;
                // Sets the seeking flag on press; OverlayActionTask case 0 clears it and performs
                // the seek on release.
                hud.isSeeking = true;
                PlayerActivity activity = hud.activity;
                activity.markUserActivity(true);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Context context = (Context) payload;
                // Resolves the theme's fg_normal colour from the given context through the cached
                // lookup.
                return UiHelper.getCachedColor(context, R.attr.fg_normal);
            }
            case 2: {
                // Parent of the grid view, if it is a ViewGroup
                BottomSheet sheet = (BottomSheet) payload;
                BottomSheet.Views views = sheet.views;
                ViewParent parent = views.gridView.getParent();
                // A view with no parent also gives null, because instanceof is false for null.
                return parent instanceof ViewGroup ? (ViewGroup) parent : null;
            }
            case 3: {
                FutureShowSheet sheet = (FutureShowSheet) payload;
                // Marks the sheet's show as not hidden in the scheduler's filter.
                TaskScheduler.filter.setHidden(sheet.show, false);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                PipController pip = (PipController) payload;
                pip.restartIfChanged();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                FilterToggle f = (FilterToggle) payload;
                // Each call creates a new Header bound to the toggle's panel.
                return f.panel.new Header();
            }
            case 6: {
                DataLoader f = (DataLoader) payload;
                // The orb is created with no attribute set, so only its default style applies.
                return new SpeechOrbView(f.activity, null);
            }
            case 7: {
                // Unlike OverlayActionTask case 6, this passes the channel's own id rather than
                // its category id.
                RecentChannelsPresenter.addToRecent(((Channel2) payload).id);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                // True only when the holder currently has a value.
                return ((app.refs.CategoryHolder) payload).value != null;
            }
            case 9: {
                ArrayList<Channel2> channels = (ArrayList<Channel2>) payload;
                ArrayList<Channel2> out = new ArrayList<>();
                // Keeps only selected channels, in their original order. The input list is not
                // changed, and an empty result is a new empty list.
                for (Channel2 ch : channels) {
                    if (ch.selected) out.add(ch);
                }
                return out;
            }
            case 10: {
                f3.a_2 r = (f3.a_2) payload;
                // Parses Cache-Control from the payload's headers using OkHttp.
                return okhttp3.CacheControl.Companion.parse(r.f);
            }
            case 11: {
                ((AccountDevicesMenu) payload).showPremiumMenu();
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                DelayedPostSupplier supplier = (DelayedPostSupplier) payload;
                // The account gate check runs first; if it throws, the supplier does not run and
                // the exception leaves through the outer catch.
                AccountGate.check();
                supplier.execute();
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                d1.q_2 activity = (d1.q_2) payload;
                MainActivity2 controller = UiHelper.getMainController(activity);
                // Reloads only when a main controller is found; otherwise the case does nothing.
                if (controller != null) {
                    controller.reload(false, true);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                TagParser.TagEntry pair = (TagParser.TagEntry) payload;
                List result = app.collections.EmptyLists.e;
                // A null key returns the shared empty list. Otherwise the result holds one entry,
                // or two when the value resolves, each shaped like " key=".
                if (pair.key != null) {
                    NameResolver resolver = NameResolver.INSTANCE;
                    String resolvedKey = resolver.resolveName(pair.key);
                    String noticeValue = pair.value;
                    String resolvedValue = noticeValue != null ? resolver.resolveName(noticeValue) : null;
                    if (resolvedValue == null) {
                        result = Collections.<String>singletonList(" " + resolvedKey + "=");
                    } else {
                        result = Arrays.asList(
                            android.support.v4.media.a_2.j(" ", resolvedKey, "="),
                            android.support.v4.media.a_2.j(" ", resolvedValue, "=")
                        );
                    }
                }
                return result;
            }
            case 16: {
                MainActivity2 activity = (MainActivity2) payload;
                activity.reload(true, false);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                StudioActivity activity = (StudioActivity) payload;
                // Switches the studio activity to fullscreen playback.
                activity.playFullscreen();
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                VodPlayController controller = (VodPlayController) payload;
                // Passes 3 to selectTrack as its only argument.
                controller.selectTrack(3);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                // Drains pending messages; null when there were none
                CategoryManager.LoadState st = (CategoryManager.LoadState) payload;
                ConcurrentLinkedQueue<String> messages = st.messages;
                ArrayList<String> list = new ArrayList<>();
                // The poll result is checked for null as well, because another thread can empty
                // the concurrent queue between isEmpty() and poll().
                while (!messages.isEmpty()) {
                    String msg = messages.poll();
                    if (msg == null) break;
                    list.add(msg);
                }
                // Returns null instead of an empty list when nothing was queued.
                return !list.isEmpty() ? list : null;
            }
            case 20: {
                ChannelSortDialog dialog = (ChannelSortDialog) payload;
                dialog.showDialog();
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                BackupMenu menu = (BackupMenu) payload;
                kotlin.jvm.functions.Function0<kotlin.Unit> action = menu.onComplete;
                // The completion callback is optional; when it is null, the case does nothing.
                if (action != null) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                ((DispatchTask2) payload).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                ArrayUnpacker unpacker = (ArrayUnpacker) payload;
                // The four reads run in this fixed order: two strings, then an int from the
                // builder, then a string list.
                String name = unpacker.unpackString();
                String url = unpacker.unpackString();
                int keySetId = unpacker.builder.unpackInt();
                List keys = unpacker.unpackStringList();
                if (keys == null) keys = app.collections.EmptyLists.e;
                // A null name becomes an empty string and a null key list becomes the shared empty
                // list; the url is passed on even when null.
                return new BackupEntry(name != null ? name : "", keys, url, keySetId);
            }
            case 24: {
                return ((DeviceInfo.LauncherInfo) payload).activityName;
            }
            case 25: {
                PlaybackErrorHandler handler = (PlaybackErrorHandler) payload;
                PlayerActivity activity = handler.state.activity;
                PlayerLayerOverlayView overlay = activity.overlayView;
                // The overlay content is cleared before the back key is sent, so the key goes to
                // the player state rather than to the overlay.
                overlay.setContent(null);
                handler.state.handleKey(PlayerKeys.BACK);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                HudUpdateTask task = (HudUpdateTask) payload;
                // Like OverlayActionTask case 26, but reads the height2 dimension and truncates it
                // to an int.
                return (int) task.activity.getResources().getDimension(R.dimen.play_menu_cell_edge_height2);
            }
            case 27: {
                PlainVodFragment.ScreenViews views = (PlainVodFragment.ScreenViews) payload;
                // Moves focus to the vertical list of the given screen views.
                views.verticalList.requestFocus();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((PlainVodFragment) payload).initCategories();
                return kotlin.Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the outer throw is never reached; it only lets the
            // statement end the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is rethrown as it is, whatever its
        // type.
        throw (T) thrown;
    }
}
