/*
 * Runs the channel quick-switch overlay during playback: it picks the previous or next selectable
 * channel and later switches to it through a SwitchTask. findNeighbor works on the playlist that
 * getActivePlaylist resolves, starting from pendingIndex or from the playing channel. When a
 * SwitchTask runs it may start playback, then clears the pending state and asks for the overlay to
 * be hidden. scheduleHide cancels any pending SwitchTask and can post a HideRunnable to the main
 * handler. Every path reads playerState without a null check, so it must be assigned first.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appnovatica.tv.R;

import actions.InitAction;

import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;

import app.core2.NetworkUtils;

import app.settings.Settings2;

import app.channels.ActivityCloser;
import app.channels.Closeables;
import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.ui.ActivityHandler;
import app.ui.Bread;

import app.playback.CategoryType;
import app.playback.EventLog;

import app.display.PlaybackState;


import app.lang.Pair;
import app.lang.Lazy;
import app.units.UnitLabels;
import app.lang.Triple;

import ia.q_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class ChannelInfoQuickSwitchView extends FrameLayout {
    public static final int DEFAULT_FLAG;
    /**
     * -1 makes findNeighbor start from the playing channel. Any other value is used as the
     * starting index and must be below the selectable-list size, or findNeighbor returns null.
     */
    public int pendingIndex = -1;
    public final Lazy viewsHolder = new Lazy<>(new InitAction(0, this));
    public PlaybackState playerState;
    /**
     * Non-null while a switch is waiting. isSwitchPending reports exactly this, and both
     * SwitchTask.run and scheduleHide set it back to null.
     */
    public SwitchTask switchTask;
    public long switchDelay;

    static {
        DEFAULT_FLAG = 0;
    }

    public final class SwitchTask implements Runnable {
        public final Channel2 channel;
        /**
         * scheduleHide clears this, so a cancelled task that still gets run does nothing.
         */
        public boolean active;

        public SwitchTask(Channel2 channel) {
            this.channel = channel;
            this.active = true;
        }

        @Override
        public final void run() {
            if (this.active) {
                ChannelInfoQuickSwitchView view = ChannelInfoQuickSwitchView.this;
                // Playback only starts when this call on the playing and target channel ids
                // returns false. The state reset below happens either way.
                if (!b4.b_2.e(view.playerState.channel.id, this.channel.id)) {
                    EventLog.logEvent(Closeables.hiddenString(201318002065408L, UnitLabels.labels));
                    PlayerActivity playerActivity = view.playerState.activity;
                    // The name falls back from the active playlist to the channel's category. If
                    // both are null, the else branch reads the same null category and yields a
                    // null name.
                    Channel activePlaylist = view.getActivePlaylist();
                    if (activePlaylist == null) {
                        activePlaylist = this.channel.category;
                    }
                    String playlistName;
                    if (activePlaylist != null) {
                        playlistName = activePlaylist.title;
                    } else {
                        Channel defaultChannel = this.channel.category;
                        playlistName = defaultChannel != null ? defaultChannel.title : null;
                    }
                    PlayerActivity.playOnMainThread$default(playerActivity, 0, null, this.channel, new Bread(playlistName, this.channel.id), 0, 0L, false, 112);
                }
                // Cleared before hiding, so scheduleHide finds no pending task and only posts the
                // hide.
                view.switchTask = null;
                view.pendingIndex = -1;
                view.playerState.activity.quickSwitchView.scheduleHide(true);
            }
        }
    }

    /**
     * Every child view is found by id when an instance is built, so it can only be built after the
     * constructor has inflated the layout. The four slots are the two channels before and the two
     * after.
     */
    public final class QuickSwitchViews {
        public final ImageView poster = ((ImageView) ChannelInfoQuickSwitchView.this.findViewById(R.id.poster));
        public final ChannelIconView channelIcon = ((ChannelIconView) ChannelInfoQuickSwitchView.this.findViewById(R.id.channel_info_icon));
        public final View selectedView = ChannelInfoQuickSwitchView.this.findViewById(R.id.selected_channel);
        public final TextView channelNameView = ((TextView) ChannelInfoQuickSwitchView.this.findViewById(R.id.channel_info_name));
        public final TextView currentShowView = ((TextView) ChannelInfoQuickSwitchView.this.findViewById(R.id.channel_info_current_show));
        public final ChannelSlot prevSlot2 = new ChannelSlot((ViewGroup) ChannelInfoQuickSwitchView.this.findViewById(R.id.prev_p2));
        public final ChannelSlot prevSlot1 = new ChannelSlot((ViewGroup) ChannelInfoQuickSwitchView.this.findViewById(R.id.prev_p1));
        public final ChannelSlot nextSlot1 = new ChannelSlot((ViewGroup) ChannelInfoQuickSwitchView.this.findViewById(R.id.next_p1));
        public final ChannelSlot nextSlot2 = new ChannelSlot((ViewGroup) ChannelInfoQuickSwitchView.this.findViewById(R.id.next_p2));

        public QuickSwitchViews() {
        }
    }

    /**
     * Each id is looked up inside the slot's own container, so every slot layout must hold all
     * three ids.
     */
    public final class ChannelSlot {
        public final ViewGroup container;
        public final ChannelIconView icon;
        public final TextView nameView;
        public final TextView showView;

        public ChannelSlot(ViewGroup container) {
            this.container = container;
            this.icon = (ChannelIconView) container.findViewById(R.id.channel_icon);
            this.nameView = (TextView) container.findViewById(R.id.channel_name);
            this.showView = (TextView) container.findViewById(R.id.current_show);
            this.icon.setBackground(null);
        }
    }

    public ChannelInfoQuickSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.channel_info_quickswitch, this);
        // Color 0 is fully transparent ARGB, so this setting removes the background fill.
        if (Settings2.channelInfoBackground.getBoolean(true)) {
            findViewById(R.id.channel_info_qs__bg).setBackgroundColor(0);
        }
    }

    public final boolean isSwitchPending() {
        return this.switchTask != null;
    }

    // Returns the neighbouring selectable channel, its index and the selectable channels, or null.
    public final Triple<Channel2, Integer, List<Channel2>> findNeighbor(boolean next) {
        Pair result = null;
        // With no active playlist there are no neighbours.
        Channel activePlaylist = getActivePlaylist();
        if (activePlaylist == null) {
            return null;
        }
        TaskScheduler.Companion.getClass();
        List<Channel2> channels = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, activePlaylist, false, 62);
        ArrayList<Channel2> availableChannels = new ArrayList<>();
        // Only channels for which isCacheFresh returns false are selectable. The full list keeps
        // the playlist order used by the walks below.
        for (Channel2 element : channels) {
            TaskScheduler.Companion.getClass();
            if (!TaskScheduler.channelSource.updateNotifier.isCacheFresh(element)) {
                availableChannels.add(element);
            }
        }
        // With fewer than two selectable channels there is nothing to switch to.
        if (availableChannels.size() < 2) {
            return null;
        }
        int curIndex = 0;
        int indexOf;
        // The playing channel's index is -1 when that channel was filtered out or is not in the
        // playlist.
        Integer originIndex = this.pendingIndex == -1 ? null : Integer.valueOf(this.pendingIndex);
        int originIndex2 = (originIndex != null ? originIndex : Integer.valueOf(availableChannels.indexOf(this.playerState.channel))).intValue();
        // An origin at or past the list size, such as a pendingIndex from a longer list, falls
        // through to return null.
        if (originIndex2 == -1 || (originIndex2 >= 0 && originIndex2 < availableChannels.size())) {
            if (next) {
                if (originIndex2 == -1) {
                    // The playing channel is not selectable: walk the playlist onwards from it.
                    indexOf = channels.indexOf(this.playerState.channel);
                    // If the playing channel is not in the playlist, or no selectable channel is
                    // found, curIndex stays 0 and the first selectable channel is returned.
                    if (indexOf != -1) {
                        ArrayList<Channel2> dryChannels = q_2.e0(q_2.P(indexOf + 1, channels), q_2.l0(channels, indexOf));
                        for (Channel2 it : dryChannels) {
                            Integer candidateIndex = availableChannels.indexOf(it);
                            Pair curState = new Pair<>(it, candidateIndex);
                            if (candidateIndex.intValue() != -1) {
                                result = curState;
                                break;
                            }
                        }
                        if (result != null) {
                            curIndex = ((Number) result.j).intValue();
                        }
                    }
                } else {
                    // Forward wrap: with five selectable channels and origin 4, curIndex becomes 5
                    // and wraps to 0.
                    curIndex = originIndex2 + 1;
                    if (curIndex >= availableChannels.size()) {
                        curIndex = 0;
                    }
                }
            } else if (originIndex2 == -1) {
                // The playing channel is not selectable: walk the playlist backwards from it.
                indexOf = channels.indexOf(this.playerState.channel);
                if (indexOf != -1) {
                    ArrayList<Channel2> dryChannels = q_2.e0(q_2.P(indexOf + 1, channels), q_2.l0(channels, indexOf));
                    ListIterator reversed = dryChannels.listIterator(dryChannels.size());
                    while (reversed.hasPrevious()) {
                        Channel2 it2 = (Channel2) reversed.previous();
                        Integer candidateIndex = availableChannels.indexOf(it2);
                        Pair curState = new Pair<>(it2, candidateIndex);
                        if (candidateIndex.intValue() != -1) {
                            result = curState;
                            break;
                        }
                    }
                    if (result != null) {
                        curIndex = ((Number) result.j).intValue();
                    }
                }
            } else {
                // Backward wrap: with five selectable channels and origin 0, curIndex becomes -1
                // and wraps to 4.
                curIndex = originIndex2 - 1;
                if (curIndex < 0) {
                    curIndex = availableChannels.size() - 1;
                }
            }
            return new Triple<>(availableChannels.get(curIndex), curIndex, availableChannels);
        }
        return null;
    }

    /**
     * The order of checks is: secondary value when the cached hide flag or preferPlaylist is on;
     * else the Bread's cover unless its type is Recent; else the primary value for a marked
     * channel when startChannel is non-negative; else the playing channel's category.
     */
    public final Channel getActivePlaylist() {
        // The flag is read from settings once and cached in ActivityCloser.hidePlaylistIcon. Later
        // calls reuse the cached value without reading the setting again.
        Boolean bool = ActivityCloser.hidePlaylistIcon;
        boolean hidePlaylistIcon = bool != null ? bool.booleanValue() : Settings2.hideRecent.getBoolean(true);
        ActivityCloser.hidePlaylistIcon = Boolean.valueOf(hidePlaylistIcon);
        if (hidePlaylistIcon || Settings2.preferPlaylist.getBoolean(true)) {
            return (Channel) ActionDialog.secondary.getValue();
        }
        Bread bread = this.playerState.bread;
        if (bread != null) {
            Channel coverChannel = bread.resolveCover();
            if (coverChannel != null && coverChannel.type != CategoryType.Recent) {
                return coverChannel;
            }
        }
        Channel2 playingChannel = this.playerState.channel;
        TaskScheduler.Companion.getClass();
        TaskScheduler.provider.getClass();
        if (ChannelCache.isMarked(playingChannel) && (int) Settings2.startChannel.getLong(true) >= 0) {
            return (Channel) ActionDialog.primary.getValue();
        }
        return playingChannel.category;
    }

    /**
     * With commitNow false, this only cancels the pending switch and leaves the overlay showing.
     */
    public final void scheduleHide(boolean commitNow) {
        if (isSwitchPending()) {
            SwitchTask switchTask = this.switchTask;
            if (switchTask != null) {
                // Clearing the flag covers a run that removeCallbacks cannot stop, since run
                // checks active first.
                switchTask.active = false;
            }
            if (switchTask != null) {
                ((ActivityHandler) this.playerState.activity.handler.getValue()).removeCallbacks(switchTask);
            }
            this.switchTask = null;
        }
        if (commitNow) {
            long delayMs = Integer.valueOf(-1).longValue();
            // The weak reference makes a hide that runs after the view has left its window do
            // nothing.
            WeakReference reference = new WeakReference<>(this);
            ChannelInfoQuickSwitchView$HideRunnable hideRunnable = new ChannelInfoQuickSwitchView$HideRunnable(reference, this);
            // A non-positive delay hides on the next main loop pass.
            if (delayMs <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(hideRunnable);
                return;
            }
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(hideRunnable, delayMs);
        }
    }
}
