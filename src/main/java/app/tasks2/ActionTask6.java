/*
 * Runs one of twenty-two small UI actions each time invoke is called, picked by the kind number
 * given at construction. The constructor stores a target and an arg, and dispatch casts them to
 * the two types the chosen method expects, so each kind must be paired with matching objects. Most
 * actions change settings, open screens or pass a value to a callback, and then return Unit; case
 * 11 instead returns whatever DownloadsImporter.run returns. Several actions do their work on the
 * calling thread and then post a follow-up runnable to the main handler from NetworkUtils.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import app.browse.BrowseMenuPresenter;
import app.browse.BasePresenter;
import app.channels.Catalog;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.PlaybackEvents;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.DownloadsImporter;
import app.core.NodeComparators;
import app.core.ProviderSettingsMenu;
import app.core.CaseInsensitiveComparator;
import app.core.LoadCategoriesRunnable;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core2.StoreLauncher;
import app.display.PlaybackState;
import app.epg.guide.GuideController;
import app.folder.VodNode;
import app.media.ExoPlaybackEngine;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.playback.PlaylistStore;
import app.playback.BasePlayer;
import player.ListCollector;
import app.playstate.Preference;
import app.settings.AppSettings;
import app.settings.ChannelSortDialog;
import app.settings.MenuState;
import app.tasks.DispatchTask;
import app.ui.LauncherPanel;
import app.ui.SelectionList;
import app.util.ObjectUtils;
import app.sequences.Sequences;
import kotlin.Unit;
import app.collections.EmptyLists;
import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.collections.CollectionUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.MainActivity2.ShowListTask;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Other classes build instances as deferred callbacks; for example RowFormatter kind 0 creates one
 * with kind 3 to open the player once the parental lock lets it run.
 */
public final class ActionTask6 implements Function0 {
    /**
     * Values 0 to 20 pick a named action in dispatch; any other value, negative ones included,
     * falls through to openFolder.
     */
    public final int kind;

    public final Object target;

    public final Object arg;

    /**
     * The parameter order is target, kind, arg, unlike the field order, so callers pass the kind
     * second.
     */
    public ActionTask6(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * If a kind is paired with objects of the wrong type, the cast here throws ClassCastException
     * before any action runs. Null objects pass the cast and fail only where they are later used.
     */
    private final Object dispatch() {
        switch (kind) {
            case 0:
                return restartSource((SourceLoader) this.target, (ExoPlaybackEngine) this.arg);
            case 1:
                return runDeferred((SourceLoader) this.target, (Function0) this.arg);
            case 2:
                return toggleSource((SourceLoader) this.target, (SourceLoader.Source) this.arg);
            case 3:
                return openPlayer((SourceLoader) this.target, (PlaybackState) this.arg);
            case 4:
                return selectProvider((PlaylistStore.PlaylistEntry) this.target, (Function0) this.arg);
            case 5:
                return selectProviders((HashSet<?>) this.target, (QuickMenuBuilder) this.arg);
            case 6:
                return showRadio((RadioPlayerWidget) this.target, (Channel2) this.arg);
            case 7:
                return collect((ListCollector) this.target, (CopyOnWriteArrayList) this.arg);
            case 8:
                return showDescription((SearchDialog) this.target, this.arg);
            case 9:
                return selectShow((BrowseMenuPresenter) this.target, (Show) this.arg);
            case 10:
                return openChannel((GuideController) this.target, (Channel) this.arg);
            case 11:
                return DownloadsImporter.run((MenuState) this.target, (DelayedProgressDialog) this.arg);
            case 12:
                return loadCategories((ProviderSettingsMenu) this.target, (DelayedProgressDialog) this.arg);
            case 13:
                return openTelegram((String) this.target, (Activity) this.arg);
            case 14:
                return notifyListener((Callback) this.target, (PlaybackEvents.Listener) this.arg);
            case 15:
                return loadRadioChannels((DelayedProgressDialog) this.target, (MainActivity2) this.arg);
            case 16:
                return openStore((MainActivity2) this.target, (String) this.arg);
            case 17:
                return resetOverride((LauncherPanel.ItemOverride) this.target, (ChannelSortDialog) this.arg);
            case 18:
                return restoreSelection((SelectionList) this.target, (Function2) this.arg);
            case 19:
                return notifyChannel((Callback) this.target, (Channel) this.arg);
            case 20:
                return showChannelOptions((Channel2) this.target, (Activity) this.arg);
            default:
                return openFolder((Activity) this.target, (VodNode) this.arg);
        }
    }

    /**
     * Flips the tunnelling setting of the current channel taken from loader.state and queues a
     * rebuild of the player. The setting is changed and its save requested before the rebuild task
     * is queued.
     */
    private Object restartSource(SourceLoader loader, ExoPlaybackEngine engine) {
        PlaybackState state = loader.state;
        ChannelInfo info = state.channel.settings();
        // Tunnelling is switched: on when the engine runs without it, else cleared to null.
        info.tunneling = !engine.tunnelingEnabled ? Boolean.TRUE : null;
        // The changed channel settings are saved through the throttle.
        TaskScheduler.channelCache.persistThrottle.request();
        // The player is made again, and the old one is stopped once the new one is handed over.
        BasePlayer.Events.addEventTask(1, state, new PlayerReadyAction(loader, 1));
        return Unit.INSTANCE;
    }

    /**
     * The action is not run here; it is wrapped in a DeferredTask of kind 1 and handed to
     * loader.execute.
     */
    private Object runDeferred(SourceLoader loader, Function0 action) {
        loader.execute(new DeferredTask(loader, 1, action));
        return Unit.INSTANCE;
    }

    /**
     * Flips one source key in the hidden-sources setting: a key already in the saved list is
     * removed, otherwise it is appended. For saved keys [a, b], key b stores "a" and key c stores
     * "a,b,c".
     */
    private Object toggleSource(SourceLoader loader, SourceLoader.Source source) {
        List saved = SourceLoader.savedKeys();
        // Edits happen on this new ArrayList, so the list from savedKeys is left as it was.
        // remove(Object) drops only the first match, so a key stored twice is still present once
        // afterwards.
        ArrayList keys = new ArrayList<>(saved);
        String key = source.key;
        if (keys.contains(key)) {
            keys.remove(key);
        } else {
            keys.add(key);
        }
        AppSettings.hiddenSources.set(ListUtils.joinToString(keys, ",", null, null, null, 62));
        return Unit.INSTANCE;
    }

    /**
     * The activity stored in the playback state is the host passed to loader.open.
     */
    private Object openPlayer(SourceLoader loader, PlaybackState state) {
        PlayerActivity activity = state.activity;
        loader.open(activity);
        return Unit.INSTANCE;
    }

    /**
     * Makes this playlist entry the only selected provider by storing its id alone, then
     * invalidates the channel cache and reloads the catalog. The optional action runs last, after
     * both.
     */
    private Object selectProvider(PlaylistStore.PlaylistEntry entry, Function0 action) {
        AppSettings.selectedProviders.set(entry.id);
        ChannelCache.invalidate();
        Catalog.reload();
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * An empty set leaves the stored selection, the cache and the catalog untouched, and skips the
     * callback. Otherwise the ids are joined with commas in the set's iteration order, which a
     * HashSet does not fix, so {3, 7} may be stored as "3,7" or as "7,3".
     */
    private Object selectProviders(HashSet<?> set, QuickMenuBuilder builder) {
        if (!set.isEmpty()) {
            List list = ListUtils.toList(set);
            AppSettings.selectedProviders.set(ListUtils.joinToString(list, ",", null, null, null, 62));
            ChannelCache.invalidate();
            Catalog.reload();
            // The callback comes from the QuickMenuBuilder that offered the choice, and it may be
            // null.
            Function0<Unit> callback = builder.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the radio widget's title to the channel's display name and its subtitle to a label
     * taken from UnitLabels.labels. It then queues a DispatchTask of kind 6, for this channel and
     * widget, through NetworkUtils.runOnUi.
     */
    private Object showRadio(RadioPlayerWidget widget, Channel2 channel) {
        String[] strings = UnitLabels.labels;
        widget.views.title.setText(channel.displayName());
        widget.views.subtitle.setText(Closeables.hiddenString(134007274602496L, strings));
        NetworkUtils.runOnUi(new DispatchTask(channel, widget, 6));
        return Unit.INSTANCE;
    }

    private Object collect(ListCollector collector, CopyOnWriteArrayList list) {
        collector.collect(list);
        return Unit.INSTANCE;
    }

    /**
     * The binding may have no description view; in that case nothing is bound and the call does
     * nothing.
     */
    private Object showDescription(SearchDialog dialog, Object value) {
        ShowDescriptionView view = dialog.binding.descriptionView;
        if (view != null) {
            ShowDescriptionView.bind(view, value, null, 14);
        }
        return Unit.INSTANCE;
    }

    /**
     * Treats the presenter as a BasePresenter and passes the show to its onGroupClick handler.
     */
    private Object selectShow(BrowseMenuPresenter presenter, Show show) {
        BasePresenter base = presenter;
        base.onGroupClick.invoke(show);
        return Unit.INSTANCE;
    }

    /**
     * When showDialog returns true, nothing more happens here, and GuideTask kind 4 has been
     * handed to it. Only on false does the controller play the channel directly, with a null
     * second argument.
     */
    private Object openChannel(GuideController controller, Channel channel) {
        if (!ActionDialog.showDialog(20, controller.activity, null, new GuideTask(4, controller), channel)) {
            controller.play(channel, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Collects the category title of each channel in the provider session, skipping channels with
     * no category or a null title. It then removes duplicates and sorts case-insensitively; for
     * titles Sports, news, Sports the result is [news, Sports].
     */
    private Object loadCategories(ProviderSettingsMenu menu, DelayedProgressDialog dialog) {
        BaseProvider provider = menu.source.session;
        Iterable iterable = provider.getChannels();
        ArrayList list = new ArrayList<>();
        for (Channel2 channel : (Iterable<Channel2>) iterable) {
            Channel parent = channel.category;
            String category;
            if (parent != null) {
                category = parent.title;
            } else {
                category = null;
            }
            if (category != null) {
                list.add(category);
            }
        }
        List categories = ListUtils.sortedWith(ListUtils.toList(ListUtils.toSet(list)), new CaseInsensitiveComparator<>());
        // The progress dialog is closed before the runnable that shows the categories is queued.
        dialog.finish();
        // A non-positive delay posts immediately
        long longValue = Integer.valueOf(-1).longValue();
        LoadCategoriesRunnable runnable = new LoadCategoriesRunnable(menu, categories);
        // With the value -1 above, only the post branch is taken and postDelayed is not reached.
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(runnable);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(runnable, longValue);
        }
        return Unit.INSTANCE;
    }

    /**
     * On a TV device the t.me link opens through CustomTabOpener with no package check. On other
     * devices the Telegram package is looked up first. getPackageInfo throws when the package is
     * absent, and that exception ends in the same toast as any exception thrown by startActivity.
     */
    private Object openTelegram(String name, Activity activity) {
        Uri uri = Uri.parse("https://t.me/".concat(name));
        if (DeviceInfo.isTv()) {
            new CustomTabOpener(null, uri.toString(), false).show(activity);
        } else {
            PackageManager packageManager = activity.getPackageManager();
            try {
                packageManager.getPackageInfo("org.telegram.messenger", 1);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                UiHelper.showToast(activity, "Telegram not installed", null);
            }
        }
        return Unit.INSTANCE;
    }

    private Object notifyListener(Callback callback, PlaybackEvents.Listener listener) {
        callback.invoke(listener);
        return Unit.INSTANCE;
    }

    /**
     * A channel counts as radio when its "type" attribute equals "radio" or, if it doesn't, when
     * its category's type is CategoryType.Radio. A repository that isn't ready gives an empty
     * list. That list is still posted, so ShowListTask receives the dialog in both cases.
     */
    private Object loadRadioChannels(DelayedProgressDialog dialog, MainActivity2 activity) {
        EpgRepository repository = TaskScheduler.channelSource;
        List channels;
        if (!repository.ready) {
            channels = EmptyLists.INSTANCE;
        } else {
            Iterable all = EpgRepository.getProgramsForChannel(repository, null, false, 59);
            ArrayList radio = new ArrayList<>();
            for (Object item : all) {
                Channel2 channel = (Channel2) item;
                if (!ObjectUtils.areEqual(channel.getAttribute("type"), "radio")) {
                    Channel parent = channel.category;
                    if ((parent != null ? parent.type : null) != CategoryType.Radio) {
                        continue;
                    }
                }
                radio.add(item);
            }
            // The filtered channels are put in order by NodeComparators.sort, with a null second
            // argument, and then copied into a list.
            channels = ListUtils.toList(NodeComparators.sort(radio, null));
        }
        // A non-positive delay posts immediately
        long longValue = Integer.valueOf(-1).longValue();
        ShowListTask task = new ShowListTask(dialog, channels, activity);
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, longValue);
        }
        return Unit.INSTANCE;
    }

    /**
     * The store string sets two flags: "pm" sets only the first, "hwi" sets only the second, and
     * any other value leaves both false.
     */
    private Object openStore(d1.k_2 host, String store) {
        StoreLauncher.launch(host.requireContext(), null, ObjectUtils.areEqual(store, "pm"), ObjectUtils.areEqual(store, "hwi"), 114);
        return Unit.INSTANCE;
    }

    /**
     * Setting order and enabled to null drops this item's overrides. The dialog receives the
     * updated override before it refreshes.
     */
    private Object resetOverride(LauncherPanel.ItemOverride override, ChannelSortDialog dialog) {
        override.order = null;
        override.enabled = null;
        dialog.update(override);
        dialog.refresh();
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the selection from the current items. The previous list is taken from the selected
     * set before that set is cleared. Each item that ListFilter kind 7 accepts with that list is
     * then added back in items order, so the LinkedHashSet now iterates in list order. Last, an
     * UpdateRunnable carrying the given function is posted to the main handler.
     */
    private Object restoreSelection(SelectionList list, Function2 function) {
        LinkedHashSet selected = list.selected;
        List previous = ListUtils.toList(selected);
        selected.clear();
        List items = list.items;
        CollectionUtils.addAll(selected, Sequences.filter(new LazyIterable(items), new ListFilter(7, previous)));
        // A non-positive delay posts immediately
        long longValue = Integer.valueOf(-1).longValue();
        SelectionList.UpdateRunnable runnable = new SelectionList.UpdateRunnable(list, function);
        if (longValue <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(runnable);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(runnable, longValue);
        }
        return Unit.INSTANCE;
    }

    private Object notifyChannel(Callback callback, Channel channel) {
        callback.invoke(channel);
        return Unit.INSTANCE;
    }

    /**
     * Passes the channel id, together with the first, second and third channel preferences in that
     * order, to LauncherHelpers.toggleSelection.
     */
    private Object showChannelOptions(Channel2 channel, Activity activity) {
        String id = channel.id;
        List list = Arrays.asList(new Preference[]{AppSettings.firstChannelPreference, AppSettings.secondChannelPreference, AppSettings.thirdChannelPreference});
        LauncherPanel.LauncherHelpers.toggleSelection(activity, id, list);
        return Unit.INSTANCE;
    }

    /**
     * Runs for every kind outside 0 to 20; it shows a group prompt for the node, using
     * TaskScheduler.sorter.
     */
    private Object openFolder(Activity activity, VodNode node) {
        CategoryManager.showGroupPrompt(TaskScheduler.sorter, activity, node, 16);
        return Unit.INSTANCE;
    }

    /**
     * Runs the chosen action synchronously on the caller's thread; any work that action posts to
     * the main handler runs later.
     */
    @Override // ua.Action
    public final Object invoke() {
        return dispatch();
    }

    /** The same as invoke, under the name that the callers use. */
    public final Object b() {
        return invoke();
    }
}
