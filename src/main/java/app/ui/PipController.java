/*
 * Runs a picture-in-picture window over the player activity, using the player_pip_layer
 * FrameLayout; that layer being visible is the only test for whether the window is showing.
 * showPip picks a player implementation from the codec settings, creates a SurfaceView or
 * VideoView, places and sizes the layer from the place and size settings, and attaches the view.
 * startPlayback posts showPip to a shared Handler, remembers the channel, and installs a source
 * provider that resolves the channel's title. hide reverses showPip and clears player and
 * surfaceView. restartIfChanged and toggle swap channels between this window and the main player,
 * and the two menus change the place and size settings.
 */
package app.ui;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.channels.Closeables;
import appnovatica.tv.R;

import vlc.AppContext;
import app.core.DeviceInfo;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import kotlin.jvm.functions.Function0;
import app.lang.Pair;
import app.lang.Triple;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playstate.ConfigLoader;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.OverlayActionTask;
import app.tasks2.ActionTask4;
import app.tasks2.BottomSheet;
import app.tasks2.MultiActionTask;
import app.tasks2.PlayerAction;
import app.tasks2.SizeAction;
import app.units.UnitLabels;
import app.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import player.PlayerEngineC;
import player.SurfacePlayer;
import player.VideoPlayer;
import player.VideoViewPlayer;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioCache;

public final class PipController {
    public final PlayerActivity activity;
    public final PlaybackState source;
    public final FrameLayout layer;
    public VideoPlayer player;
    public SurfaceView surfaceView;
    public boolean useVideoView;
    /**
     * Weak, so the window does not keep the channel alive; getCurrentItem can return null once it
     * is collected.
     */
    public WeakReference<Channel2> itemRef;
    public boolean pinned;
    /**
     * Set after the first resolved title, so the codec hint appears at most once per controller.
     */
    public boolean codecHintShown;

    public PipController(PlayerActivity playerActivity, PlaybackState playbackState) {
        activity = playerActivity;
        source = playbackState;
        FrameLayout playerPipLayer = playerActivity.findViewById(R.id.player_pip_layer);
        // Hidden from the start, so isShowing and isActive stay false until showPip runs.
        playerPipLayer.setVisibility(View.GONE);
        layer = playerPipLayer;
    }

    /**
     * Null while hidden, even though hide leaves itemRef set, and also after the channel has been
     * collected.
     */
    public final Channel2 getCurrentItem() {
        if (!isShowing()) return null;
        WeakReference<Channel2> channel2WeakReference = itemRef;
        return channel2WeakReference != null ? channel2WeakReference.get() : null;
    }

    /** Active while a channel plays in the small window. */
    public final boolean isActive() {
        return player != null && isShowing();
    }

    public final boolean isShowing() {
        return layer.getVisibility() == View.VISIBLE;
    }

    /**
     * Each option's value is a string resource id, and 0 gives an empty label; the option whose
     * key equals the stored place gets true for both state flags. Picking a row is handled by a
     * MultiActionTask that carries the entry and this controller.
     */
    public final void showPlaceMenu(PlayerAction action) {
        String pos = Settings2.pipPlaceSetting.getString(true);
        BottomSheet sheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.change_pip_place), new ActionTask(21, action));
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) Settings2.pipPlaceOptions.get()).entrySet()) {
            int valueResId = ((Number) entry.getValue()).intValue();
            CharSequence value;
            if (valueResId == 0) {
                value = "";
            } else {
                value = BaseApplication.AppAccess.get().getString(valueResId);
            }

            BottomSheet.addItem(sheet, value, null, null, false, false,
                    null, null, null, null, null,
                    ObjectUtils.areEqual(pos, entry.getKey()), ObjectUtils.areEqual(pos, entry.getKey()),
                    null, null, false, new MultiActionTask(entry, this, action, 6),
                    62462);
        }
        sheet.show(activity);
    }

    /**
     * Works like showPlaceMenu, but here the option values are already labels, so no resource
     * lookup is needed.
     */
    public final void showSizeMenu(SizeAction action) {
        String pos = Settings2.pipSizeSetting.getString(true);
        BottomSheet sheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.change_pip_size), new OverlayActionTask(22, action));
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) Settings2.pipSizeOptions.get()).entrySet()) {
            BottomSheet.addItem(sheet, (CharSequence) entry.getValue(), null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(pos, entry.getKey()),
                    ObjectUtils.areEqual(pos, entry.getKey()), null, null, false, new ActionTask4(entry, this, action, 9),
                    62462);
        }

        sheet.show(activity);
    }

    public final void updateLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getLayoutParams();
        String place = Settings2.pipPlaceSetting.getString(true);
        // A null place, and any code outside the eight listed, falls back to the same gravity as
        // "tr".
        int gravity = place != null ?
                (
                        ("cr").equals(place) ? 8388629 :
                                ("cl").equals(place) ? 8388627 :
                                        ("tr").equals(place) ? 8388661 :
                                                ("tl").equals(place) ? 8388659 :
                                                        (("tc").equals(place) ? 49 :
                                                                (("bc").equals(place) ? 81 : (
                                                                        ("bl").equals(place) ? 8388691 :
                                                                                ("br").equals(place) ? 8388693 : 8388661
                                                                )
                                                                )
                                                        )
                )
                : 8388661;

        params.gravity = gravity;
        // The size setting is a percentage of the screen size.
        double size = (int) Settings2.pipSizeSetting.getLong(true) * 0.01;
        Pair screenSize = UiHelper.getScreenSize(activity);
        params.width = (int) (((Number) screenSize.first).intValue() * size);
        params.height = (int) (((Number) screenSize.second).intValue() * size);
        // The video view gets the layer's exact size; it stays null until showPip has assigned it.
        View view = surfaceView;
        if (view != null) {
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(params.width, params.height);
            viewParams.gravity = 49;
            view.setLayoutParams(viewParams);
        }
    }

    /**
     * Returns early when already showing, so repeated startPlayback calls reuse the current player
     * rather than build a second one.
     */
    public static final void showPip(PipController pip) {
        FrameLayout v = pip.layer;
        PlayerActivity ctx = pip.activity;
        if (pip.isShowing()) {
            return;
        }

        // Player type: the PiP setting, then the general setting, then a device-based default.
        int codec = Settings2.pipCodecSetting.getInt();
        // A PiP setting of 0 falls through to the general setting, and if that is also 0, to a
        // device default. Example: both 0 on a non-phone device gives 1; codec 3 falls back to 1
        // when AppContext is disabled.
        if (codec == 0) codec = Settings2.pipCodecDefault.getInt();
        if (codec == 0) {
            codec = DeviceInfo.isPhone() ? 0 : 1;
        }
        if (codec == 3 && !AppContext.isEnabled()) {
            codec = 1;
        }

        VideoPlayer player;
        // Mapping: 1 uses the factory player, 3 uses PlayerEngineC and 6 uses SurfacePlayer. Codec
        // 5 and every other value, including the phone default 0, use VideoViewPlayer with a
        // VideoView.
        if (codec != 1) {
            if (codec != 3) {
                if (codec != 5) {
                    if (codec != 6) {
                        pip.useVideoView = true;
                        player = new VideoViewPlayer(ctx);
                    } else {
                        pip.useVideoView = false;
                        player = new SurfacePlayer(ctx);
                    }
                } else {
                    pip.useVideoView = true;
                    player = new VideoViewPlayer(ctx);
                }
            } else {
                pip.useVideoView = false;
                player = new PlayerEngineC(ctx);
            }
        } else {
            pip.useVideoView = false;
            player = VideoPlayer.Factory.create(ctx);
        }

        player.prepare();
        // VideoView extends SurfaceView, so the one field holds either kind.
        SurfaceView view = pip.useVideoView ? new VideoView(ctx) : new SurfaceView(ctx);
        pip.player = player;
        pip.surfaceView = view;
        // Both fields must be assigned first, because updateLayout sizes surfaceView only when it
        // is non-null.
        pip.updateLayout();
        v.setVisibility(View.VISIBLE);
        // The window takes no input, so clicks and focus stay with the main player; the
        // media-overlay Z order stacks its surface above the main video surface.
        view.setClickable(false);
        view.setFocusable(false);
        view.setEnabled(false);
        view.setZOrderMediaOverlay(true);

        v.addView(view);
        // The player gets either its videoView or its surfaceView, matching the view type chosen
        // above.
        if (pip.useVideoView) {
            player.videoView = (VideoView) view;
            return;
        }
        player.surfaceView = view;
    }

    /**
     * delay is fixed at -1, so the task is always posted without delay. The task shows the window,
     * records the channel in itemRef and in StudioCache.viewRef, and stores the channel id under
     * key "136", which hide resets. Any exception is reported, not thrown.
     */
    public final void startPlayback(Channel2 item) {
        long delay = -1L;

        Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    PipController.showPip(PipController.this);
                    itemRef = new WeakReference<>(item);
                    StudioCache.viewRef = new WeakReference<>(item);
                    EventLog.logEvent(Closeables.hiddenString(201983721996288L, UnitLabels.labels), Closeables.hiddenString(202035261603840L, UnitLabels.labels), "start");
                    VideoPlayer player = PipController.this.player;
                    if (player != null) {
                        // Resolves the title lazily through the channel's playlist session and
                        // returns null when there is none. The first resolved title shows the
                        // codec hint for 1500 ms, but only while the PiP codec setting is 0;
                        // codecHintShown is set either way.
                        player.sourceProvider = new ua.a_2() {

                            @Override
                            public Object invoke() {
                                String title = null;
                                BaseProvider session = PlaylistStore.getSession(item);
                                if (session != null) {
                                    title = session.getTitle(item);
                                }

                                if (title != null) {
                                    if (!codecHintShown && Settings2.pipCodecSetting.getInt() == 0) {
                                        UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.change_codec_if_no_playback), 1500);
                                    }

                                    codecHintShown = true;
                                }

                                return title == null ? null : new Triple(title, item, null);
                            }
                        };
                        player.setVisible(false);
                    }

                    ConfigLoader.put("136", item.id);
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
    }


    /**
     * A no-op while hidden. The player is reloaded and its surface detached before the layer
     * hides, then both fields are cleared so the next showPip builds a new player and view.
     */
    public final void hide() {
        if (!isShowing()) {
            return;
        }
        VideoPlayer current = player;
        if (current != null) {
            current.reload();
        }

        layer.removeView(surfaceView);
        current = player;
        if (current != null) {
            current.surfaceView = null;
        }
        layer.setVisibility(View.GONE);

        ConfigLoader.put("136", "");

        player = null;

        surfaceView = null;
    }

    /**
     * Acts only while showing, while the source is live and while the window's channel differs
     * from the main one. The window then takes the main channel and the main player starts the
     * window's former channel. An external player is hidden first so that showPip, which skips a
     * visible window, builds a new player.
     */
    public final void restartIfChanged() {
        if (!isShowing()) return;

        WeakReference<Channel2> channel2WeakReference = itemRef;
        Channel2 current = channel2WeakReference != null ? channel2WeakReference.get() : null;
        if (current != null) {
            if (source.isLive() && !current.equals(source.channel)) {
                VideoPlayer currentPlayer = player;
                if (currentPlayer != null && currentPlayer.isExternal()) {
                    hide();
                }
                startPlayback(source.channel);
                PlayerActivity.startPlayback(activity, 0, null, current, null, 0, 0L, false, 112);
            }
        }
    }

    /**
     * Swaps the two screens (the PiP sheet's swap row): the PiP takes the main channel and the
     * main player starts the channel that the PiP was showing, as restartIfChanged does.
     */
    public final void toggle() {
        // Unlike restartIfChanged, this makes no live check, no equality check and never hides an
        // external player, so the existing player gets the new channel.
        Channel2 current = getCurrentItem();
        if (!isShowing() || current == null) return;
        Channel2 main = source.channel;
        startPlayback(main);
        PlayerActivity.startPlayback(activity, 0, null, current, null, 0, 0L, false, 112);
    }

    /**
     * Flips pinned and notifies the activity's player before destroying the window's player; the
     * layer stays visible and the player field keeps its reference.
     */
    public final void togglePinned() {
        if (!isShowing()) return;
        pinned = !pinned;
        activity.player.notifyActivity();
        VideoPlayer current = player;
        if (current != null) {
            current.destroy();
        }
    }
}
