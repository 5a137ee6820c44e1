package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import appnovatica.tv.R;

import app.channels.AppInitializer;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.core.DeviceInfo;
import app.core.UiHelper;

import app.core2.NetworkUtils;

import app.epg2.Epg;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.playback.CategoryType;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.serial.StringUtils;

import app.settings.AppSettings;
import app.settings.Settings2;

import app.tasks.ControlClickListener;

import app.tasks2.ActionTask2;
import app.tasks2.ControllerCallback;
import app.tasks2.ModalController;

import app.ui.BaseFragment;
import app.ui.Bread;

import kotlin.jvm.internal.Intrinsics;

import player.VideoPlayer;

import java.util.Map;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;

public final class LiveFragment extends BaseFragment {
    public ListWDesc listHolder;
    public ModalController playbackController;
    public kotlin.jvm.functions.Function0<? extends app.lang.Pair<? extends Channel, Channel2>> channelSupplier;
    public app.lang.Pair<? extends Channel, Channel2> pendingChannel;
    public SurfaceView surfaceView;
    public ViewGroup mediaHolder;
    public VideoPlayer player;

    @Override
    public final void E() {
        super.E();
        ModalController relay = playbackController;
        if (relay == null) {
            kotlin.jvm.functions.Function0 supplier = channelSupplier;
            app.lang.Pair pair;
            resolve:
            {
                if (supplier != null) {
                    pair = (app.lang.Pair) supplier.invoke();
                } else {
                    if (relay != null) {
                        app.lang.Pair current = relay.current;
                        if (current != null) {
                            Channel currentCategory = (Channel) current.first;
                            if (currentCategory != null && currentCategory.type == CategoryType.Adult) {
                                if (!Settings2.isAdultAllowed()) {
                                    pair = null;
                                    break resolve;
                                }
                            }
                        }
                    }
                    Activity activity = g();
                    Intent intent;
                    Bread bread;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        bread = (Bread) intent.getParcelableExtra("bread");
                    } else {
                        bread = null;
                    }
                    if (bread != null) {
                        Channel breadCategory = bread.getCategory();
                        Channel2 breadChannel = EpgRepository.findProgramById(TaskScheduler.channelSource, bread.channelId);
                        if (breadCategory != null && breadChannel != null) {
                            pair = new app.lang.Pair<>(breadCategory, breadChannel);
                            break resolve;
                        }
                    }
                    Channel savedCategory;
                    if (StringUtils.parseLongOrNull(AppInitializer.readSetting(TaskScheduler.loader, "126")) != null
                            && (savedCategory = EpgRepository.findChannel(
                                    TaskScheduler.channelSource, null, AppInitializer.getSetting("126"), 1)) != null) {
                        pair = new app.lang.Pair<>(savedCategory, null);
                    } else {
                        ConfigRegistry registry = ConfigRegistry.instance;
                        CacheEntry entry = ConfigLoader.load(registry, null);
                        EpgRepository repo = TaskScheduler.channelSource;
                        Map<String, String> params;
                        String channelId;
                        if (entry != null && (params = entry.params) != null) {
                            channelId = params.get("channel");
                        } else {
                            channelId = null;
                        }
                        Channel2 channel = EpgRepository.findProgramById(repo, channelId);
                        String categoryId;
                        if (entry != null && (params = entry.params) != null) {
                            categoryId = params.get("category");
                        } else {
                            categoryId = null;
                        }
                        Channel category = EpgRepository.findChannel(repo, categoryId, null, 2);
                        if (category == null) {
                            category = channel != null ? channel.category : null;
                        }
                        if ((int) Settings2.autoStartChannel.getLong(true) >= 0 && category != null && channel != null) {
                            pair = new app.lang.Pair<>(category, channel);
                        } else {
                            pair = null;
                        }
                    }
                }
            }

            d1.q_2 host = L();

            ListWDesc listWDesc = listHolder;
            if (listWDesc == null) {
                listWDesc = null;
            }

            Channel category = pair != null ? (Channel) pair.first : null;
            Channel2 channel = pair != null ? (Channel2) pair.second : null;

            playbackController = new ModalController(host, listWDesc, false, category, null, channel,
                    new LiveActionHandler(this, 0, host), new ScheduleLauncher(host), null, true);
            return;
        }

        ConfigRegistry registry = ConfigRegistry.instance;
        CacheEntry entry = ConfigLoader.load(registry, null);
        EpgRepository repo = TaskScheduler.channelSource;
        Map<String, String> params;
        String channelId;
        if (entry != null && (params = entry.params) != null) {
            channelId = params.get("channel");
        } else {
            channelId = null;
        }
        Channel2 channel = EpgRepository.findProgramById(repo, channelId);
        String categoryId;
        if (entry != null && (params = entry.params) != null) {
            categoryId = params.get("category");
        } else {
            categoryId = null;
        }
        Channel category = EpgRepository.findChannel(repo, categoryId, null, 2);

        if (category == null) {
            category = channel != null ? channel.category : null;
        }

        String type;
        if (entry != null && (params = entry.params) != null) {
            type = params.get("type");
        } else {
            type = null;
        }
        Epg epgEntry = null;
        if (Intrinsics.areEqual(type, "archive")) {
            epgEntry = entry.epg;
        }

        ModalController ctrl = playbackController;
        if (ctrl != null) {
            ctrl.pendingSelection = null;
            Channel cat = category != null ? category : (Channel) ctrl.current.first;
            Channel2 ch = epgEntry != null ? channel : (channel != null ? null : (Channel2) ctrl.current.second);
            Object epg = epgEntry != null ? new Show(epgEntry) : channel;
            ModalController.open(ctrl, cat, ch, epg, new ControllerCallback(ctrl, 0), 8);
        }

        if (channel != null) {
            startPlayback(category, channel);
        }
    }

    @Override
    public final void H() {
        VideoPlayer vp = this.player;
        if (vp != null) {
            vp.reload();
        }
        K = true;
    }

    @Override
    public final String getLogTag() {
        return "live";
    }

    @Override
    public final int getLayoutRes() {
        return UiHelper.isMainFlagSet(g()) ? R.layout.live_screen_vert : R.layout.live_screen;
    }

    @Override
    public final boolean isOverlay() {
        if (!DeviceInfo.isPhone()) {
            ModalController relay = this.playbackController;
            if (relay != null && ModalController.back(relay, true, 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the stream address that the provider gave for a channel in the fragment's player, on
     * the main thread, unless another channel was picked in the meantime.
     */
    public static final class UpdateRunnable implements Runnable {
        public final LiveFragment fragment;
        public final Channel category;
        public final Channel2 channel;
        public final String url;

        public UpdateRunnable(LiveFragment fragment, Channel category, Channel2 channel, String url) {
            this.fragment = fragment;
            this.category = category;
            this.channel = channel;
            this.url = url;
        }

        @Override
        public final void run() {
            VideoPlayer vp = this.fragment.player;
            app.lang.Pair<? extends Channel, Channel2> pending = this.fragment.pendingChannel;
            if (vp == null || pending != null && pending.second != this.channel) {
                return;
            }
            try {
                vp.open(this.url, this.channel);
            } catch (Exception e) {
                app.core2.NetworkUtils.reportException(e, null);
                return;
            }
            if (this.fragment.surfaceView != null) {
                this.fragment.surfaceView.setAlpha(1f);
            }
        }
    }

    public final void startPlayback(Channel category, Channel2 channel) {
        VideoPlayer vp = this.player;

        if (vp != null) {
            vp.reload();
        }

        if (surfaceView != null) {
            surfaceView.setAlpha(0f);
        }

        NetworkUtils.scheduleDefault(new ActionTask2(channel, this, category, 11));

    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.z(inflater, container, savedInstanceState);
        listHolder = view.findViewById(R.id.list_holder);
        ViewGroup mediaHolderView = null;
        if (!DeviceInfo.isPhone() && AppSettings.mediaPreview.isOn()) {
            mediaHolderView = view.findViewById(R.id.media_holder);
            mediaHolder = mediaHolderView;
        }
        if (mediaHolderView != null) {
            surfaceView = new SurfaceView(i());
            surfaceView.setZOrderMediaOverlay(true);
            surfaceView.setClickable(true);
            surfaceView.setOnClickListener(new ControlClickListener(7, this));
            mediaHolderView.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1, 17));
        }
        return view;
    }
}
