/*
 * Turns remote-control and keyboard presses in the player screen into playback actions. onKeyDown
 * records the pressed key and either runs a guarded action at once, starts key tracking so the
 * key-up handles it, or applies hold-to-seek steps. onKeyUp runs the rest, but only when it
 * matches the last key-down within two seconds. runKeyAction maps D-pad, OK and menu keys to
 * user-configured actions. executeAction is the single dispatcher that all three feed: it applies
 * premium and screen-lock gating, switches on the action's ordinal, and finally reports user
 * activity to the activity.
 */
package app.display;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import appnovatica.tv.R;

import app.tasks.ActionTask;
import app.tasks.ClickAction;
import app.tasks.ClickListener;
import app.tasks.HudClickListener;
import app.tasks.OverlayActionTask;

import app.tasks2.ApplyProviderDialog;
import app.tasks2.BiFunctionSwitch;
import app.tasks2.BottomSheet;
import app.tasks2.ChannelNumberSwitch;
import app.tasks2.ClickDispatcher;
import app.tasks2.DialogActionListener;
import app.tasks2.DialogClickListener;
import app.tasks2.DialogHolder;
import app.tasks2.DispatchTask;
import app.tasks2.EpgInfoDialog;
import app.tasks2.ListBrowserDialog;
import app.tasks2.ManualSeekDialog;
import app.tasks2.MenuBuilder;
import app.tasks2.MultiAction;
import app.tasks2.NoOpClickListener;
import app.tasks2.PlaybackStarter;
import app.tasks2.ProviderFactory;
import app.tasks2.QuickMenuBuilder;
import app.tasks2.ResponseHandler;
import app.tasks2.ResultHandler;
import app.tasks2.SearchDialog;
import app.tasks2.SelectionCallback;
import app.tasks2.SourceLoader;

import app.browse.RecentChannelsCategory;
import app.browse.RecentChannelsPresenter;

import app.callbacks.ChannelPickedCallback;

import app.core.AppUtils;
import app.core.DeviceInfo;
import app.core.KeyCodes;
import app.core.MainThread;
import app.core.PlayerLauncher;
import app.core.PremiumHelpAction;
import app.core.UiHelper;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.util.ObjectUtils;

import app.core2.NetworkUtils;

import app.core3.ProviderSelector;

import kotlin.jvm.functions.Function0;

import app.lang.Pair;

import app.playstate.PlaybackReset;

import app.epg2.Epg;

import app.ranges.IntProgression;

import app.refs.CategoryHolder;

import app.settings.AppFlags;
import app.actions.SettingsSupplier2;
import app.settings.AppSettings;
import app.settings.PlayerKeys;
import app.settings.Settings2;

import app.ui.Bread;
import app.ui.PipController;
import app.ui.PlayerBrightnessOverlay;

import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.ProgramInfo;
import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.EventLog;
import app.playback.PlaylistMatch;
import app.playback.PlaylistStore;
import app.playback.Provider;

import app.ui.actions.ChannelMenu;

import playback.PlaybackController;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the activity and its playback state for its whole lifetime, and shares the seek state,
 * overlay mode and HUD visibility with them. It keeps no other state apart from the last key-down.
 */
public final class PlayerKeyHandler {
    public final PlayerActivity activity;
    public final PlaybackState state;
    // Key code and time of the last key-down, matched against the following key-up
    public Pair<Integer, Long> lastKey;

    /**
     * lastKey starts as key 0 at time 0, so a key-up with no matching key-down fails the
     * two-second check in onKeyUp and is not treated as a press.
     */
    public PlayerKeyHandler(PlayerActivity activity, PlaybackState state) {
        this.activity = activity;
        this.state = state;
        Integer keyCode = 0;
        Long time = 0L;
        this.lastKey = new Pair<>(keyCode, time);
    }

    /**
     * Returns true to consume the event. Guarded actions fire here on key-down, OK, up, down and
     * menu are left for onKeyUp via startTracking, and left/right rewind or fast-forward keys move
     * the pending seek on every auto-repeat.
     */
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        PlayerLayerOverlayView.OverlayMode seeking = PlayerLayerOverlayView.OverlayMode.Seeking;
        // A cancelled event gets no action and does not overwrite lastKey, so the following key-up
        // will not match it either.
        if (keyEvent.isCanceled()) {
            return false;
        }
        Integer keyCode = i;
        // The clock used throughout this class is System.currentTimeMillis() plus
        // NetworkUtils.lastErrorTime. onKeyUp reads the same sum, so its two-second window
        // compares like with like.
        Long time = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        this.lastKey = new Pair<>(keyCode, time);
        Set<Integer> okKeyCodes = KeyCodes.okKeyCodes;
        // While the quick-switch view has a channel switch pending, OK key-downs are swallowed so
        // that the matching key-up can run the pending switch task.
        if (okKeyCodes.contains(i)) {
            ChannelInfoQuickSwitchView channelInfoQuickSwitchView = this.activity.quickSwitchView;
            if (channelInfoQuickSwitchView.isSwitchPending()) {
                return true;
            }
        }
        // PlayerLauncher.lookupByState resolves the key against the current state. The result is
        // PlayerKeys.NONE when no action is bound, and that value steers every branch below.
        PlayerKeys lookupByState = PlayerLauncher.lookupByState(i, this.state);
        PlayerKeys playerKeys = PlayerKeys.NONE;
        if (lookupByState != playerKeys) {
            // Only actions whose guard returns true run on key-down. onKeyUp checks the same guard
            // and skips them, so each press executes the action once.
            Function0<Boolean> guard = lookupByState.guard;
            if (guard != null && guard.invoke().booleanValue()) {
                executeAction(lookupByState, null);
                return true;
            }
        }
        // KEYCODE_DPAD_UP (19), KEYCODE_DPAD_DOWN (20) and KEYCODE_MENU (82) are tracked together
        // with OK keys and consumed here. Their action is chosen at key-up, which lets long-press
        // tracking work.
        if (okKeyCodes.contains(i) || i == 19 || i == 20 || i == 82) {
            keyEvent.startTracking();
            return true;
        }
        // Left (21) and right (22) are also deferred to key-up when an action is bound, or when
        // the stream is live but not seekable, where hold-to-seek has nothing to move.
        if ((i == 21 || i == 22) && (this.state.isLive() && !this.state.isSeekable() || lookupByState != playerKeys)) {
            keyEvent.startTracking();
            return true;
        }
        // An unbound key while the screen is locked (paused set) skips this whole block and is
        // consumed by the final return, so locked playback ignores stray keys.
        if (lookupByState == playerKeys) {
            PlaybackState playbackState = this.state;
            if (!playbackState.paused) {
                // Rewind keys: KEYCODE_DPAD_LEFT (21), KEYCODE_MEDIA_REWIND (89) and the other
                // listed codes. The seek only moves when no playlist is shown, but the key is
                // consumed either way.
                if (i == 21 || i == 275 || i == 89 || i == 137 || i == 104) {
                    if (this.activity.playlist.isEmpty()) {
                        if (this.state.isTimeshift()) {
                            // Holding the key speeds up rewinding. Repeat counts 0 to 14 step back
                            // 1 unit, and from 15 on they step back 2.
                            int step = keyEvent.getRepeatCount() < 15 ? 1 : 2;
                            PlayerActivity playerActivity = this.activity;
                            ProgramInfo seekState = playerActivity.seekState;
                            long seekTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            // The step accumulates on the pending seek offset. For example, an
                            // offset of 3 with a repeat count of 20 gives 3 - 2 = 1, and a fresh
                            // press from no seek state gives -1.
                            int offset = -step + (seekState != null ? seekState.offset : 0);
                            // An offset that returns to 0 clears the seek state instead of storing
                            // a zero-length seek, so the overlay has nothing pending. Otherwise
                            // the new ProgramInfo is stamped with the adjusted current time.
                            playerActivity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                            this.activity.overlayView.setMode(seeking);
                        } else {
                            PlaybackState playbackState2 = this.state;
                            // On a hidden channel the left key does not seek. It schedules the
                            // default task with false, the same call case 30 of executeAction
                            // makes.
                            if (playbackState2.channel.hidden) {
                                PlayerLauncher.scheduleDefaultTask(playbackState2, false);
                            } else if (playbackState2.isSeekable()) {
                                int step = keyEvent.getRepeatCount() < 15 ? 1 : 2;
                                PlayerActivity playerActivity = this.activity;
                                ProgramInfo seekState = playerActivity.seekState;
                                long seekTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                                int offset = -step + (seekState != null ? seekState.offset : 0);
                                playerActivity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                                this.activity.overlayView.setMode(seeking);
                            }
                        }
                    }
                    // HUD activity is marked without the HUD flag when HUD seeking is enabled, so
                    // a seek press does not keep the info HUD up in that mode.
                    this.activity.markUserActivity(!HudInfoView.isSeekEnabled());
                    return true;
                }
                // Fast-forward keys: KEYCODE_DPAD_RIGHT (22), KEYCODE_MEDIA_FAST_FORWARD (90) and
                // the other listed codes. They mirror the rewind branch with positive steps.
                if (i == 22 || i == 274 || i == 90 || i == 139 || i == 105) {
                    if (this.activity.playlist.isEmpty()) {
                        if (this.state.isTimeshift()) {
                            // Timeshift fast-forward accelerates in three tiers: repeat counts
                            // below 15 step 1, 15 to 39 step 3, and 40 and above step 5. For
                            // example, a 45th repeat adds 5 to the offset. Seekable non-timeshift
                            // streams stop at 2.
                            int step = keyEvent.getRepeatCount() < 15 ? 1 : keyEvent.getRepeatCount() < 40 ? 3 : 5;
                            PlayerActivity playerActivity = this.activity;
                            ProgramInfo seekState = playerActivity.seekState;
                            long seekTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            int offset = step + (seekState != null ? seekState.offset : 0);
                            playerActivity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                            this.activity.overlayView.setMode(seeking);
                        } else if (this.state.isSeekable()) {
                            int step = keyEvent.getRepeatCount() < 15 ? 1 : 2;
                            PlayerActivity playerActivity = this.activity;
                            ProgramInfo seekState = playerActivity.seekState;
                            long seekTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            int offset = step + (seekState != null ? seekState.offset : 0);
                            playerActivity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                            this.activity.overlayView.setMode(seeking);
                        }
                    }
                    this.activity.markUserActivity(!HudInfoView.isSeekEnabled());
                    return true;
                }
                // Codes 7 to 16 are KEYCODE_0 to KEYCODE_9. Keys outside that range only handle
                // KEYCODE_MEDIA_NEXT (87) and KEYCODE_MEDIA_PREVIOUS (88) here, and let everything
                // else fall back to the system.
                if (7 > i || i >= 17) {
                    if (i == 87) {
                        PlayerLauncher.dispatchMenuTask(this.activity, playbackState);
                        return true;
                    }
                    if (i == 88) {
                        PlayerLauncher.dispatchOptionalTask(this.activity, playbackState);
                        return true;
                    }
                    return false;
                }
                // A digit key-down is not consumed when lockedGate is set or no trial or premium
                // access is active. lastKey is already recorded, so onKeyUp still sees the press
                // and can show the premium message.
                if (Settings2.lockedGate.getBoolean(true)) {
                    return false;
                }
                if (!BaseApplication.AppAccess.get().isTrialActive()) {
                    return false;
                }
            }
        }
        // Reached for bound keys deferred to key-up, for allowed digit keys, and for every key
        // while the screen is locked.
        return true;
    }

    /**
     * Completes a press started in onKeyDown. It runs unguarded bound actions, pending quick
     * switches, digit channel entry and a few fixed shortcuts.
     */
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (keyEvent.isCanceled()) {
            return false;
        }
        // The key-up only counts when it matches the last recorded key-down and comes no more than
        // 2000 ms after it on the adjusted clock. A long hold of more than two seconds is
        // therefore not treated as a press.
        if (((Number) this.lastKey.first).intValue() == i
                && ((Number) this.lastKey.second).longValue() + 2000 >= System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
            // A pending quick switch takes priority over any bound OK action. Its switch task runs
            // on release, and the key is consumed even when no task is set.
            boolean contains = KeyCodes.okKeyCodes.contains(i);
            PlayerActivity playerActivity = this.activity;
            if (contains) {
                if (playerActivity.quickSwitchView.isSwitchPending()) {
                    ChannelInfoQuickSwitchView channelInfoQuickSwitchView = playerActivity.quickSwitchView;
                    if (channelInfoQuickSwitchView.isSwitchPending()) {
                        ChannelInfoQuickSwitchView.SwitchTask switchTask = channelInfoQuickSwitchView.switchTask;
                        if (switchTask != null) {
                            switchTask.run();
                            return true;
                        }
                        return true;
                    }
                }
            }
            PlaybackState playbackState = this.state;
            // The binding is looked up again against the current state rather than reused from
            // key-down, so a state change between down and up can change the action.
            PlayerKeys lookupByState = PlayerLauncher.lookupByState(i, playbackState);
            if (lookupByState == PlayerKeys.NONE) {
                if (i == 76) {
                    // Shift held (META_SHIFT_ON, value 1) opens the full source menu, and without
                    // it the shortcut menu opens.
                    if (keyEvent.hasModifiers(1)) {
                        new SourceLoader(playbackState).showMenu();
                        return true;
                    }
                    new SourceLoader(playbackState).showShortcutMenu(null);
                    return true;
                }
                if (i == 222) {
                    new SourceLoader(playbackState).showTrackMenu(null);
                    return false;
                }
                if (i == 175) {
                    new SourceLoader(playbackState).showTrackMenu(null);
                    return false;
                }
                if (i == 241) {
                    new SourceLoader(playbackState).showOptionsMenu(null);
                    return false;
                }
                // The digit's value is i - 7. For example, KEYCODE_5 (12) passes 5 to
                // ChannelNumberSwitch as the first digit of a channel number.
                if (7 <= i && i < 17 && !Settings2.lockedGate.getBoolean(true)) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        Bread bread = playbackState.bread;
                        Channel channel;
                        // The channel number is resolved within the bread's cover channel when one
                        // resolves, and otherwise within the current channel's category.
                        if (bread == null || (channel = bread.resolveCover()) == null) {
                            channel = playbackState.channel.category;
                        }
                        new ChannelNumberSwitch(playbackState.activity, channel, i - 7, new ResponseHandler(channel, 15, this));
                        return true;
                    }
                    // Digit keys without trial access still consume the key-up, showing the
                    // premium-required message instead of starting channel entry.
                    UiHelper.showMessage(playerActivity,
                            BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
                    return true;
                }
                return false;
            }
            // Bound actions whose guard passed already ran on key-down. Only those without a
            // guard, or whose guard now fails, run here, and the action's own result becomes the
            // return value.
            Function0<Boolean> guard = lookupByState.guard;
            if (guard == null || !guard.invoke().booleanValue()) {
                return executeAction(lookupByState, null);
            }
        } else if (i != 4) {
            return false;
        }
        return true;
    }

    /**
     * Runs the user's configured action for OK, left, right, up, down or menu. It returns true
     * once an action is found, whatever executeAction itself reports.
     */
    public final boolean runKeyAction(int i) {
        PlayerKeys playerKeys;
        if (KeyCodes.okKeyCodes.contains(i)) {
            playerKeys = Settings2.okAction.get();
        } else if (i == 21) {
            playerKeys = Settings2.leftAction.get();
        } else if (i == 22) {
            playerKeys = Settings2.rightAction.get();
        } else if (i == 19) {
            playerKeys = Settings2.upAction.get();
        } else if (i == 20) {
            playerKeys = Settings2.downAction.get();
        } else if (i == 82) {
            playerKeys = Settings2.menuAction.get();
        } else {
            playerKeys = null;
        }
        // Other key codes have no setting, and a setting that yields null is treated the same way,
        // so the caller can fall back to its own handling.
        if (playerKeys == null) {
            return false;
        }
        executeAction(playerKeys, null);
        return true;
    }

    /**
     * The only dispatcher for PlayerKeys actions. num is read only by the one-hand control case,
     * as a gravity. It returns false for NONE, for unknown ordinals, and when a volume or mute
     * change fails. Otherwise it returns true after reporting user activity.
     */
    public final boolean executeAction(PlayerKeys playerKeys, Integer num) {
        PlayerLayerOverlayView.OverlayMode seeking = PlayerLayerOverlayView.OverlayMode.Seeking;
        PlayerLayerOverlayView.OverlayMode volume = PlayerLayerOverlayView.OverlayMode.Volume;
        PlayerActivity activity = this.activity;
        PlaybackState playbackState = this.state;
        if (playerKeys == PlayerKeys.NONE) {
            return false;
        }
        // Premium actions without trial access are consumed silently when TaskScheduler.silentMode
        // is set, and with a message otherwise. They never reach the switch.
        if (playerKeys.premium && !BaseApplication.AppAccess.get().isTrialActive()) {
            if (!TaskScheduler.silentMode) {
                UiHelper.showMessage(playbackState.activity,
                        BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
            }
            return true;
        }
        // A set paused flag acts as the screen lock here. Every action except UNLOCK is refused
        // with a message while it is set.
        if (playbackState.paused && playerKeys != PlayerKeys.UNLOCK) {
            UiHelper.showMessage(this.activity, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
            return true;
        }
        // activityFlag is passed to markUserActivity at the end. Only the seek cases 21 and 22
        // override it.
        int activityFlag = playerKeys.activityFlag ? 1 : 0;
        switch (playerKeys.ordinal()) {
            // Cases 1 to 4 and 27 start playback only when the activity's list is empty. When the
            // remote display setting is on they go through startRemoteDisplay instead of a
            // PlaybackStarter.
            case 1: {
                if (activity.isListEmpty()) {
                    if (Settings2.isEnabled(Settings2.remoteDisplay)) {
                        PlayerLauncher.startRemoteDisplay(this.state, null, 6);
                    } else {
                        new PlaybackStarter(this.state, 0, null, null, 30).start(activity);
                    }
                }
                break;
            }
            // Cases 2 and 3 differ only in which ActionDialog channel value they pass, primary or
            // secondary.
            case 2: {
                if (activity.isListEmpty()) {
                    if (Settings2.isEnabled(Settings2.remoteDisplay)) {
                        PlayerLauncher.startRemoteDisplay(this.state, (Channel) ActionDialog.primary.getValue(), 4);
                    } else {
                        Channel channel = (Channel) ActionDialog.primary.getValue();
                        new PlaybackStarter(this.state, 1, channel, null, 20).start(activity);
                    }
                }
                break;
            }
            case 3: {
                if (activity.isListEmpty()) {
                    if (Settings2.isEnabled(Settings2.remoteDisplay)) {
                        PlayerLauncher.startRemoteDisplay(this.state, (Channel) ActionDialog.secondary.getValue(), 4);
                    } else {
                        Channel channel = (Channel) ActionDialog.secondary.getValue();
                        new PlaybackStarter(this.state, 1, channel, null, 20).start(activity);
                    }
                }
                break;
            }
            case 4: {
                if (activity.isListEmpty()) {
                    new PlaybackStarter(this.state, 1, null, null, 24).start(activity);
                }
                break;
            }
            case 5: {
                // Unlike cases 1 to 4, this starts the remote display regardless of the setting or
                // the list.
                PlayerLauncher.startRemoteDisplay(this.state, null, 6);
                break;
            }
            case 6: {
                // Cycles the player's display mode through the keys of getModeNames, stores the
                // mode name on the channel settings, persists it and applies it to the player.
                int selectedIndex = playbackState.activity.getPlayer().selectedIndex;
                IntProgression range = new IntProgression(0, Settings2.Companion.getModeNames().size() - 1, 1);
                int first = range.first;
                int last = range.last;
                int next = selectedIndex + 1;
                // Outside the index range the cycle restarts at 1, not at the range start. For
                // example, with 4 modes (range 0 to 3) and index 3 selected, next is 4, which is
                // out of range and becomes 1.
                if (first > next || next > last) {
                    next = 1;
                }
                ChannelInfo settings = playbackState.getChannel().settings();
                String mode = (String) Settings2.Companion.getModeNames().get(next);
                // When the map has no value for the index, the first entry's value is used
                // instead, so resize is not set to null.
                settings.resize = mode == null
                        ? (String) ((Map.Entry) Settings2.Companion.getModeNames().entrySet().iterator().next()).getValue()
                        : mode;
                ChannelCache channelCache = TaskScheduler.provider;
                // The persist throttle is invoked before the player is switched, so the chosen
                // mode is saved along with the other channel settings.
                channelCache.persistThrottle.invoke();
                BasePlayer player = playbackState.getActivity().getPlayer();
                player.selectedIndex = next;
                player.applySelectedIndex();
                break;
            }
            case 7:
                playbackState.getActivity().enterPip();
                break;
            case 8: {
                // Picks the previously watched channel, taken from StudioCache's reference if
                // still reachable and otherwise from the first item of previousPair, as the
                // candidate for picture-in-picture.
                Reference lastChannelRef = StudioCache.lastChannelRef;
                Channel2 lastChannel;
                if (lastChannelRef == null || (lastChannel = (Channel2) lastChannelRef.get()) == null) {
                    Pair previousPair = playbackState.previousPair;
                    if (previousPair != null) {
                        lastChannel = (Channel2) previousPair.first;
                    } else {
                        lastChannel = null;
                    }
                }
                // The previous channel is offered to the selector only when it differs from the
                // current one. A null or same channel leaves the selector with no preferred
                // choice.
                Channel2 selected = ProviderSelector.selectProvider(activity,
                        lastChannel == null || lastChannel.equals(playbackState.channel) ? null : lastChannel,
                        Collections.singletonList(playbackState.channel));
                if (selected != null) {
                    ((PipController) activity.channel2Holder.getValue()).startPlayback(selected);
                } else if (PlaylistStore.hasMultiSource()) {
                    // The holder is created empty and filled with the loader after construction,
                    // because the loader needs the holder passed in before it exists.
                    CategoryHolder categoryHolder = new CategoryHolder<>();
                    StreamLoader streamLoader = new StreamLoader(this, categoryHolder);
                    categoryHolder.value = streamLoader;
                    Bread bread = playbackState.bread;
                    streamLoader.load(bread != null ? bread.resolveCover() : null, playbackState.channel);
                }
                break;
            }
            // Finishes the player and opens StudioActivity with the current channel id.
            case 9: {
                playbackState.activity.finish();
                PlayerActivity playerActivity = playbackState.activity;
                Intent intent = new Intent(playerActivity, StudioActivity.class);
                intent.putExtra("channel", playbackState.channel.id);
                Channel2 currentItem = ((PipController) activity.channel2Holder.getValue()).getCurrentItem();
                // The PiP item is passed as a second channel only when it differs from the main
                // one, so the studio never receives the same channel twice.
                if (currentItem != null && !currentItem.equals(playbackState.channel)) {
                    intent.putExtra("channel2", currentItem.id);
                }
                playbackState.activity.startActivity(intent);
                break;
            }
            case 10: {
                // Unpins before hiding, so that a pinned picture-in-picture window is actually
                // closed.
                PipController pipController = (PipController) activity.channel2Holder.getValue();
                if (pipController.pinned) {
                    pipController.togglePinned();
                }
                pipController.hide();
                break;
            }
            case 11: {
                // Restarts the PiP stream only if its item changed, and only while the window is
                // showing.
                if (((PipController) activity.channel2Holder.getValue()).isShowing()) {
                    ((PipController) activity.channel2Holder.getValue()).restartIfChanged();
                }
                break;
            }
            case 12:
                new SourceLoader(playbackState).showMenu();
                break;
            case 13:
                // Cases 13 to 15 open track selection with track types 2, 1 and 3 and a video,
                // audio or subtitle title.
                new SourceLoader(playbackState).showTrackSelection(2,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_video), false);
                break;
            case 14:
                new SourceLoader(playbackState).showTrackSelection(1,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_audio), false);
                break;
            case 15:
                new SourceLoader(playbackState).showTrackSelection(3,
                        BaseApplication.AppAccess.get().getString(R.string.media_tracks_sub), false);
                break;
            // Toggles the ended flag and shows or hides the progress bar, the background holder
            // and the forward button together.
            case 16: {
                boolean ended = playbackState.ended;
                playbackState.ended = !ended;
                // Visibility follows the old flag: VISIBLE (0) when ended was true before the
                // toggle, and GONE (8) otherwise.
                int visibility = ended ? 0 : 8;
                ((PlaybackState.SurfaceHolder) playbackState.surfaceHolder.getValue()).exoProgress.setVisibility(visibility);
                View bgHolder = ((PlaybackState.SurfaceHolder) playbackState.surfaceHolder.getValue()).bgHolder;
                if (bgHolder != null) {
                    bgHolder.setVisibility(visibility);
                }
                ((PlaybackState.SurfaceHolder) playbackState.surfaceHolder.getValue()).getExoForward().setVisibility(visibility);
                break;
            }
            case 17:
                new SourceLoader(playbackState).showOptionsMenu(null);
                break;
            case 18:
                ChannelMenu.showChannelMenuWithOptions(playbackState.getChannel(), playbackState.getActivity(), null, null, null, 28);
                break;
            case 19:
                SourceLoader.Companion.showEventDetails(activity, playbackState.getCurrentEvent(false));
                break;
            case 20: {
                ManualSeekDialog manualSeekDialog = new ManualSeekDialog();
                manualSeekDialog.baseSeconds = AppSettings.seekBase.getInt();
                manualSeekDialog.stepSeconds = AppSettings.seekStep.getInt();
                manualSeekDialog.show(activity, new ResultHandler(8, this));
                break;
            }
            // Single-step rewind. On a stream that is neither timeshifted nor seekable it jumps
            // back through the archive, and otherwise it moves the pending seek by -1 like a held
            // left key.
            case 21: {
                int result = 0;
                if (!playbackState.isTimeshift() && !playbackState.isSeekable()) {
                    if (playbackState.getChannel().hasArchive) {
                        // The jump length is seekSeconds converted to milliseconds. For example,
                        // 30 gives 30000 ms.
                        PlayerLauncher.scheduleTask(playbackState, false,
                                (long) (Integer.valueOf((int) Settings2.seekSeconds.getLong(true)).doubleValue() * 1000L));
                    }
                    result = activityFlag;
                } else {
                    ProgramInfo seekState = activity.seekState;
                    long seekTime = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                    int offset = -1 + (seekState != null ? seekState.offset : 0);
                    // The same rule as key-down seeking: offset -1 from no seek state stores a new
                    // seek, and reaching 0 clears it.
                    activity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                    activity.getOverlayView().setMode(seeking);
                    // With HUD seeking enabled the HUD is hidden immediately and user activity is
                    // reported as 0, so the HUD does not come back over the seek overlay.
                    if (HudInfoView.isSeekEnabled()) {
                        activity.hudShowTime = 0L;
                        activity.hud.setVisibility(8);
                    } else {
                        result = activityFlag;
                    }
                }
                activityFlag = result;
                break;
            }
            // Single-step forward. It mirrors case 21 but has no archive jump for streams that are
            // not seekable.
            case 22: {
                int result = 0;
                if (playbackState.isTimeshift() || playbackState.isSeekable()) {
                    ProgramInfo seekState = activity.seekState;
                    long seekTime = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                    int offset = (seekState != null ? seekState.offset : 0) + 1;
                    activity.setSeekState(offset == 0 ? null : new ProgramInfo(offset, seekTime));
                    activity.getOverlayView().setMode(seeking);
                    if (HudInfoView.isSeekEnabled()) {
                        activity.hudShowTime = 0L;
                        activity.hud.setVisibility(8);
                    } else {
                        result = activityFlag;
                    }
                } else {
                    result = activityFlag;
                }
                activityFlag = result;
                break;
            }
            // Cases 23, 24 and 26 return false when the volume change fails. That skips
            // markUserActivity and leaves the volume overlay untouched.
            case 23: {
                if (!AppUtils.changeVolume(-1, playbackState.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlayView().setMode(volume);
                break;
            }
            case 24: {
                if (!AppUtils.changeVolume(1, playbackState.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlayView().setMode(volume);
                break;
            }
            // Cases 25 and 38 make the volume or brightness seek bar fully opaque, visible and
            // focused so the D-pad can adjust it.
            case 25: {
                activity.overlayView.getSeek_bar_volume().setAlpha(1.0f);
                activity.overlayView.getSeek_bar_volume().setVisibility(0);
                activity.overlayView.getSeek_bar_volume().requestFocus();
                break;
            }
            case 26: {
                if (!AppUtils.toggleMute(playbackState.getActivity().getPlayer())) {
                    return false;
                }
                activity.getOverlayView().setMode(volume);
                break;
            }
            // Starts playback of the current channel through PlaybackStarter, or through the
            // remote display when that setting is on.
            case 27: {
                if (activity.isListEmpty()) {
                    if (Settings2.isEnabled(Settings2.remoteDisplay)) {
                        PlayerLauncher.startRemoteDisplay(this.state, null, 6);
                    } else {
                        PlaybackState playbackState2 = this.state;
                        Channel2 channel = playbackState2.getChannel();
                        new PlaybackStarter(playbackState2, 5, null, channel, 12).start(activity);
                    }
                }
                break;
            }
            // In timeshift, playback of the channel is restarted through startPlayback. On a
            // channel with an archive the overlay task is scheduled instead.
            case 28: {
                if (playbackState.isTimeshift()) {
                    PlayerActivity.startPlayback(playbackState.getActivity(), 0, null, playbackState.getChannel(), null, 0, 0L, false, 112);
                } else if (playbackState.getChannel().hasArchive) {
                    TaskScheduler.schedule(TaskScheduler.INSTANCE, new OverlayActionTask(24, this));
                }
                break;
            }
            // Cases 29 and 30 only act on live playback of a channel that has an archive,
            // scheduling the default task with true or false.
            case 29: {
                if (playbackState.isLive() && playbackState.getChannel().hasArchive) {
                    PlayerLauncher.scheduleDefaultTask(this.state, true);
                }
                break;
            }
            case 30: {
                if (playbackState.isLive() && playbackState.getChannel().hasArchive) {
                    PlayerLauncher.scheduleDefaultTask(this.state, false);
                }
                break;
            }
            case 31:
                new SourceLoader(playbackState).showSources(activity);
                break;
            // Cases 32 and 33 open the side panel only when no list is shown.
            case 32: {
                if (activity.isListEmpty()) {
                    activity.showSidePanel(false);
                }
                break;
            }
            case 33: {
                if (activity.isListEmpty()) {
                    activity.showSidePanel(true);
                }
                break;
            }
            case 34:
                PlayerLauncher.showPipMenu(playbackState);
                break;
            // Toggles pause. When the player is active, it either replays the current programme,
            // unpauses, or restarts at the last position. When the player is not active, it
            // pauses.
            case 35: {
                if (playbackState.getActivity().getPlayer().isActive()) {
                    BasePlayer player = playbackState.getActivity().getPlayer();
                    PlaybackState playerState = player.playbackState;
                    PlayerActivity playerActivity = playerState.activity;
                    // The replay path applies only to live, hidden channels with seeking enabled,
                    // and only more than 120000 ms (2 minutes) after the last switch. A null
                    // lastSwitchTime counts as now, which never passes that test.
                    if (playerState.isLive() && playerState.channel.hidden && Settings2.seekEnabled.getBoolean(true)) {
                        Long lastSwitchTime = player.lastSwitchTime;
                        if ((lastSwitchTime != null ? lastSwitchTime.longValue() : System.currentTimeMillis() + NetworkUtils.lastErrorTime) + 120000
                                < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                            Epg currentEvent = playerState.getCurrentEvent(false);
                            if (currentEvent != null) {
                                Long switchTime = player.lastSwitchTime;
                                long since = switchTime != null ? switchTime.longValue()
                                        : System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                                long startTime = currentEvent.startTime;
                                // The offset is the time from the programme's start to the last
                                // switch. For example, a start at 10:00 and a switch at 10:25
                                // replay from 25 minutes in, provided the programme lasts longer
                                // than that.
                                long offset = since - startTime;
                                // Replay the current programme from the position reached when playback stopped
                                if (offset < Math.abs(currentEvent.endTime - startTime)) {
                                    EventLog.logFailure(playerState.channel.url);
                                    playerActivity.playChannel(playerState.channel, new Show(currentEvent), playerState.bread, offset, true);
                                }
                                // Once a current programme is found this leaves the switch, even
                                // when the offset was too large to replay, so neither unpausing
                                // nor restarting happens.
                                break;
                            }
                        }
                    }
                    // resume decides between simply unpausing and restarting the stream at the
                    // last position. Non-live playback always resumes.
                    boolean resume;
                    if (!playerState.isLive()) {
                        resume = true;
                    } else {
                        // prefetchLimit is in seconds: -1 always resumes, 0 uses a 20-second
                        // window for providers with groups, and any other value is itself the
                        // window.
                        int limit = (int) Settings2.prefetchLimit.getLong(true);
                        if (limit == -1) {
                            resume = true;
                        } else if (limit == 0) {
                            // A channel with no playlist match, or whose provider has no groups,
                            // resumes directly when the limit is 0.
                            PlaylistMatch match = PlaylistStore.match(playerState.channel);
                            PlaylistStore.PlaylistEntry entry = match != null ? match.entry : null;
                            Provider provider = entry != null ? entry.provider : null;
                            String[] groups = provider != null ? provider.groups : null;
                            if (groups == null || groups.length == 0) {
                                resume = true;
                            } else {
                                Long switchTime = player.lastSwitchTime;
                                // Resumes only if the last switch is no older than 20 s. A null
                                // switch time counts as now, so it resumes.
                                resume = (switchTime != null ? switchTime.longValue() : System.currentTimeMillis() + NetworkUtils.lastErrorTime)
                                        + (long) (Integer.valueOf(20).doubleValue() * 1000L)
                                        >= System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            }
                        } else {
                            Long switchTime = player.lastSwitchTime;
                            resume = (switchTime != null ? switchTime.longValue() : System.currentTimeMillis() + NetworkUtils.lastErrorTime)
                                    + (long) (Integer.valueOf(limit).doubleValue() * 1000L)
                                    >= System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                        }
                    }
                    // For example, with limit 60 a switch 50 s ago unpauses, while a switch 90 s
                    // ago restarts the channel at basePosition plus shiftMillis.
                    if (resume) {
                        player.setPaused(false);
                    } else {
                        Channel2 channel = playerState.channel;
                        Show show = playerState.show;
                        if (show == null) {
                            show = new Show(playerState.getCurrentEvent(false));
                        }
                        Bread bread = playerState.bread;
                        long shiftMillis = playerState.shiftMillis;
                        // The show falls back to the current programme when the state has none, so
                        // the restart can still be positioned within it.
                        PlayerActivity.playChannel$default(playerActivity, channel, show, bread, player.getBasePosition() + shiftMillis, 16);
                    }
                } else {
                    playbackState.getActivity().getPlayer().setPaused(true);
                }
                break;
            }
            // Search opens only when DeviceInfo.isGoogleDevice() and trial access are both true.
            // Other devices get neither the dialog nor a message.
            case 36: {
                if (DeviceInfo.isGoogleDevice()) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        new SearchDialog(this.activity, null, null, null, 102);
                    } else {
                        UiHelper.showMessage(playbackState.getActivity(),
                                BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
                    }
                }
                break;
            }
            case 37:
                break;
            case 38: {
                activity.overlayView.getSeek_bar_brightness().setAlpha(1.0f);
                activity.overlayView.getSeek_bar_brightness().setVisibility(0);
                activity.getOverlayView().getSeek_bar_brightness().requestFocus();
                break;
            }
            case 39:
                new SearchDialog(this.activity, null, null, null, 118);
                break;
            case 40:
                new QuickMenuBuilder(activity, null);
                break;
            // Toggles the screen lock held in the paused flag. The message shows only when
            // locking, and the locked marker follows the new flag: VISIBLE (0) when locked, GONE
            // (8) when not.
            case 41: {
                boolean locked = playbackState.paused;
                playbackState.paused = !locked;
                if (!locked) {
                    UiHelper.showMessage(this.activity, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
                }
                activity.overlayView.getMarkerLocked$tv_release().setVisibility(!playbackState.paused ? 8 : 0);
                break;
            }
            // Switches to another category. It looks for the first category among the secondary
            // channel's program list that differs from the current channel's category.
            case 42: {
                if (activity.playlist.isEmpty()) {
                    Channel baseChannel = playbackState.channel.category;
                    Iterable channels = EpgRepository.getProgramsForChannel$default(TaskScheduler.channelSource,
                            (Channel) ActionDialog.secondary.getValue(), false, 62);
                    // Each program's channel is mapped to its category, keeping order, and the
                    // search then scans for the first mismatch.
                    ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(channels));
                    for (Channel2 channel2 : (Iterable<Channel2>) channels) {
                        list.add(channel2.category);
                    }
                    Object other = null;
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object item = list.get(index);
                        index++;
                        if (!ObjectUtils.areEqual((Channel) item, baseChannel)) {
                            other = item;
                            break;
                        }
                    }
                    Channel otherChannel = (Channel) other;
                    // Without a differing category it stays on the current category, or uses the
                    // primary channel when the current one has none.
                    if (otherChannel == null) {
                        if (baseChannel == null) {
                            baseChannel = (Channel) ActionDialog.primary.getValue();
                        }
                    } else {
                        baseChannel = otherChannel;
                    }
                    new PlaybackStarter(this.state, 1, baseChannel, null, 20).start(activity);
                }
                break;
            }
            case 43: {
                // Favourites can only be toggled when favoriteMode is zero or above. Each toggle
                // names the channel in its confirmation message.
                if ((int) Settings2.favoriteMode.getLong(true) >= 0) {
                    if (ChannelCache.isFavorite(playbackState.channel)) {
                        ChannelCache.setFavorite(playbackState.channel, false);
                        UiHelper.showMessage(this.activity, playbackState.channel.displayName() + ": "
                                + BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_off_details), null);
                    } else {
                        ChannelCache.setFavorite(playbackState.channel, true);
                        UiHelper.showMessage(this.activity, playbackState.channel.displayName() + ": "
                                + BaseApplication.AppAccess.get().getString(R.string.player_menu_favorite_on_details), null);
                    }
                }
                break;
            }
            case 44: {
                PlayerActivity playerActivity = playbackState.activity;
                FrameLayout topLayer = playerActivity.topLayer;
                PlayerBrightnessOverlay.showBrightnessMenu(playerActivity, topLayer, null);
                break;
            }
            case 45:
                new SourceLoader(playbackState).showPlaybackMenu(playbackState);
                break;
            case 46:
                playbackState.activity.finish();
                break;
            case 47: {
                PlaylistStore.PlaylistEntry playlistEntry = ListUtils.firstOrNull(PlaylistStore.activeItems);
                if (playlistEntry != null) {
                    new ApplyProviderDialog(playlistEntry, null, null, 12).open(activity);
                }
                break;
            }
            case 48: {
                Epg currentEvent = playbackState.getCurrentEvent(true);
                if (currentEvent != null) {
                    new EpgInfoDialog(currentEvent, currentEvent, true).open(activity);
                }
                break;
            }
            case 49:
                new SourceLoader(playbackState).showExtraMenu();
                break;
            case 50: {
                // A fixed display mode is only offered when the device reports at least two
                // refreshable modes. A single mode leaves nothing to choose.
                List refreshableModes = DisplayModeSwitcher.getRefreshableModes(activity);
                if (refreshableModes.size() < 2) {
                    UiHelper.showMessage(this.activity,
                            BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device), null);
                } else {
                    String title = BaseApplication.AppAccess.get().getString(R.string.use_fixed_screen_res);
                    BottomSheet bottomSheet = new BottomSheet(6, title, null);
                    // The modes are sorted with DisplayModeComparator and then deduplicated, so
                    // each distinct mode appears once.
                    for (Iterator iterator = ListUtils.distinct(ListUtils.sorted(refreshableModes, new DisplayModeComparator())).iterator(); iterator.hasNext();) {
                        Display.Mode mode = (Display.Mode) iterator.next();
                        // Each label reads width×height, refresh rate. For example, "1920×1080,
                        // 60.0 fps", because the refresh rate is a float.
                        BottomSheet.addItem$default(bottomSheet,
                                mode.getPhysicalWidth() + "\u00d7" + mode.getPhysicalHeight() + ", "
                                + mode.getRefreshRate() + " fps", null, null, false, false, null, null, null,
                                null, null, null, false, null, null, false, new DispatchTask(this, 22, mode), 65534);
                    }
                    bottomSheet.show(activity);
                }
                break;
            }
            case 51:
                ChannelMenu.showChannelEditMenu(this.activity, playbackState.channel, null, null, null);
                break;
            case 52: {
                RecentChannelsPresenter presenter = new RecentChannelsPresenter(activity);
                ChannelPickedCallback callback = new ChannelPickedCallback(8, this);
                new ListBrowserDialog(presenter, null, callback, 2).open(activity);
                break;
            }
            case 53: {
                ProviderFactory providerFactory = new ProviderFactory(2);
                RecentChannelsCategory category = new RecentChannelsCategory(activity, providerFactory);
                SelectionCallback callback = new SelectionCallback(9, this);
                new ListBrowserDialog(category, callback, null, 4).open(activity);
                break;
            }
            case 54: {
                String title = BaseApplication.AppAccess.get().getString(R.string.cfg_video_effect);
                BottomSheet bottomSheet = new BottomSheet(2, title, null);
                // Builds one bottom-sheet item per entry of the supplier's map. The value function
                // gives the label, and the key is handed to the item's action.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) new SettingsSupplier2(13).invoke()).entrySet()) {
                    String key = (String) entry.getKey();
                    BottomSheet.addItem$default(bottomSheet, (CharSequence) ((Function0) entry.getValue()).invoke(), null, null, false, false, null,
                            null, null, null, null, null, false, null, null, false, new MultiAction(this, 20, key),
                            65534);
                }
                bottomSheet.show(activity);
                break;
            }
            case 55:
                MenuBuilder.showMenu(14, this.activity, null);
                break;
            case 56: {
                int gravity;
                // The one-hand control panel is placed with the caller's gravity, or
                // Gravity.CENTER (17) when num is null.
                if (num != null) {
                    gravity = num;
                } else {
                    gravity = 17;
                }
                DialogHolder dialogHolder = new DialogHolder(gravity, playbackState);
                PlayerActivity playerActivity = playbackState.activity;
                Dialog dialog = new Dialog(playerActivity);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Clears FLAG_DIM_BEHIND (2) and sets a transparent background, so the video
                    // stays undimmed around the panel.
                    window.clearFlags(2);
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.setCancelable(true);
                // FEATURE_NO_TITLE (1) must be requested before setContentView, which is why it
                // comes first.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.one_hand_control_widget);
                Window window3 = dialog.getWindow();
                if (window3 != null) {
                    // MATCH_PARENT (-1) in both dimensions makes the click catcher cover the whole
                    // screen around the control block.
                    window3.setLayout(-1, -1);
                }
                View clickCatcher = dialog.findViewById(R.id.click_catcher);
                if (clickCatcher != null) {
                    clickCatcher.setOnClickListener(new ClickAction(2, dialog));
                }
                View controlBlock = dialog.findViewById(R.id.div_control_block);
                if (controlBlock != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controlBlock.getLayoutParams();
                    layoutParams.gravity = gravity;
                    controlBlock.setLayoutParams(layoutParams);
                    // An empty listener makes the control block consume its own taps, so taps on
                    // it do not fall through to the click catcher behind.
                    controlBlock.setOnClickListener(new NoOpClickListener());
                }
                View btnPrev = dialog.findViewById(R.id.btn_prev);
                if (btnPrev != null) {
                    btnPrev.setOnClickListener(new ClickListener(6, dialogHolder));
                }
                View btnMenu = dialog.findViewById(R.id.btn_menu);
                if (btnMenu != null) {
                    btnMenu.setOnClickListener(new DialogClickListener(dialog, 0, dialogHolder));
                }
                View btnNext = dialog.findViewById(R.id.btn_next);
                if (btnNext != null) {
                    btnNext.setOnClickListener(new ClickDispatcher(3, dialogHolder));
                }
                View btnSeekLeft = dialog.findViewById(R.id.btn_seek_left);
                if (btnSeekLeft != null) {
                    btnSeekLeft.setOnClickListener(new HudClickListener(3, dialogHolder));
                }
                View btnTimetable = dialog.findViewById(R.id.btn_timetable);
                if (btnTimetable != null) {
                    btnTimetable.setOnClickListener(new DialogActionListener(dialog, 0, dialogHolder));
                }
                View btnSeekRight = dialog.findViewById(R.id.btn_seek_right);
                if (btnSeekRight != null) {
                    btnSeekRight.setOnClickListener(new ClickAction(3, dialogHolder));
                }
                // show can throw BadTokenException when the activity window is no longer valid.
                // That is reported instead of crashing, and the follow-up task is then not posted.
                try {
                    dialog.show();
                    MainThread.post(new ActionTask(4, dialog));
                } catch (WindowManager.BadTokenException e) {
                    NetworkUtils.reportException(e, null);
                }
                break;
            }
            case 57: {
                // With a delay of -1 the relaunch is posted at once to the shared handler rather
                // than run inline.
                long delay = Integer.valueOf(-1).longValue();
                Runnable relaunch = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            PlayerKeyHandler handler = PlayerKeyHandler.this;
                            PlayerActivity handlerActivity = handler.activity;
                            PlaybackState handlerState = handler.state;
                            PlayerActivity.startPlayback(handlerActivity, 0, null, handlerState.channel, handlerState.bread, 7, 0L, false, 96);
                        } catch (Exception e) {
                            NetworkUtils.reportException(e, null);
                        }
                    }
                };
                // The runnable restarts playback of the current channel and bread, and reports any
                // exception from the relaunch instead of letting it escape the handler.
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(relaunch);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(relaunch, delay);
                }
                break;
            }
            case 58: {
                // The timeshift menu needs timeshift playback and a player that is not a
                // PlaybackController. Any other combination shows a generic error.
                if (playbackState.isTimeshift() && !(activity.player instanceof PlaybackController)) {
                    new SourceLoader(playbackState).showTimeshiftMenu();
                } else {
                    UiHelper.showMessage(this.activity, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
                }
                break;
            }
            case 59: {
                Long time = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                // Cases 59 to 61 leave an action for MainActivity2, stamped with the adjusted
                // current time, and then close the player.
                MainActivity2.pendingAction = new Pair<>(time, new BiFunctionSwitch(13));
                playbackState.activity.finish();
                break;
            }
            case 60: {
                Long time = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                MainActivity2.pendingAction = new Pair<>(time, new PlaybackReset(10));
                playbackState.activity.finish();
                break;
            }
            case 61: {
                Long time = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                MainActivity2.pendingAction = new Pair<>(time, new BiFunctionSwitch(12));
                playbackState.activity.finish();
                break;
            }
            case 62: {
                // Cases 62 and 63 dispatch the menu or optional task only on hidden channels.
                if (playbackState.channel.hidden) {
                    PlayerLauncher.dispatchMenuTask(activity, playbackState);
                }
                break;
            }
            case 63: {
                if (playbackState.channel.hidden) {
                    PlayerLauncher.dispatchOptionalTask(activity, playbackState);
                }
                break;
            }
            case 64: {
                PlayerActivity playerActivity = playbackState.activity;
                TaskScheduler.schedule(TaskScheduler.INSTANCE, new PremiumHelpAction(playerActivity, 1));
                break;
            }
            // Unknown ordinals return false without reporting user activity.
            default:
                return false;
        }
        // Every handled action ends here, reporting activity with the action's flag, or with the
        // seek cases' override.
        activity.markUserActivity(activityFlag != 0);
        return true;
    }
}
