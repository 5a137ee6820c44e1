/*
 * Plays several channels at once in panes inside a 16:9 holder, and lays out up to twenty of them,
 * driven by remote keys and bottom-sheet menus. The panes list is the shared state: its order
 * gives each pane's on-screen number, layout slot and digit key, and soundPane and focusedPane
 * point into it. Panes enter through addChannel or openChannelList and leave through removePane. A
 * change to the list or to focusedPane is followed by layoutPanes, which sizes and places the
 * views, and refreshPanes, which redraws their labels. onStop, onPause and onResume pause, mark,
 * resume or rebind each pane's player.
 */
package studio.daldefen.ottnavigator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.actions.ChannelGroupHandler;
import app.actions.ChannelSelectHandler;
import app.actions.DelayedRefreshTask;
import app.actions.ItemGroupHandler;
import app.actions.ItemLayoutTask;
import app.actions.StudioNavAction;
import app.actions.StudioResetTask;

import appnovatica.tv.R;

import app.lang.Pair;

import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import app.core2.NetworkUtils;

import app.core.DeviceInfo;
import app.core.KeyCodes;
import app.core.UiHelper;

import app.tasks2.ActionDispatcher2;
import app.tasks2.BottomSheet;
import app.tasks2.ChannelBrowseDialog;
import app.tasks2.DeferredAction2;
import app.tasks2.DispatchFunction;
import app.tasks2.DispatchTask2;
import app.tasks2.DispatchTask3;
import app.tasks2.MappingFunction;
import app.tasks2.MultiAction;
import app.tasks2.MultiTask2;
import app.tasks2.ResultAction;
import app.tasks2.SearchDialog;
import app.tasks2.TaskDispatcher;

import app.epg2.Epg;

import app.items.DividerItem;

import app.util2.MiscUtils;

import app.model2.Channel2;

import app.playback.EventLog;

import player.VideoPlayer;

import app.settings.Settings2;

import app.core3.DefaultValueProvider;
import app.core3.ProviderSelector;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.tasks.ActionTask;
import app.tasks.ChannelVideoView;
import app.tasks.DispatchTask;
import app.tasks.HudClickListener;
import app.tasks.PlaybackActionTask;
import app.tasks.UiActionTask;

import app.text.StringChecks;

import app.ui.BaseActivity;
import app.ui.PlayerBrightnessOverlay;

import app.units.UnitLabels;

import app.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends BaseActivity. All pane state lives in instance fields except the static layout mode.
 */
public final class StudioActivity extends BaseActivity {
    /** The multi-view layout last chosen (the number of panes shown). */
    public static int mode;
    // The first view slot, which the multi-view handlers read before adding a channel.
    public static final int defaultIndex = 0;
    /** Read by the shared tasks before they use the class; it holds no setting. */
    public static final int FLAGS = 0;

    /**
     * Overlay layer from the layout; onResume passes it to the brightness overlay when a dimmed
     * level below 1.0 is stored.
     */
    public FrameLayout topLayer;

    /**
     * FrameLayout that holds every pane view. It is set in onCreate, so every method that reads it
     * relies on onCreate having run first.
     */
    public FrameLayout paneHolder;

    /**
     * Width of the 16:9 holder computed in onCreate, not of the whole screen; every pane size and
     * grid margin is a fraction of it.
     */
    public int screenWidth;

    /**
     * Height of the same 16:9 holder; with a 1080-high holder and four grid rows, each row is 270
     * pixels tall.
     */
    public int screenHeight;

    /**
     * Panes in display order: index 0 is labelled 1, takes the first grid slot and answers digit
     * key 1. Copy-on-write lets menus and posted tasks iterate the list while panes are added or
     * removed.
     */
    public final CopyOnWriteArrayList<ChannelVideoView> panes = new CopyOnWriteArrayList<>();

    /* Pane whose player currently has sound. */
    public ChannelVideoView soundPane;

    /* Pane shown enlarged, the others are laid out beside it. */
    public ChannelVideoView focusedPane;

    /**
     * Bumped by each refreshPanes call. The new value is handed to that call's hint-hiding task,
     * so each posted task carries the number of the refresh that created it.
     */
    public final AtomicInteger updateCounter = new AtomicInteger(0);

    @Override
    public final boolean isPlayerScreen() {
        return true;
    }

    /**
     * Opens the channel browser. With null it opens with no category and no current channel, and
     * the ChannelSelectHandler callback adds a new pane. With a pane it opens at that pane's
     * channel category with its channel selected, and both handlers are bound to that pane.
     */
    public final void showChannelMenu(final ChannelVideoView channelVideoView) {
        if (channelVideoView == null) {
            new ChannelBrowseDialog(null, null, null, new DispatchFunction(6, this), new ChannelSelectHandler(this), null, false, 207).show(this);
            return;
        }
        Channel2 channel = channelVideoView.getChannel();
        new ChannelBrowseDialog(channel != null ? channel.category : null, null, channelVideoView.getChannel(), new ItemGroupHandler(this, channelVideoView), new ChannelGroupHandler(this, channelVideoView), null, false, 198).show(this);
    }

    /**
     * Leaves the multi-view screen. When the first pane in the list has a channel, it also starts
     * PlayerActivity with that channel's id. finish() runs first, so with no panes, or an empty
     * first pane, the screen simply closes.
     */
    public final void playFullscreen() {
        finish();
        ChannelVideoView chVideoView = (ChannelVideoView) ListUtils.first(this.panes);
        Channel2 channel2 = null;
        if (chVideoView != null) {
            channel2 = chVideoView.getChannel();
        }
        if (channel2 != null) {
            Intent intent = new Intent(this, PlayerActivity.class);
            String[] refstr = UnitLabels.labels;
            intent.putExtra(Closeables.hiddenString(1473173782528L, refstr), true);
            intent.putExtra(Closeables.hiddenString(1494648619008L, refstr), channel2.id);
            startActivity(intent);
        }
    }

    /**
     * Takes a pane out of the list and hands on its sound and focus; a pane that is not in the
     * list is ignored entirely. The player is paused, marked channelChanged and started, the same
     * sequence onStop applies. skipRelayout only controls whether a refresh is posted after the
     * view is removed; the removal itself always happens.
     */
    public final void removePane(final ChannelVideoView channelVideoView, final boolean skipRelayout) {
        CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList = this.panes;
        if (copyOnWriteArrayList.remove(channelVideoView)) {
            String[] refstr = UnitLabels.labels;
            EventLog.logScreen(Closeables.hiddenString(824633720832L, refstr));
            VideoPlayer player = channelVideoView.videoPlayer;
            player.pause();
            channelVideoView.channelChanged = true;
            player.start();
            // If the removed pane had the sound, the field is cleared before the sound goes to
            // another pane.
            if (ObjectUtils.areEqual(this.soundPane, channelVideoView)) {
                this.soundPane = null;
                // The pane has already been removed from the list at this point, so this branch
                // runs whenever a pane remains. The first of the remaining panes gets full volume.
                if (!copyOnWriteArrayList.isEmpty()) {
                    // The first remaining pane gets the sound
                    Iterator<ChannelVideoView> it = copyOnWriteArrayList.iterator();
                    // Example: with panes A, B, C and the sound on B, removing B leaves A, C, and
                    // A is set to volume 1.0. The inequality test skips the removed pane, which
                    // remove has already taken out of the list.
                    ChannelVideoView channelVideoView2 = null;
                    while (it.hasNext()) {
                        ChannelVideoView next = it.next();
                        if (!ObjectUtils.areEqual(next, channelVideoView)) {
                            channelVideoView2 = next;
                            break;
                        }
                    }
                    if (channelVideoView2 != null) {
                        VideoPlayer videoPlayer = (VideoPlayer) channelVideoView2.getPlayer();
                        if (videoPlayer != null) {
                            videoPlayer.setVolume(1.0f);
                        }
                    }
                }
            }
            // Clearing focus here makes the next layoutPanes call use the grid layout.
            if (ObjectUtils.areEqual(this.focusedPane, channelVideoView)) {
                this.focusedPane = null;
            }
            // A delay of -1 takes the immediate post branch below.
            long j2 = -1L;
            // The view is removed from the holder in a posted task, after the list and the sound
            // and focus fields are already updated. When skipRelayout is true the re-layout is not
            // posted, which lets a caller removing several panes do a single refresh afterwards.
            Runnable removeTask = new Runnable() {
                @Override
                public final void run() {
                    StudioActivity studioActivityInstance = StudioActivity.this;
                    try {
                        ViewGroup paneHolder = studioActivityInstance.paneHolder;
                        String[] refstr = UnitLabels.labels;
                        if (paneHolder == null) {
                            Closeables.hiddenString(4904852652032L, refstr);
                            paneHolder = null;
                        }
                        // The view leaves the holder only when this posted task runs, after
                        // removePane has returned and after the list, sound and focus fields are
                        // already updated.
                        paneHolder.removeView(channelVideoView);
                        if (!skipRelayout) {
                            FrameLayout paneHolder2 = studioActivityInstance.paneHolder;
                            if (paneHolder2 == null) {
                                Closeables.hiddenString(4934917423104L, refstr);
                                paneHolder2 = null;
                            }
                            long j = -1L;
                            // The refresh task gets only a weak reference to the holder, so the
                            // queued task does not by itself keep the holder reachable.
                            Runnable refreshTask = new StudioActivity$RefreshTask(paneHolder2 == null ? null : new WeakReference(paneHolder2), studioActivityInstance);
                            if (j <= 0) {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).post(refreshTask);
                            } else {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refreshTask, j);
                            }
                        }
                    } catch (Exception e) {
                        // A failure in the posted removal is reported here and does not propagate
                        // out of the posted task.
                        NetworkUtils.reportException(e, null);
                    }
                }
            };
            if (j2 <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(removeTask);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(removeTask, j2);
            }
        }
    }

    /**
     * Sets every pane's size, gravity and margins from the list order, focusedPane and the holder
     * size. Nothing changes while TaskScheduler.warmedUp is true. A focused pane that is still in
     * the list selects the enlarged-plus-side layout; otherwise the grid is used.
     */
    public final void layoutPanes() {
        TaskScheduler taskScheduler = TaskScheduler.instance;
        taskScheduler.getClass();
        if (!TaskScheduler.warmedUp) {
            CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList = this.panes;
            int size = copyOnWriteArrayList.size();
            ChannelVideoView channelVideoView = this.focusedPane;
            // paneScalePercent is the focused pane's share of the holder in each dimension, and
            // 100 minus it is each side pane's share. With 70, the focused pane is 70% wide and
            // tall and each side pane is 30%.
            int i = (int) Settings2.paneScalePercent.get(true);
            int i2 = 100 - i;
            // With zero panes or more than twenty, no branch runs and every pane keeps the params
            // it had.
            if (1 <= size && size < 21) {
                Object obj = null;
                Iterator<ChannelVideoView> it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (ObjectUtils.areEqual((ChannelVideoView) next, channelVideoView)) {
                        obj = next;
                        break;
                    }
                }
                ChannelVideoView channelVideoView2 = (ChannelVideoView) obj;
                if (channelVideoView2 != null) {
                    // Focused pane on the left, the others stacked on the right
                    ArrayList arrayList = new ArrayList();
                    // The other panes keep their list order, so side slot 0 is the first unfocused
                    // pane.
                    Iterator<ChannelVideoView> it2 = copyOnWriteArrayList.iterator();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (!ObjectUtils.areEqual((ChannelVideoView) next2, channelVideoView)) {
                            arrayList.add(next2);
                        }
                    }
                    ViewGroup.LayoutParams layoutParams = channelVideoView2.getLayoutParams();
                    String[] strArr = UnitLabels.labels;
                    Closeables.hiddenString(2250562863104L, strArr);
                    // The cast needs FrameLayout.LayoutParams, which addChannel gives every pane
                    // when it creates it.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                    layoutParams2.setMargins(0, 0, 0, 0);
                    // A lone focused pane takes 95% of the holder and is centred; a 1920x1080
                    // holder gives 1824x1026.
                    if (size == 1) {
                        layoutParams2.width = (this.screenWidth * 95) / 100;
                        layoutParams2.height = (this.screenHeight * 95) / 100;
                        layoutParams2.gravity = Gravity.CENTER;
                    } else {
                        layoutParams2.width = (this.screenWidth * i) / 100;
                        layoutParams2.height = (this.screenHeight * i) / 100;
                        // START with CENTER_VERTICAL places the focused pane against the start
                        // edge, halfway down.
                        layoutParams2.gravity = 8388627;
                    }
                    channelVideoView2.setLayoutParams(layoutParams2);
                    Iterator it3 = arrayList.iterator();
                    int i3 = 0;
                    while (it3.hasNext()) {
                        int nextIndex = i3 + 1;
                        ChannelVideoView channelVideoView22 = (ChannelVideoView) it3.next();
                        ViewGroup.LayoutParams layoutParams3 = channelVideoView22.getLayoutParams();
                        Closeables.hiddenString(2581275344896L, strArr);
                        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
                        layoutParams4.setMargins(0, 0, 0, 0);
                        layoutParams4.width = (this.screenWidth * i2) / 100;
                        layoutParams4.height = (this.screenHeight * i2) / 100;
                        // Side panes are placed by how many there are besides the focused one. One
                        // is centred on the end edge, two sit just above and below the vertical
                        // centre, and three or more are stacked from the top.
                        int size2 = arrayList.size();
                        if (size2 != 1) {
                            if (size2 != 2) {
                                layoutParams4.gravity = 8388661;
                                // Three or more side panes use END with TOP and a top margin of i3
                                // % 5 side-pane heights. With a 1080 holder and 30% side panes,
                                // each is 324 high: i3 = 2 gets a 648 margin, and i3 = 5 wraps
                                // back to margin 0.
                                layoutParams4.topMargin = ((i3 % 5) * this.screenHeight * i2) / 100;
                            } else {
                                layoutParams4.gravity = 8388629;
                                if (i3 == 0) {
                                    // Two side panes are both END with CENTER_VERTICAL. A bottom
                                    // margin of half a side-pane height lifts the first and a top
                                    // margin of the same size lowers the second; with 324-high
                                    // panes each moves 162 pixels, so they meet at the centre
                                    // line.
                                    layoutParams4.bottomMargin = ((this.screenHeight * i2) / 100) / 2;
                                } else {
                                    layoutParams4.topMargin = ((this.screenHeight * i2) / 100) / 2;
                                }
                            }
                        } else {
                            // A single side pane sits at the end edge, vertically centred,
                            // opposite the focused pane.
                            layoutParams4.gravity = 8388629;
                        }
                        channelVideoView22.setLayoutParams(layoutParams4);
                        i3 = nextIndex;
                    }
                    return;
                }
                // No focused pane: arrange all panes in a grid
                Iterator<ChannelVideoView> it4 = copyOnWriteArrayList.iterator();
                // i4 is the pane's zero-based slot. Each size band below maps slots to cells
                // either by gravity alone or by left and top margins measured from the top-start
                // corner.
                int i4 = 0;
                while (it4.hasNext()) {
                    int i5 = i4 + 1;
                    ChannelVideoView channelVideoView3 = it4.next();
                    ViewGroup.LayoutParams layoutParams5 = channelVideoView3.getLayoutParams();
                    Closeables.hiddenString(2911987826688L, UnitLabels.labels);
                    FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) layoutParams5;
                    layoutParams6.setMargins(0, 0, 0, 0);
                    // One pane gets 95% of the holder, centred, the same as a lone focused pane.
                    if (size == 1) {
                        layoutParams6.gravity = Gravity.CENTER;
                        layoutParams6.width = (this.screenWidth * 95) / 100;
                        layoutParams6.height = (this.screenHeight * 95) / 100;
                    } else if (size == 2) {
                        // Two panes get half the width and height each; the first is on the start
                        // edge and the second on the end edge, both vertically centred.
                        layoutParams6.gravity = i4 != 0 ? i4 != 1 ? 0 : 8388629 : 8388627;
                        layoutParams6.width = this.screenWidth / 2;
                        layoutParams6.height = this.screenHeight / 2;
                    } else if (3 <= size && size < 5) {
                        // Three or four panes are quarters placed by corner gravity in the order
                        // top-start, top-end, bottom-start, bottom-end; with three panes the
                        // bottom-end quarter stays empty.
                        layoutParams6.gravity = i4 != 0 ? i4 != 1 ? i4 != 2 ? i4 != 3 ? 0 : 8388693 : 8388691 : 8388661 : 8388659;
                        layoutParams6.width = this.screenWidth / 2;
                        layoutParams6.height = this.screenHeight / 2;
                    } else if (5 <= size && size < 10) {
                        // Five to nine panes form a 3x3 grid of thirds placed row by row by
                        // gravity alone; slot 4 is the centre cell and slot 7 the bottom-centre
                        // cell.
                        int i62 = 0;
                        switch (i4) {
                            case 0:
                                i62 = 8388659;
                                break;
                            case 1:
                                i62 = 49;
                                break;
                            case 2:
                                i62 = 8388661;
                                break;
                            case 3:
                                i62 = 8388627;
                                break;
                            case 4:
                                i62 = Gravity.CENTER;
                                break;
                            case 5:
                                i62 = 8388629;
                                break;
                            case 6:
                                i62 = 8388691;
                                break;
                            case 7:
                                i62 = 81;
                                break;
                            case 8:
                                i62 = 8388693;
                                break;
                        }
                        layoutParams6.gravity = i62;
                        // Integer division can leave a strip of a pixel or two at the end or
                        // bottom; a 1000-wide holder gives 333-wide cells.
                        layoutParams6.width = this.screenWidth / 3;
                        layoutParams6.height = this.screenHeight / 3;
                    } else if (10 <= size && size < 13) {
                        // Ten to twelve panes form 4 columns by 3 rows, all anchored top-start and
                        // moved by margins, with slot k in column k % 4 and row k / 4. With a
                        // 1920x1080 holder each cell is 480x360, so slot 6 gets a 960 left and 360
                        // top margin.
                        int i7 = this.screenWidth / 4;
                        int i8 = this.screenHeight / 3;
                        layoutParams6.gravity = 8388659;
                        switch (i4) {
                            case 0:
                                layoutParams6.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams6.setMargins(i7, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams6.setMargins(i7 * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams6.setMargins(i7 * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams6.setMargins(0, i8, 0, 0);
                                break;
                            case 5:
                                layoutParams6.setMargins(i7, i8, 0, 0);
                                break;
                            case 6:
                                layoutParams6.setMargins(i7 * 2, i8, 0, 0);
                                break;
                            case 7:
                                layoutParams6.setMargins(i7 * 3, i8, 0, 0);
                                break;
                            case 8:
                                layoutParams6.setMargins(0, i8 * 2, 0, 0);
                                break;
                            case 9:
                                layoutParams6.setMargins(i7, i8 * 2, 0, 0);
                                break;
                            case 10:
                                layoutParams6.setMargins(i7 * 2, i8 * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams6.setMargins(i7 * 3, i8 * 2, 0, 0);
                                break;
                        }
                        layoutParams6.width = i7;
                        layoutParams6.height = i8;
                    } else if (13 <= size && size < 16) {
                        // Thirteen to fifteen panes form 5 columns by 3 rows, with slot k in
                        // column k % 5 and row k / 5. With 1920x1080 each cell is 384x360, and
                        // slot 12 gets a 768 left and 720 top margin.
                        int i9 = this.screenWidth / 5;
                        int i10 = this.screenHeight / 3;
                        layoutParams6.gravity = 8388659;
                        switch (i4) {
                            case 0:
                                layoutParams6.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams6.setMargins(i9, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams6.setMargins(i9 * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams6.setMargins(i9 * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams6.setMargins(i9 * 4, 0, 0, 0);
                                break;
                            case 5:
                                layoutParams6.setMargins(0, i10, 0, 0);
                                break;
                            case 6:
                                layoutParams6.setMargins(i9, i10, 0, 0);
                                break;
                            case 7:
                                layoutParams6.setMargins(i9 * 2, i10, 0, 0);
                                break;
                            case 8:
                                layoutParams6.setMargins(i9 * 3, i10, 0, 0);
                                break;
                            case 9:
                                layoutParams6.setMargins(i9 * 4, i10, 0, 0);
                                break;
                            case 10:
                                layoutParams6.setMargins(0, i10 * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams6.setMargins(i9, i10 * 2, 0, 0);
                                break;
                            case 12:
                                layoutParams6.setMargins(i9 * 2, i10 * 2, 0, 0);
                                break;
                            case 13:
                                layoutParams6.setMargins(i9 * 3, i10 * 2, 0, 0);
                                break;
                            case 14:
                                layoutParams6.setMargins(i9 * 4, i10 * 2, 0, 0);
                                break;
                        }
                        layoutParams6.width = i9;
                        layoutParams6.height = i10;
                    } else if (16 <= size && size < 21) {
                        // Sixteen to twenty panes form 5 columns by 4 rows, with slot k in column
                        // k % 5 and row k / 5. With 1920x1080 each cell is 384x270, and slot 17
                        // gets a 768 left and 810 top margin.
                        int i11 = this.screenWidth / 5;
                        int i12 = this.screenHeight / 4;
                        layoutParams6.gravity = 8388659;
                        switch (i4) {
                            case 0:
                                layoutParams6.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                layoutParams6.setMargins(i11, 0, 0, 0);
                                break;
                            case 2:
                                layoutParams6.setMargins(i11 * 2, 0, 0, 0);
                                break;
                            case 3:
                                layoutParams6.setMargins(i11 * 3, 0, 0, 0);
                                break;
                            case 4:
                                layoutParams6.setMargins(i11 * 4, 0, 0, 0);
                                break;
                            case 5:
                                layoutParams6.setMargins(0, i12, 0, 0);
                                break;
                            case 6:
                                layoutParams6.setMargins(i11, i12, 0, 0);
                                break;
                            case 7:
                                layoutParams6.setMargins(i11 * 2, i12, 0, 0);
                                break;
                            case 8:
                                layoutParams6.setMargins(i11 * 3, i12, 0, 0);
                                break;
                            case 9:
                                layoutParams6.setMargins(i11 * 4, i12, 0, 0);
                                break;
                            case 10:
                                layoutParams6.setMargins(0, i12 * 2, 0, 0);
                                break;
                            case 11:
                                layoutParams6.setMargins(i11, i12 * 2, 0, 0);
                                break;
                            case 12:
                                layoutParams6.setMargins(i11 * 2, i12 * 2, 0, 0);
                                break;
                            case 13:
                                layoutParams6.setMargins(i11 * 3, i12 * 2, 0, 0);
                                break;
                            case 14:
                                layoutParams6.setMargins(i11 * 4, i12 * 2, 0, 0);
                                break;
                            case 15:
                                layoutParams6.setMargins(0, i12 * 3, 0, 0);
                                break;
                            case 16:
                                layoutParams6.setMargins(i11, i12 * 3, 0, 0);
                                break;
                            case 17:
                                layoutParams6.setMargins(i11 * 2, i12 * 3, 0, 0);
                                break;
                            case 18:
                                layoutParams6.setMargins(i11 * 3, i12 * 3, 0, 0);
                                break;
                            case 19:
                                layoutParams6.setMargins(i11 * 4, i12 * 3, 0, 0);
                                break;
                        }
                        layoutParams6.width = i11;
                        layoutParams6.height = i12;
                    }
                    // Params are applied once per pane, after gravity, size and margins are all
                    // set.
                    channelVideoView3.setLayoutParams(layoutParams6);
                    i4 = i5;
                }
            }
        }
    }

    /**
     * Moves the audio to one pane: the previous sound pane, if any, is set to volume 0.0 and the
     * given pane to 1.0. Passing the pane that already has the sound does nothing. The argument
     * needs a player, since its player's volume is set without a check.
     */
    public final void setSoundPane(ChannelVideoView channelVideoView) {
        if (!ObjectUtils.areEqual(channelVideoView, this.soundPane)) {
            ChannelVideoView channelVideoView2 = this.soundPane;
            if (channelVideoView2 != null) {
                VideoPlayer videoPlayer = (VideoPlayer) channelVideoView2.getPlayer();
                if (videoPlayer != null) {
                    videoPlayer.setVolume(0.0f);
                }
            }
            this.soundPane = channelVideoView;
            ((VideoPlayer) channelVideoView.getPlayer()).setVolume(1.0f);
        }
    }

    /** Refreshes the panes: see refreshPanes. */
    public final void refresh() {
        refreshPanes();
    }

    /** Builds the activity again, as the studio navigation action's reload asks. */
    public final void reload() {
        recreate();
    }

    /**
     * Redraws every pane's overlay: its 1-based number and, when it has a channel, its icon, name
     * and current show title. It then schedules the hint-hiding task. A pane without a channel
     * shows only its number.
     */
    public final void refreshPanes() {
        int incrementAndGet = this.updateCounter.incrementAndGet();
        int i = 0;
        for (Object next : this.panes) {
            int i2 = i + 1;
            // The i >= 0 check fails only once the counter has overflowed; it then throws instead
            // of labelling a pane with a negative index.
            if (i >= 0) {
                ChannelVideoView channelVideoView = (ChannelVideoView) next;
                TextView textIndex = channelVideoView.getTextIndex();
                StringBuilder sb = new StringBuilder();
                sb.append(i2);
                textIndex.setText(sb.toString());
                channelVideoView.getTextIndex().setVisibility(View.VISIBLE);
                Channel2 channel2 = channelVideoView.getChannel();
                if (channel2 != null) {
                    channelVideoView.getTextHolder().setVisibility(View.VISIBLE);
                    channelVideoView.getChannelIcon().showChannel(channel2);
                    channelVideoView.getChannelTitle().setText(channel2.displayName());
                    TextView showTitle = channelVideoView.getShowTitle();
                    Epg epg = channelVideoView.getEpg();
                    // The pane's own EPG title is preferred. Without one, the current program is
                    // looked up for the channel in the shared channel source.
                    String title = epg != null ? epg.getTitle() : null;
                    if (title == null) {
                        TaskScheduler taskScheduler = TaskScheduler.instance;
                        taskScheduler.getClass();
                        title = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel2, false, 0L, 6).getTitle();
                    }
                    showTitle.setText(title);
                }
                i = i2;
            } else {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
        }
        FrameLayout paneHolder2 = this.paneHolder;
        if (paneHolder2 == null) {
            Closeables.hiddenString(3242700308480L, UnitLabels.labels);
            paneHolder2 = null;
        }
        // hintDelaySeconds is in seconds, so a setting of 5 gives 5000 ms. Zero or less posts the
        // task at once.
        long delayMillis = (int) Settings2.hintDelaySeconds.get(true) * 1000L;
        // The task receives this call's counter value and a weak reference to the holder.
        Runnable hideHintsTask = new StudioActivity$HideHintsTask(new WeakReference(paneHolder2), incrementAndGet, this);
        if (delayMillis <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(hideHintsTask);
            return;
        }
        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(hideHintsTask, delayMillis);
    }

    /**
     * Builds the main bottom sheet. It has one row per pane in list order, then two add entries
     * (one labelled with search), an extended-settings header, save and restore entries where they
     * apply, settings and exit. refreshPanes runs first, so the pane numbers on screen match the
     * rows.
     */
    public final void showStudioMenu() {
        refreshPanes();
        String string = BaseApplication.AppAccess.get().getString(R.string.studio_mode_title);
        String[] refstr = UnitLabels.labels;
        Closeables.hiddenString(858993459200L, refstr);
        BottomSheet bottomSheet = new BottomSheet(4, string, new StudioNavAction(0, this));
        int i = 0;
        for (Object next : this.panes) {
            int i2 = i + 1;
            if (i >= 0) {
                ChannelVideoView channelVideoView = (ChannelVideoView) next;
                StringBuilder sb = new StringBuilder();
                sb.append(i2);
                sb.append(". ");
                Channel2 channel2 = channelVideoView.getChannel();
                String name = channel2 != null ? channel2.displayName() : null;
                sb.append(name);
                // Each pane row carries its zero-based index and the pane itself, so the row's
                // action works on that exact pane.
                BottomSheet.addItem(bottomSheet, sb.toString(), null, null, false, false, new DividerItem(15), null, null, null, null, null, false, null, null, false, new DeferredAction2(i, 1, this, channelVideoView), 65502);
                i = i2;
            } else {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
        }
        String string1 = BaseApplication.AppAccess.get().getString(R.string.studio_mode_add);
        Closeables.hiddenString(927712935936L, refstr);
        String searchLabel = BaseApplication.AppAccess.get().getString(R.string.btn_search);
        Closeables.hiddenString(996432412672L, refstr);
        BottomSheet.addItem(bottomSheet, string1 + " (" + searchLabel + ")", null, null, false, false, null, 840, null, null, null, null, false, null, null, false, new StudioNavAction(1, this), 65470);
        String string2 = BaseApplication.AppAccess.get().getString(R.string.studio_mode_add);
        Closeables.hiddenString(1065151889408L, refstr);
        BottomSheet.addItem(bottomSheet, string2, null, null, false, false, null, 1266, null, null, null, null, false, null, null, false, new ActionTask(17, this), 65470);
        String string3 = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
        Closeables.hiddenString(1133871366144L, refstr);
        bottomSheet.addHeader(string3);
        ConfigRegistry configRegistry = ConfigRegistry.instance;
        configRegistry.getClass();
        // The stored extras map holds saved pane layouts, and its contents decide whether save and
        // restore are listed.
        CacheEntry load = ConfigLoader.load(configRegistry, null);
        Map<String, String> map = load != null ? load.extras : null;
        // Saving is offered only with two or more panes, which matches openChannelList's refusal
        // of lists with fewer than two channels.
        if (this.panes.size() > 1) {
            String string4 = BaseApplication.AppAccess.get().getString(R.string.save_state);
            Closeables.hiddenString(1202590842880L, refstr);
            BottomSheet.addItem(bottomSheet, string4, null, null, false, false, null, 402, null, null, null, null, false, null, null, false, new DispatchTask(this, 18, map), 65470);
        }
        // Restore is listed only when at least one saved entry exists; a null map and an empty map
        // both hide it.
        if (map != null && !map.isEmpty()) {
            String string5 = BaseApplication.AppAccess.get().getString(R.string.restore_state);
            Closeables.hiddenString(1271310319616L, refstr);
            BottomSheet.addItem(bottomSheet, string5, null, null, false, false, null, 215, null, null, null, null, false, null, null, false, new StudioResetTask(1, this), 65470);
        }
        String string6 = BaseApplication.AppAccess.get().getString(R.string.menu_settings);
        Closeables.hiddenString(1340029796352L, refstr);
        BottomSheet.addItem(bottomSheet, string6, null, null, false, false, null, 1876, null, null, null, null, false, null, null, false, new TaskDispatcher(18, this), 65470);
        String string7 = BaseApplication.AppAccess.get().getString(R.string.menu_exit);
        Closeables.hiddenString(1408749273088L, refstr);
        BottomSheet.addItem(bottomSheet, string7, null, null, false, false, null, 517, null, null, null, null, false, null, null, false, new PlaybackActionTask(17, this), 65470);
        bottomSheet.show(this);
    }

    /**
     * Lists saved layouts to pick from. A missing, null or empty map shows no sheet at all.
     */
    public final void showRestoreMenu() {
        ConfigRegistry configRegistry = ConfigRegistry.instance;
        configRegistry.getClass();
        CacheEntry load = ConfigLoader.load(configRegistry, null);
        if (load != null) {
            Map<String, String> map = load.extras;
            if (map != null) {
                if (map.isEmpty()) {
                    map = null;
                }
                if (map != null) {
                    String string = BaseApplication.AppAccess.get().getString(R.string.restore_state);
                    Closeables.hiddenString(1533303324672L, UnitLabels.labels);
                    BottomSheet bottomSheet = new BottomSheet(6, string, null);
                    // Saved layouts are stored under the keys "1" to "9"
                    int i = 1;
                    // Keys are read in order from 1 to 9, so rows appear in key order, and any
                    // other key in the map is ignored.
                    while (i < 10) {
                        String str = map.get(String.valueOf(i));
                        if (str != null) {
                            // Each saved value is a comma-separated list of channel ids. Ids that
                            // no longer resolve are dropped, and an entry with none left gets no
                            // row. For "a,b,x" with x unknown, the row lists the names of a and b.
                            Iterable<String> parts = StringChecks.split(str, new char[]{','}, 6);
                            ArrayList arrayList = new ArrayList();
                            for (String channelId : parts) {
                                TaskScheduler taskScheduler = TaskScheduler.instance;
                                taskScheduler.getClass();
                                Channel2 foundChannel = EpgRepository.findProgramById(TaskScheduler.channelSource, channelId);
                                if (foundChannel != null) {
                                    arrayList.add(foundChannel);
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                String joinToString = ListUtils.joinToString(arrayList, null, null, null, new MappingFunction(24), 31);
                                // The key number picks the divider through mapLevelToSize; key 1
                                // uses level 0.
                                int mapLevelToSize = UiHelper.mapLevelToSize(i - 1);
                                // The action receives the raw saved string, not the resolved
                                // channel list.
                                BottomSheet.addItem(bottomSheet, joinToString, null, null, false, false, new DividerItem(mapLevelToSize), null, null, null, null, null, false, null, null, false, new DispatchTask3(this, 13, str), 65502);
                            }
                        }
                        i++;
                    }
                    bottomSheet.show(this);
                }
            }
        }
    }

    /**
     * Shows the actions for one pane; i is its zero-based list index, shown as i + 1 in the title.
     * Minimize appears only for the focused pane, and maximize only for an unfocused pane when
     * there are two or more panes. Set sound appears only when this pane is not the sound pane,
     * restart only when it has a channel, and change place only with two or more panes.
     */
    public final void showPaneMenu(int i, final ChannelVideoView channelVideoView) {
        Channel2 channel2 = channelVideoView.getChannel();
        String name = channel2 != null ? channel2.displayName() : null;
        BottomSheet bottomSheet = new BottomSheet(4, i + 1 + ". " + name, new UiActionTask(17, this));
        boolean isFocused = ObjectUtils.areEqual(this.focusedPane, channelVideoView);
        String[] refstr = UnitLabels.labels;
        if (isFocused) {
            String string = BaseApplication.AppAccess.get().getString(R.string.studio_mode_minimize);
            Closeables.hiddenString(1700807049216L, refstr);
            BottomSheet.addItem(bottomSheet, string, null, null, false, false, null, 1457, null, null, null, null, false, null, null, false, new StudioResetTask(0, this), 65470);
        }
        if (!ObjectUtils.areEqual(this.focusedPane, channelVideoView) && this.panes.size() > 1) {
            String string2 = BaseApplication.AppAccess.get().getString(R.string.studio_mode_maximize);
            Closeables.hiddenString(1769526525952L, refstr);
            BottomSheet.addItem(bottomSheet, string2, null, null, false, false, null, 1454, null, null, null, null, false, null, null, false, new DispatchTask2(this, 9, channelVideoView), 65470);
        }
        if (!ObjectUtils.areEqual(this.soundPane, channelVideoView)) {
            String string3 = BaseApplication.AppAccess.get().getString(R.string.studio_mode_set_sound);
            Closeables.hiddenString(1838246002688L, refstr);
            BottomSheet.addItem(bottomSheet, string3, null, null, false, false, null, 1405, null, null, null, null, false, null, null, false, new DispatchTask3(this, 12, channelVideoView), 65470);
        }
        String string4 = BaseApplication.AppAccess.get().getString(R.string.player_menu_select_channel_title);
        Closeables.hiddenString(1906965479424L, refstr);
        BottomSheet.addItem(bottomSheet, string4, null, null, false, false, null, 1248, null, null, null, null, false, null, null, false, new ItemLayoutTask(0, channelVideoView, this), 65470);
        String string5 = BaseApplication.AppAccess.get().getString(R.string.studio_mode_remove);
        Closeables.hiddenString(1975684956160L, refstr);
        BottomSheet.addItem(bottomSheet, string5, null, null, false, false, null, 2104, null, null, null, null, false, null, null, false, new MultiTask2(this, 12, channelVideoView), 65470);
        if (channelVideoView.getChannel() != null) {
            String string6 = BaseApplication.AppAccess.get().getString(R.string.restart);
            Closeables.hiddenString(2044404432896L, refstr);
            BottomSheet.addItem(bottomSheet, string6, null, null, false, false, new DividerItem(79), null, null, null, null, null, false, null, null, false, new MultiAction(this, 16, channelVideoView), 65502);
        }
        if (this.panes.size() > 1) {
            String string7 = BaseApplication.AppAccess.get().getString(R.string.change_pip_place);
            Closeables.hiddenString(2113123909632L, refstr);
            BottomSheet.addItem(bottomSheet, string7, null, null, false, false, null, 1621, null, null, null, null, false, null, null, false, new ResultAction(i, 2, this, channelVideoView), 65470);
        }
        bottomSheet.show(this);
    }

    /**
     * Sets up the 16:9 holder, then adds panes from the launching intent. If that leaves the
     * screen empty, it falls back to a saved layout or the main menu.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.studio_screen);
        View findViewById = findViewById(R.id.studio_screen_holder);
        String[] refstr = UnitLabels.labels;
        Closeables.hiddenString(360777252864L, refstr);
        this.paneHolder = (FrameLayout) findViewById;
        View findViewById2 = findViewById(R.id.screen_top_layer);
        Closeables.hiddenString(438086664192L, refstr);
        this.topLayer = (FrameLayout) findViewById2;
        Pair screenSize = UiHelper.getScreenSize(this);
        int intValue = ((Number) screenSize.first).intValue();
        int intValue2 = ((Number) screenSize.second).intValue();
        FrameLayout paneHolder2 = this.paneHolder;
        if (paneHolder2 == null) {
            Closeables.hiddenString(515396075520L, refstr);
            paneHolder2 = null;
        }
        ViewGroup.LayoutParams layoutParams = paneHolder2.getLayoutParams();
        // Fit a 16:9 area into the screen
        double d = (double) intValue;
        double d2 = (double) intValue2;
        // A wider screen gets bars at the sides and a taller one bars at top and bottom. A
        // 2560x1080 screen, ratio about 2.37, gives a 1920x1080 holder; 1280x1024, ratio 1.25,
        // gives 1280x720.
        double d3 = d / d2;
        if (d3 > 1.7777777777777777d) {
            layoutParams.width = (int) (d2 * 1.7777777777777777d);
            layoutParams.height = intValue2;
        } else if (d3 < 1.7777777777777777d) {
            layoutParams.width = intValue;
            layoutParams.height = (int) (d / 1.7777777777777777d);
        } else {
            layoutParams.width = intValue;
            layoutParams.height = intValue2;
        }
        // Pane geometry uses these holder dimensions, not the raw screen size.
        this.screenWidth = layoutParams.width;
        this.screenHeight = layoutParams.height;
        FrameLayout paneHolder3 = this.paneHolder;
        if (paneHolder3 == null) {
            Closeables.hiddenString(545460846592L, refstr);
            paneHolder3 = null;
        }
        paneHolder3.setLayoutParams(layoutParams);
        FrameLayout paneHolder4 = this.paneHolder;
        if (paneHolder4 == null) {
            Closeables.hiddenString(575525617664L, refstr);
            paneHolder4 = null;
        }
        // A tap on the holder goes to HudClickListener.
        paneHolder4.setOnClickListener(new HudClickListener(9, this));
        Intent intent = getIntent();
        // Each of two intent extras may name a channel id, and each one that resolves adds a pane,
        // so the screen can open with zero, one or two panes.
        if (intent != null) {
            TaskScheduler taskScheduler = TaskScheduler.instance;
            taskScheduler.getClass();
            EpgRepository channelSource = TaskScheduler.channelSource;
            Channel2 foundChannel = EpgRepository.findProgramById(channelSource, intent.getStringExtra(Closeables.hiddenString(605590388736L, refstr)));
            if (foundChannel != null) {
                addChannel(this, foundChannel, null, 6);
            }
            Channel2 foundChannel2 = EpgRepository.findProgramById(channelSource, intent.getStringExtra(Closeables.hiddenString(639950127104L, refstr)));
            if (foundChannel2 != null) {
                addChannel(this, foundChannel2, null, 6);
            }
        }
        // Only an empty screen falls back to saved state. Exactly one saved entry is opened
        // directly, several show the restore menu, and none opens the main menu. The direct open
        // still goes through openChannelList, which needs two resolvable channels or shows a
        // message instead.
        if (this.panes.isEmpty()) {
            ConfigRegistry configRegistry = ConfigRegistry.instance;
            configRegistry.getClass();
            CacheEntry load = ConfigLoader.load(configRegistry, null);
            Map<String, String> extras;
            if (load != null && (extras = load.extras) != null && extras.size() == 1) {
                openChannelList(this, ListUtils.joinValues(extras.values()));
            } else {
                Map<String, String> map = load != null ? load.extras : null;
                if (map != null && !map.isEmpty()) {
                    showRestoreMenu();
                } else {
                    showStudioMenu();
                }
            }
        }
        if (!DeviceInfo.isDebugBuild()) {
            MiscUtils.maybeSendReport(this, 1, null, new DefaultValueProvider(9));
        }
    }

    /**
     * Most short-press work happens on key up. Here OK opens the menu at once, while D-pad and
     * back keys are only tracked and consumed, so the framework can later deliver onKeyLongPress
     * or onKeyUp. While pendingCodes has entries, every key goes to the base class.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        Closeables.hiddenString(3272765079552L, UnitLabels.labels);
        if (!pendingCodes.isEmpty()) {
            return super.onKeyDown(i, keyEvent);
        }
        Closeables.hiddenString(3298534883328L);
        try {
            if (KeyCodes.okKeyCodes.contains(Integer.valueOf(i))) {
                showStudioMenu();
                return true;
            } else if (KeyCodes.dpadKeyCodes.contains(Integer.valueOf(i))) {
                // startTracking marks the down event, so holding the key produces onKeyLongPress
                // and the matching up event is delivered as tracked.
                keyEvent.startTracking();
                return true;
            } else if (KeyCodes.backKeyCodes.contains(Integer.valueOf(i))) {
                keyEvent.startTracking();
                return true;
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        // Any other key, or a key whose handling threw, goes to the base class.
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Left or right moves the sound, up opens search tied to the focused pane, and back leaves for
     * full-screen play. After a handled long press the framework marks the matching key-up as
     * canceled; onKeyUp checks this, so the short-press action does not also run.
     */
    @Override
    public final boolean onKeyLongPress(int i, KeyEvent keyEvent) {
        Closeables.hiddenString(3397319131136L, UnitLabels.labels);
        Closeables.hiddenString(3423088934912L);
        if (i == 21 || i == 22) {
            // Move the sound to the previous or next pane
            if (this.panes.size() > 1) {
                ChannelVideoView channelVideoView = this.soundPane;
                ChannelVideoView channelVideoView2 = null;
                if (channelVideoView != null) {
                    int indexOf = this.panes.indexOf(channelVideoView);
                    boolean z = true;
                    if (indexOf == -1) {
                        z = false;
                    }
                    if (z) {
                        CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList = this.panes;
                        // The choice wraps around the list. With three panes and the sound on
                        // index 0, left (21) picks index 2; with the sound on index 2, right picks
                        // index 0.
                        channelVideoView2 = copyOnWriteArrayList.get(i == 21 ? indexOf > 0 ? indexOf - 1 : copyOnWriteArrayList.size() - 1 : indexOf < this.panes.size() - 1 ? indexOf + 1 : 0);
                    }
                }
                // With no sound pane, or one no longer in the list, the sound goes to the first
                // pane.
                if (channelVideoView2 == null) {
                    channelVideoView2 = (ChannelVideoView) ListUtils.first(this.panes);
                }
                if (channelVideoView2 != null) {
                    setSoundPane(channelVideoView2);
                }
            }
            // The key is consumed even with a single pane, where nothing changes.
            return true;
        } else if (i == 19) {
            ChannelVideoView channelVideoView3 = this.focusedPane;
            // Up opens a SearchDialog whose action is bound to the focused pane, which may be
            // null.
            new SearchDialog(this, null, null, new ActionDispatcher2(this, 9, channelVideoView3), 54);
            return true;
        } else if (KeyCodes.backKeyCodes.contains(Integer.valueOf(i))) {
            playFullscreen();
            return true;
        } else {
            return super.onKeyLongPress(i, keyEvent);
        }
    }

    /**
     * Runs the short-press actions, skipped when the event was canceled. Digits open a pane menu,
     * left and right move focus, down clears it, and up opens the channel browser.
     */
    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        String[] refstr = UnitLabels.labels;
        Closeables.hiddenString(3315714752512L, refstr);
        Closeables.hiddenString(3341484556288L);
        boolean isCanceled = keyEvent.isCanceled();
        ChannelVideoView target = null;
        if (!isCanceled) {
            try {
                if (8 <= i && i < 17) {
                    // Digit keys 1..9 open the menu of the matching pane
                    int i2 = i - 8;
                    // Key code 8 is digit 1, so code 10 (digit 3) gives i2 = 2, the third pane. A
                    // digit with no pane behind it opens the add-channel browser instead.
                    if (this.panes.size() > i2) {
                        Object obj = this.panes.get(i2);
                        Closeables.hiddenString(3358664425472L, refstr);
                        ChannelVideoView channelVideoView = (ChannelVideoView) obj;
                        showPaneMenu(i2, channelVideoView);
                        return true;
                    }
                    showChannelMenu(null);
                    return true;
                } else if (i == 21 || i == 22) {
                    if (this.panes.size() > 1) {
                        ChannelVideoView channelVideoView2 = this.focusedPane;
                        if (channelVideoView2 != null) {
                            // Focus moves to the neighbour of the focused pane and wraps at both
                            // ends. With no focused pane, left starts at the first pane and right
                            // at the last.
                            int indexOf = this.panes.indexOf(channelVideoView2);
                            boolean z = true;
                            if (indexOf == -1) {
                                z = false;
                            }
                            if (z) {
                                CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList = this.panes;
                                target = copyOnWriteArrayList.get(i == 21 ? indexOf > 0 ? indexOf - 1 : copyOnWriteArrayList.size() - 1 : indexOf < this.panes.size() - 1 ? indexOf + 1 : 0);
                            }
                        } else {
                            CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList2 = this.panes;
                            target = (ChannelVideoView) (i == 21 ? ListUtils.first(copyOnWriteArrayList2) : ListUtils.last(copyOnWriteArrayList2));
                        }
                        if (target == null) {
                            target = (ChannelVideoView) ListUtils.first(this.panes);
                        }
                        // The newly focused pane also takes the sound, then layout and labels are
                        // redone, so the enlarged pane is the one heard.
                        if (target != null) {
                            EventLog.logScreen(Closeables.hiddenString(2211908157440L, refstr));
                            setSoundPane(target);
                            this.focusedPane = target;
                            layoutPanes();
                            refreshPanes();
                        }
                    }
                    return true;
                } else if (i == 20) {
                    if (this.focusedPane != null) {
                        EventLog.logScreen(Closeables.hiddenString(2177548419072L, refstr));
                        this.focusedPane = null;
                        layoutPanes();
                        refreshPanes();
                    }
                    return true;
                } else if (i == 19) {
                    // With no focused pane this passes null, which opens the browser for adding a
                    // pane.
                    showChannelMenu(this.focusedPane);
                    return true;
                }
            } catch (Exception e) {
                // A failure is reported, and the key then goes to the base class.
                NetworkUtils.reportException(e, null);
            }
        }
        return super.onKeyUp(i, keyEvent);
    }

    /**
     * Pauses each pane's engine. onResume resumes it for panes that were not stopped in between.
     */
    @Override
    public final void onPause() {
        super.onPause();
        for (Object next : this.panes) {
            ((ChannelVideoView) next).videoPlayer.pauseEngine();
        }
    }

    /**
     * Restores window brightness and restarts every pane. savedBrightness, when set, goes into the
     * window attributes; currentBrightness below 1.0 is applied through the overlay on topLayer,
     * and 1.0 or more skips the overlay.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout layer = this.topLayer;
        if (layer == null) {
            Closeables.hiddenString(678604832768L, UnitLabels.labels);
            layer = null;
        }
        Number savedBrightness = PlayerBrightnessOverlay.savedBrightness;
        if (savedBrightness != null) {
            float floatValue = savedBrightness.floatValue();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = floatValue;
            getWindow().setAttributes(attributes);
        }
        Number savedBrightness2 = PlayerBrightnessOverlay.currentBrightness;
        if (savedBrightness2 != null) {
            float floatValue2 = savedBrightness2.floatValue();
            if (!(floatValue2 >= 1.0f)) {
                PlayerBrightnessOverlay.setBrightness(this, layer, floatValue2);
            }
        }
        for (Object next : this.panes) {
            ChannelVideoView channelVideoView = (ChannelVideoView) next;
            if (channelVideoView.channelChanged) {
                // Stopped in onStop: bind the channel again
                channelVideoView.channelChanged = false;
                // Rebinding uses the pane's stored channel and EPG. A pane with no channel stays
                // empty, but its mark is cleared all the same.
                Channel2 q = channelVideoView.channel;
                if (q != null) {
                    channelVideoView.bindChannel(q, channelVideoView.epg, null);
                }
            } else {
                // A pane that was only paused continues its engine instead of being rebound.
                channelVideoView.videoPlayer.resumeEngine();
            }
        }
    }

    /**
     * Marks every pane channelChanged, so onResume rebinds it rather than resuming its engine.
     * Each player gets the same pause-then-start sequence that removePane uses.
     */
    @Override
    public final void onStop() {
        super.onStop();
        for (Object next : this.panes) {
            ChannelVideoView channelVideoView = (ChannelVideoView) next;
            VideoPlayer videoPlayer = channelVideoView.videoPlayer;
            videoPlayer.pause();
            channelVideoView.channelChanged = true;
            videoPlayer.start();
        }
    }

    @Override
    public final String getScreenTag() {
        return Closeables.hiddenString(717259538432L, UnitLabels.labels);
    }

    /**
     * Adds one pane for a channel. Bit 2 of i drops the epg argument, so every caller in this
     * class, which passes 6, never hands an EPG on. ProviderSelector picks the channel to play
     * given the channels already on screen; when it returns null, nothing is added.
     */
    public static void addChannel(StudioActivity studioActivity, Channel2 channel2, Epg epg, int i) {
        StudioActivity studioActivity2 = studioActivity;
        Epg epg2 = (i & 2) != 0 ? null : epg;
        CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList = studioActivity2.panes;
        Iterator<ChannelVideoView> it = copyOnWriteArrayList.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            Channel2 shownChannel = it.next().getChannel();
            if (shownChannel != null) {
                arrayList.add(shownChannel);
            }
        }
        // The list of shown channels leaves out panes that have no channel.
        final Channel2 selectProvider = ProviderSelector.selectProvider(studioActivity2, channel2, arrayList);
        if (selectProvider != null) {
            // Which launch event is logged depends on whether an EPG entry remains after the flag
            // check.
            if (epg2 == null) {
                EventLog.logLaunch();
            } else {
                EventLog.logStartup();
            }
            String[] refstr = UnitLabels.labels;
            EventLog.logScreen(Closeables.hiddenString(777389080576L, refstr));
            PlaybackEvents.notifyPlayStartSimple(6, null, selectProvider);
            final ChannelVideoView channelVideoView = new ChannelVideoView(studioActivity2);
            // The pane starts at 0x0 with FrameLayout params, which layoutPanes casts and resizes;
            // it takes no space until a layout pass sizes it.
            channelVideoView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
            ViewGroup paneHolder2 = studioActivity2.paneHolder;
            if (paneHolder2 == null) {
                Closeables.hiddenString(794568949760L, refstr);
                paneHolder2 = null;
            }
            // The view joins the holder before the list. Binding then starts with an
            // ItemLayoutTask callback for this pane.
            paneHolder2.addView(channelVideoView);
            copyOnWriteArrayList.add(channelVideoView);
            channelVideoView.bindChannel(selectProvider, epg2, new ItemLayoutTask(1, channelVideoView, studioActivity2));
        }
    }

    /**
     * Replaces all panes with the channels in a comma-separated id list, skipping ids that do not
     * resolve. Fewer than two resolved channels, including a null string, leaves the current panes
     * as they are and shows a nothing-found message.
     */
    public static void openChannelList(StudioActivity studioActivity, String str) {
        StudioActivity studioActivity2 = studioActivity;
        List list = EmptyLists.empty;
        if (str != null) {
            Iterable<String> parts = StringChecks.split(str, new char[]{','}, 6);
            ArrayList arrayList = new ArrayList();
            for (String channelId : parts) {
                TaskScheduler taskScheduler = TaskScheduler.instance;
                taskScheduler.getClass();
                Channel2 foundChannel = EpgRepository.findProgramById(TaskScheduler.channelSource, channelId);
                if (foundChannel != null) {
                    arrayList.add(foundChannel);
                }
            }
            list = arrayList;
        }
        if (list.size() >= 2) {
            String[] refstr = UnitLabels.labels;
            // Iterates a snapshot of the list and removes each pane with skipRelayout set, so no
            // per-pane refresh is posted; the single DelayedRefreshTask after the adds covers them
            // all.
            Iterator it = new ArrayList(studioActivity2.panes).iterator();
            while (it.hasNext()) {
                studioActivity2.removePane((ChannelVideoView) it.next(), true);
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                // Flag 6 means no EPG is used. Each channel still goes through ProviderSelector,
                // which may add nothing for some of them.
                addChannel(studioActivity, (Channel2) it2.next(), null, 6);
            }
            FrameLayout frameLayout = studioActivity2.paneHolder;
            if (frameLayout == null) {
                Closeables.hiddenString(1597727834112L, refstr);
                frameLayout = null;
            }
            long delayMillis = -1L;
            Runnable delayedRefreshTask = new DelayedRefreshTask(new WeakReference(frameLayout), studioActivity);
            if (delayMillis <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(delayedRefreshTask);
                return;
            }
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(delayedRefreshTask, delayMillis);
            return;
        }
        String[] refstr2 = UnitLabels.labels;
        String message = BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found);
        Closeables.hiddenString(1632087572480L, refstr2);
        UiHelper.showMessage(studioActivity2, message, null);
    }

    /** playOnMainThread under the name that the pane's channel choice calls. */
    public static void startPlayback(StudioActivity studioActivity, ChannelVideoView channelVideoView, Channel2 channel2, Epg epg, int i) {
        playOnMainThread(studioActivity, channelVideoView, channel2, epg, i);
    }

    /**
     * Rebinds an existing pane to a new channel with the same ItemLayoutTask callback that
     * addChannel uses. Bit 4 of i discards the epg argument; bit 2 has no effect here.
     */
    public static void playOnMainThread(StudioActivity studioActivity, ChannelVideoView channelVideoView, Channel2 channel2, Epg epg, int i) {
        if ((i & 4) != 0) {
            epg = null;
        }
        // getClass throws NullPointerException at once when studioActivity is null, before the
        // pane is touched.
        studioActivity.getClass();
        channelVideoView.bindChannel(channel2, epg, new ItemLayoutTask(1, channelVideoView, studioActivity));
    }
}
