/*
 * Packs many small, unrelated jobs into one Kotlin Function0, picked by kind, with payload cast to
 * the type each kind expects. invoke either returns a built object, such as a view holder,
 * adapter, handler, icon builder, decoded drawable, color list or screen measure, or performs a
 * side effect and returns Unit.INSTANCE. Any Throwable, checked ones included, is rethrown
 * unchanged through sneakyThrow, so callers see the original exception rather than a wrapper. run
 * lets the same object serve where a run method is called and discards the result.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Handler;
import android.view.View;

import appnovatica.tv.R;

import actions.AccountGate;
import actions.DelayedPostTask;
import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.SyncJob;
import app.channels.ArchiveCache;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import app.collections.MapUtils;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;
import app.epg2.Epg;
import app.epg.guide.GuideController;
import kotlin.jvm.functions.Function0;
import app.icons.IconBuilder;
import app.image.DecodeResult;
import app.image.DecoderJob;
import app.image.ImageSource;
import app.image.SourceWrapper;
import app.image.gif.AnimatedMovieDrawable;
import app.image.request.DecodeOptions;
import app.image.request.Parameters;
import app.image.size.Scale;
import app.image.transform.PixelOpacity;
import app.imagedata.DataUris;
import app.io.BufferedInput;
import app.iptv.ActionDispatcher;
import app.iptv.PortalClient;
import app.lang.Pair;
import kotlin.Unit;
import app.playback.BasePlayer;
import app.playback.PlaylistStore;
import app.providers.menu.ProviderMenu;
import app.serial.StringUtils;
import app.settings.PlayerKeys;
import app.settings.OptionsTask;
import app.settings.SettingKeys;
import app.tasks2.ActivityDialog;
import app.tasks2.BottomSheet;
import app.tasks2.ChannelBrowseDialog;
import app.tasks2.FilterToggle;
import app.tasks2.FutureShowSheet;
import app.tasks2.MessageList;
import app.tasks2.ModalController;
import app.text.StringChecks;
import app.ui.ActivityHandler;
import app.ui.BaseActivity;
import app.ui.LifecycleListener;
import app.channels.ChannelCache;
import app.ui.LauncherPanel;
import app.ui.PipController;
import app.units.UnitLabels;
import app.channels.PlaybackEvents.Listener;

import java.util.Arrays;
import java.util.Map;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONObject;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class TaskRunner implements Function0 {

    /**
     * Selects the branch of invoke; values above 25 and negative values all reach the default
     * branch, which expects a ProviderMenu.
     */
    public final int kind;
    public final Object payload;

    public TaskRunner(int fmt, Object ns) {
        this.kind = fmt;
        this.payload = ns;
    }

    /**
     * Builds a kind 10 runner holding the listener as payload; invoking kind 10 only returns
     * Unit.INSTANCE.
     */
    public TaskRunner(Listener model, VodNode threshold) {
        this.kind = 10;
        this.payload = model;
    }

    @Override
    public Object invoke() {
        try {
            // This label table is passed to every Closeables.hiddenString call in invoke.
            String[] dateFmt = UnitLabels.labels;
            switch (kind) {
                case 0: {
                    ChannelInfoQuickSwitchView view = (ChannelInfoQuickSwitchView) payload;
                    // Creates an inner QuickSwitchViews instance bound to the given view.
                    return view.new QuickSwitchViews();
                }
                case 1: {
                    PlayerLayerOverlayView overlay = (PlayerLayerOverlayView) payload;
                    PlaybackState state = overlay.state;
                    // Returns the second value of UiHelper.getScreenSize for the overlay's
                    // activity as an Integer.
                    return ((Number) UiHelper.getScreenSize(state.activity).second).intValue();
                }
                case 2: {
                    BottomSheet sheet = (BottomSheet) payload;
                    Activity activity = sheet.activity;
                    Integer[] colors = new Integer[4];
                    int color = UiHelper.getCachedColor(activity, R.attr.fg_normal);
                    colors[0] = color;
                    colors[1] = -6229856;
                    colors[2] = -1007456;
                    // Four ARGB ints: the themed fg_normal color, two fixed colors, and fg_normal
                    // with its low 24 bits kept and alpha replaced by 0xA0, e.g. 0xFF112233
                    // becomes 0xA0112233.
                    colors[3] = (int) (color & 0xffffffL | 0xa0000000L);
                    return Arrays.asList(colors);
                }
                case 3: {
                    FutureShowSheet showSheet = (FutureShowSheet) payload;
                    TaskScheduler scheduler = TaskScheduler.INSTANCE;
                    ArchiveCache queue = TaskScheduler.filter;
                    Epg program = showSheet.show.getProgramme();
                    // Schedules an EpgTask for the sheet's programme on the default scheduler,
                    // handing it TaskScheduler.filter as its cache.
                    TaskScheduler.scheduleDefault(scheduler, new EpgTask(program, queue));
                    return Unit.INSTANCE;
                }
                case 4:
                    ((PipController) payload).togglePinned();
                    return Unit.INSTANCE;
                case 5: {
                    ModalController loader = ((FilterToggle) payload).loader;
                    return loader.new ItemAdapter();
                }
                case 6: {
                    ActivityDialog dialog = ((ChannelBrowseDialog) payload).dialog;
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
                case 7: {
                    PortalClient client = (PortalClient) payload;
                    Pair[] params = new Pair[2];
                    params[0] = new Pair<>(Closeables.hiddenString(64209761075200L, dateFmt),
                            Closeables.hiddenString(64231235911680L, dateFmt));
                    params[1] = new Pair<>(Closeables.hiddenString(64287070486528L, dateFmt),
                            Closeables.hiddenString(64317135257600L, dateFmt));
                    // Sends a two-pair parameter map built from hidden strings through
                    // fetchWithRetry.
                    String queryResult = PortalClient.fetchWithRetry(client, MapUtils.mapOf(params), false, false, null, false, 30);
                    // A blank response counts as null. Otherwise the JSON child under a hidden key
                    // is applied to the client, and any missing step leaves the client unchanged
                    // while still returning Unit.
                    if (StringUtils.nullIfBlank(queryResult) == null) queryResult = null;
                    if (queryResult != null) {
                        JSONObject newroot = StringUtils.parseJson(queryResult);
                        if (newroot != null) {
                            JSONObject updatedroot = StringUtils.childObject(newroot, Closeables.hiddenString(64377264799744L, dateFmt));
                            if (updatedroot != null) {
                                client.applyJson(updatedroot);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    GuideController guide = (GuideController) payload;
                    // Returns 4 when the guide has neither a top nor a bottom panel, otherwise 2
                    // in the large layout and 3 in the normal one.
                    return !guide.hasTopPanel && !guide.hasBottomPanel ? 4 : guide.largeLayout ? 2 : 3;
                }
                case 9: {
                    DelayedPostTask task = (DelayedPostTask) payload;
                    // AccountGate.ensure runs first; if it throws, the exception propagates
                    // through sneakyThrow and the task never executes.
                    AccountGate.ensure();
                    task.execute();
                    return Unit.INSTANCE;
                }
                case 10:
                    return Unit.INSTANCE;
                case 11:
                    ((ChannelCache.Throttler) payload).persist();
                    return Unit.INSTANCE;
                case 12:
                    ((SyncJob) payload).restart();
                    return Unit.INSTANCE;
                case 13: {
                    String value = (String) payload;
                    // Only strings beginning with data:image/ are passed to DataUris.decode; any
                    // other string, such as an http URL, is returned unchanged.
                    return StringChecks.startsWith(value, "data:image/", false) ? DataUris.decode(value) : value;
                }
                case 14:
                    ((ActionDispatcher) payload).dispatch();
                    return Unit.INSTANCE;
                case 15:
                    return new ActivityHandler((PlayerActivity) payload);
                case 16: {
                    VodPlayController controller = (VodPlayController) payload;
                    // Same screen measure as kind 1 but taken from the controller's context and
                    // boxed as a Double.
                    return (double) ((Number) UiHelper.getScreenSize(controller.context).second).intValue();
                }
                case 17:
                    ((OptionsTask) payload).execute();
                    return Unit.INSTANCE;
                case 18: {
                    BackupMenu section = (BackupMenu) payload;
                    section.promptPasswordProtection(section.activity, new BackupOptions(true, false, false, false, false, 62));
                    return Unit.INSTANCE;
                }
                case 19:
                    return new LifecycleListener((BaseActivity) payload);
                case 20: {
                    LauncherPanel panel = (LauncherPanel) payload;
                    new SettingKeys().open(panel.host, null);
                    return Unit.INSTANCE;
                }
                case 21:
                    ((PlaybackErrorHandler) payload).state.handleKey(PlayerKeys.dismissKey);
                    return Unit.INSTANCE;
                case 22: {
                    DecoderJob job = (DecoderJob) payload;
                    ImageSource imageSource = job.source;
                    DecodeOptions options = job.options;
                    // The image source is wrapped and buffered so Movie.decodeStream can read it
                    // as an InputStream.
                    SourceWrapper wrapper = new SourceWrapper(imageSource.source());
                    BufferedInput input = new BufferedInput(wrapper);
                    Movie movie;
                    // On a decode error the input is closed through Closeables.closeFinally
                    // together with that error, which is then rethrown; on success the input is
                    // closed before the result is checked.
                    try {
                        movie = Movie.decodeStream(input.inputStream());
                    } catch (Throwable decodeError) {
                        Closeables.closeFinally(input, decodeError);
                        throw decodeError;
                    }
                    input.close();
                    // A null Movie, or one with a zero or negative width or height, is rejected
                    // with IllegalStateException.
                    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                        throw new IllegalStateException("Failed to decode GIF.");
                    }
                    Bitmap.Config config;
                    // Opaque GIFs use RGB_565 when the options allow it; otherwise the requested
                    // config is kept, with HARDWARE replaced by ARGB_8888.
                    if (movie.isOpaque() && options.allowRgb565) {
                        config = Bitmap.Config.RGB_565;
                    } else {
                        config = options.config;
                        if (config == Bitmap.Config.HARDWARE) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                    }
                    Scale scale = options.scale;
                    Parameters parameters = options.parameters;
                    AnimatedMovieDrawable drawable = new AnimatedMovieDrawable(movie, config, scale);
                    Map<String, Parameters.Entry> entries = parameters.entries;
                    Parameters.Entry repeatCount = entries.get("coil#repeat_count");
                    drawable.repeatCount = -1;
                    Parameters.Entry animationStartCallback = entries.get("coil#animation_start_callback");
                    Parameters.Entry animationEndCallback = entries.get("coil#animation_end_callback");
                    Parameters.Entry animatedTransformation = entries.get("coil#animated_transformation");
                    drawable.transformation = null;
                    drawable.pixelOpacity = PixelOpacity.UNCHANGED;
                    drawable.softwareScaling = false;
                    // Invalidates the drawable after its fields are set, so it redraws with them.
                    drawable.invalidateSelf();
                    return new DecodeResult(drawable, false);
                }
                case 23: {
                    View view = (MaterialIconView) payload;
                    Context context = view.getContext();
                    // Builds an IconBuilder from the icon view's context.
                    return new IconBuilder(context);
                }
                case 24:
                    ((TaggedCallback) payload).call("upl");
                    return Unit.INSTANCE;
                case 25: {
                    BasePlayer player = (BasePlayer) payload;
                    long delay = Integer.valueOf(-1).longValue();
                    BasePlayer.PendingAction action = new BasePlayer.PendingAction(player);
                    // The delay is -1, so the PendingAction is posted to the shared Handler at
                    // once.
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(action);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(action, delay);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    MessageList messages = ((ProviderMenu) payload).messages;
                    // Adds the provider that PlaylistStore.findProvider returns for a hidden name
                    // to the menu's messages.
                    messages.add(PlaylistStore.findProvider(Closeables.hiddenString(127079492354048L, dateFmt)));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block an ending without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, leaves
     * the caller without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The same as invoke, under the name that the callback runner calls. */
    public final void run() {
        // The value returned by invoke is dropped.
        invoke();
    }
}
