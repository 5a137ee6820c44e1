package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import app.backup.WatchEntry;
import app.channels.ChannelSortComparator;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.folder.VodNode;
import app.model2.Channel2;
import app.playback.CastLaunchTask;
import app.settings.Settings2;
import app.tasks.ChannelVideoView;
import app.text.StringChecks;
import app.ui.PipController;
import app.ui.SelectionList;
import app.ui.actions.ManageDialog;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.PlaylistFileProvider;
import app.core.UiHelper;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioActivity;

/**
 * Function0 that runs one of many small tasks by kind; first and second hold the two values that
 * the caller passed, in the order that it passed them.
 */
public final class DispatchTask3 implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public DispatchTask3(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public DispatchTask3(Object first, int kind) {
        this(first, kind, null);
    }

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        try {
            switch (this.kind) {
                case 1:
                    // Closing the multiple-selection sheet goes back to the quick menu.
                    ((QuickMenuBuilder) first).show();
                    return Unit.INSTANCE;
                case 11: {
                    // One element of a JSON array, by its token type.
                    JsonReader reader = (JsonReader) first;
                    JSONArray array = (JSONArray) second;
                    JsonToken token = reader.peek();
                    if (token == JsonToken.BOOLEAN) {
                        array.put(reader.nextBoolean());
                    } else if (token == JsonToken.NUMBER) {
                        array.put(reader.nextDouble());
                    } else if (token == JsonToken.NULL) {
                        reader.nextNull();
                        array.put(JSONObject.NULL);
                    } else {
                        array.put(reader.nextString());
                    }
                    return Unit.INSTANCE;
                }
                case 12:
                    ((StudioActivity) first).setSoundPane((ChannelVideoView) second);
                    return Unit.INSTANCE;
                case 13: {
                    // Restores a saved layout: the panes are replaced by the saved channels.
                    StudioActivity activity = (StudioActivity) first;
                    for (ChannelVideoView pane : new ArrayList<>(activity.panes)) {
                        activity.removePane(pane, false);
                    }
                    for (String channelId : StringChecks.split((String) second, new char[]{','}, 6)) {
                        Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channelSource, channelId);
                        if (channel != null) {
                            StudioActivity.addChannel(activity, channel, null, 6);
                        }
                    }
                    activity.refreshPanes();
                    return Unit.INSTANCE;
                }
                case 15: {
                    // One VOD bookmark of the "vsgst" list, in the order that ItemWriter kind 6
                    // packs it: title, subtitle, index, provider, season, episode, part, label,
                    // source address, rating label.
                    ArrayUnpacker unpacker = (ArrayUnpacker) first;
                    String title = unpacker.unpackString();
                    String subtitle = unpacker.unpackString();
                    int index = unpacker.builder.unpackInt();
                    int providerId = unpacker.builder.unpackInt();
                    int season = unpacker.builder.unpackInt();
                    int episode = unpacker.builder.unpackInt();
                    int part = unpacker.builder.unpackInt();
                    String label = unpacker.unpackString();
                    String sourceUrl = unpacker.unpackString();
                    String ratingLabel = unpacker.unpackString();
                    return new WatchEntry(title, subtitle, index, providerId, season, episode, part, label, sourceUrl, ratingLabel);
                }
                case 16: {
                    // Applies the selection: the chosen items and the others.
                    Function2 onConfirm = (Function2) first;
                    SelectionList list = (SelectionList) second;
                    ArrayList others = new ArrayList(list.items);
                    others.removeAll(list.selected);
                    onConfirm.invoke(new ArrayList(list.selected), others);
                    return Unit.INSTANCE;
                }
                case 17: {
                    // The picture-in-picture codec; a showing window restarts its channel with it.
                    PipController pip = (PipController) second;
                    Settings2.put(Settings2.EDITOR, Settings2.codecPref, (String) first);
                    Channel2 current = pip.getCurrentItem();
                    if (pip.isShowing() && current != null) {
                        pip.startPlayback(current);
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    // Casts the live channel of the playback state.
                    PlaybackState state = (PlaybackState) first;
                    CastLaunchTask task = new CastLaunchTask(new WeakReference(state.activity), (j5.g_2) second, state, state.channel.url);
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                    return Unit.INSTANCE;
                }
                case 24: {
                    // The channel manager filtered to hidden channels.
                    ManageDialog owner = (ManageDialog) first;
                    Activity activity = (Activity) second;
                    ArrayList hidden = new ArrayList();
                    for (Object item : EpgRepository.getProgramsForChannel(TaskScheduler.channels, null, false, 50)) {
                        if (((Channel2) item).hidden()) {
                            hidden.add(item);
                        }
                    }
                    Collections.sort(hidden, new ChannelSortComparator(3));
                    owner.showDialog(activity, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels) + "/"
                            + BaseApplication.AppAccess.get().getString(R.string.ch_manage_status_hidden), hidden);
                    return Unit.INSTANCE;
                }
                case 25: {
                    // After the context menu hid something, the item's category is loaded again.
                    VodNode item = (VodNode) second;
                    if (item != null && item.parent != null) {
                        ((PlainVodFragment) first).loadCategory(item.parent, false);
                    }
                    return Unit.INSTANCE;
                }
                case 14:
                    // A restore that succeeded is reported.
                    UiHelper.showMessage((Activity) second, BaseApplication.AppAccess.get().getString(R.string.action_complete), null);
                    return Unit.INSTANCE;
                case 26:
                    // Lists the playlist files in Downloads, off the calling thread.
                    return PlaylistFileProvider.scanDownloads((PlaylistFileProvider) first, (DelayedProgressDialog) second);
                default:
                    // Kinds 2, 4, 6, 7 and 23: their purpose is not seen from the callers.
                    return Unit.INSTANCE;
            }
        } catch (Exception e) {
            if (this.kind == 15 || this.kind == 11) {
                // A broken element ends the read of the whole list, as the reader's own errors do.
                throw new IllegalStateException(e);
            }
            NetworkUtils.reportException(e, null);
            return Unit.INSTANCE;
        }
    }
}
