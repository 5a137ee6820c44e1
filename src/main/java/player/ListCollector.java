/*
 * Runs one small action chosen by the id given at construction, applying the invoked argument to
 * the stored target. Callers pair each id with a target of the type that branch casts to, and a
 * mismatched pair fails with ClassCastException. PlayerEngineC.prepare uses id 0 to receive the
 * LibVLC instance and create its media player. The other branches update dialogs, menu items,
 * playlist sources and lists, or test a value. Branches 9 and 16 read JSON from a stream and close
 * their readers on both the normal and the failing path. Most branches return Unit, some return a
 * Boolean, and branch 5 can return null.
 */
package player;

import android.app.Activity;
import android.util.JsonReader;

import actions.PlaylistConfig;
import actions.SessionManager;

import app.util.ObjectUtils;

import app.collections.CollectionUtils;

import app.channels.PlaybackEvents;
import app.channels.Closeables;

import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import app.text.NumberParser;
import app.text.StringChecks;

import app.display.PlayerStatusChecker;

import app.folder.FolderBuilder;
import app.folder.VodNode;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import app.grid.GridPresenter;

import app.refs.CategoryHolder;

import app.http.HttpFetcher;

import app.iptv.EpgLoader;
import app.iptv.JsonActionHandler;
import app.iptv.M3uPlaylistSource;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.lang.Pair;
import kotlin.Unit;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.util2.MiscUtils;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import app.core3.TagParser;

import app.playback.BasePlayer;
import app.playback.PlaylistStore;

import app.providers.menu.ProviderMenu;

import app.settings.AppSettings;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import subtitle.SubtitleSource;

import app.tasks2.BottomSheet;
import app.tasks2.FutureShowSheet;
import app.tasks2.ManualSeekDialog;
import app.tasks2.ModalController;
import app.tasks2.MultiTask2;
import app.tasks2.QuickMenuBuilder;
import app.tasks2.ResultHandler;
import app.tasks2.SearchDialog;
import app.tasks2.ChannelNameComparator;
import app.tasks2.SourceLoader;
import app.units.UnitLabels;


public final class ListCollector implements Callback {
    /**
     * Selects the branch in invoke. Ids 0 to 20 each have their own branch; any other value, such
     * as 21 or -1, takes the provider-menu branch.
     */
    public final int id;
    /**
     * The object that the chosen branch casts and acts on; its type must match what that branch
     * expects.
     */
    public final Object target;

    public ListCollector(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    /**
     * invoke under the name that the guide uses for a chosen programme.
     */
    public final Object onShowSelected(Object show) {
        return invoke(show);
    }

    /**
     * invoke under the name used when a collected list is handed over.
     */
    public final Object collect(Object list) {
        return invoke(list);
    }

    // collect under the name that the provider's item filter hands its copy to.
    public final Object accept(Object list) {
        return invoke(list);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        // Id 0 stores the LibVLC it receives and creates a MediaPlayer only if none exists yet, so
        // a repeated call replaces libVlc but keeps the earlier player.
        if (i == 0) {
            Object obj2 = this.target;
            PlayerEngineC vlcPlayer = (PlayerEngineC) obj2;
            LibVLC it = (LibVLC) obj;
            vlcPlayer.libVlc = it;
            if (vlcPlayer.mediaPlayer == null) {
                MediaPlayer mediaPlayer = new MediaPlayer(vlcPlayer.libVlc);
                // Listener id 0 sends this player's VLC events back to the engine through
                // PlayerEventListener.onEvent.
                mediaPlayer.setEventListener(new PlayerEventListener(0, vlcPlayer));
                vlcPlayer.mediaPlayer = mediaPlayer;
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            Object obj3 = this.target;
            // Id 1 is true only when the pair's first string is strictly longer than the target
            // string: "abcd" against "abc" is true, while "abc" against "abc" is false.
            if (((String) ((Pair) obj).first).length() > ((String) obj3).length()) {
                return true;
            }
            return false;
        } else if (i == 2) {
            Object obj4 = this.target;
            ManualSeekDialog manualSeekDialog = (ManualSeekDialog) obj4;
            // Id 2 reloads the step from settings before the labels are redrawn.
            manualSeekDialog.baseSeconds = AppSettings.manualSeekStep.getInt();
            manualSeekDialog.updateLabels();
            return Unit.INSTANCE;
        } else if (i == 3) {
            Object obj5 = this.target;
            // Id 3 reaches the player through the loader's host and activity, and any null link on
            // that path throws NullPointerException.
            BasePlayer player = ((SourceLoader) obj5).host.activity.player;
            player.setActive(true);
            return Unit.INSTANCE;
        } else if (i == 4) {
            Object obj6 = this.target;
            BottomSheet.Item item = (BottomSheet.Item) obj;
            // Id 4 runs the optional callback first and then checks the item from the hideAdult
            // setting, which defaults to true.
            Function0<Unit> callback = ((QuickMenuBuilder) obj6).callback;
            if (callback != null) {
                callback.invoke();
            }
            item.setChecked(Settings2.hideAdult.getBoolean(true));
            return Unit.INSTANCE;
        } else if (i == 5) {
            Object obj7 = this.target;
            List resultList = (List) obj;
            SearchDialog searchDialog = (SearchDialog) obj7;
            // Id 5 marks the dialog for a reset and refreshes the description view, if one exists,
            // before showing the new results.
            searchDialog.pendingReset = true;
            SearchDialog.DialogViews dv = searchDialog.views;
            ShowDescriptionView showDescriptionView = dv.descriptionView;
            if (showDescriptionView != null) {
                showDescriptionView.update(false);
            }
            // Sorting works on this copy, so the list the caller passed in keeps its order.
            ArrayList itemsList = new ArrayList(resultList);
            // The list is sorted by channel name only when the setting is on (default true) and it
            // holds at least two items.
            if (Settings2.sortSearchResults.getBoolean(true) && itemsList.size() > 1) {
                CollectionUtils.sort(itemsList, new ChannelNameComparator());
            }
            GridPresenter gridPresenter = dv.results;
            if (gridPresenter != null) {
                gridPresenter.replaceItems(itemsList);
                return Unit.INSTANCE;
            }
            // Without a results grid nothing is shown, and null is returned instead of Unit.
            return null;
        } else if (i == 6) {
            // Id 6 presents the channel with the three optional arguments left null.
            ModalController.present$default((ModalController) this.target, (Channel) obj, null, null, null, 30);
            return Unit.INSTANCE;
        } else if (i == 7) {
            Object obj8 = this.target;
            // Id 7 opens a sheet for the programme, using the target as its Activity.
            new FutureShowSheet((Show) obj, (Activity) obj8).showSheet();
            return Unit.INSTANCE;
        } else if (i == 8) {
            M3uPlaylistSource source = (M3uPlaylistSource) this.target;
            Map map = (Map) obj;
            // Id 8 reads the playlist header tags. Archive support is set when any of the three
            // catch-up tags is present, even if its value cannot be parsed.
            source.archiveSupported = map.containsKey(TagParser.Tag.CATCHUP) || map.containsKey(TagParser.Tag.CATCHUP_DAYS)
                    || map.containsKey(TagParser.Tag.CATCHUP_TIME);
            if (map.containsKey(TagParser.Tag.CATCHUP_DAYS)) {
                // An unparseable value becomes 0, and days are multiplied by 24, so "7" gives 168.
                // When both tags are present, the CATCHUP_TIME assignment below runs later and
                // replaces this value.
                source.archiveDays = MiscUtils.parseIntOrDefault(0, (String) map.get(TagParser.Tag.CATCHUP_DAYS)) * 24;
            }
            if (map.containsKey(TagParser.Tag.CATCHUP_TIME)) {
                // the value is given in seconds
                source.archiveDays = MiscUtils.parseIntOrDefault(0, (String) map.get(TagParser.Tag.CATCHUP_TIME)) / 60 / 60;
            }
            source.epgUrl = (String) map.get(TagParser.Tag.URL_EPG);
            source.logoBase = (String) map.get(TagParser.Tag.URL_LOGO);
            // When URL_TVG is absent, map.get gives null, so epgUrl ends up null as well.
            String tvgUrl = (String) map.get(TagParser.Tag.URL_TVG);
            // a guide URL ending in .zip is left unset
            source.epgUrl = (tvgUrl == null || !StringChecks.endsWith(tvgUrl, ".zip", false))
                    ? (String) map.get(TagParser.Tag.URL_TVG) : null;
            return Unit.INSTANCE;
        } else if (i == 9) {
            Object obj9 = this.target;
            Channel2 channel = (Channel2) obj;
            Closeables.hiddenString(65751654334464L, UnitLabels.labels);
            // Id 9 loads the guide for a single channel. A null URL means there is nothing to
            // fetch, and the branch returns Unit without reading anything.
            String baseUrl = ((EpgLoader) obj9).buildEpgUrl(Collections.singletonList(channel));
            if (baseUrl != null) {
                Closeables.hiddenString(65712999628800L);
                BufferedReader openResponseReader = openReader(baseUrl);
                if (openResponseReader != null) {
                    try {
                        try {
                            // Each top-level key of the lenient JSON answer goes to a
                            // JsonActionHandler that holds both the loader and the channel.
                            JsonReader jsonReader = JsonReaders.lenientReader(openResponseReader);
                            try {
                                JsonReaders.eachKey(jsonReader, new JsonActionHandler(jsonReader, (EpgLoader) obj9, channel));
                            } catch (Throwable th) {
                                // On failure the JSON reader is closed with the original throwable
                                // attached and that throwable is rethrown; the outer handler then
                                // does the same for the response reader.
                                Closeables.closeFinally(jsonReader, th);
                                throw th;
                            }
                            // On success the inner reader is closed first, then the response
                            // reader.
                            jsonReader.close();
                        } catch (Throwable th) {
                            Closeables.closeFinally(openResponseReader, th);
                            throw th;
                        }
                        openResponseReader.close();
                    } catch (Throwable th) {
                        // Any failure, including a checked IOException, leaves invoke unchecked
                        // through sneakyThrow.
                        throw sneakyThrow(th);
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 10) {
            ((ResultHandler) this.target).invoke(Boolean.parseBoolean((String) obj));
            return Unit.INSTANCE;
        } else if (i == 11) {
            Object obj10 = this.target;
            ((Callback) obj10).invoke(SessionManager.current = PlaylistConfig.Parser.parse((String) obj));
            return Unit.INSTANCE;
        } else if (i == 12) {
            Object obj11 = this.target;
            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) obj11;
            // Id 12 matches a node whose position equals the entry's id.
            return ((VodNode) obj).position == entry.id;
        } else if (i == 13) {
            Object obj12 = this.target;
            // Id 13 tests whether the category value ends with the given text.
            return StringChecks.endsWith((String) ((CategoryHolder) obj12).value, (String) obj, false);
        } else if (i == 14) {
            PlayerMenu menu = (PlayerMenu) this.target;
            String path = (String) obj;
            VodPlayController.PlaybackInfo info = menu.playerState.info;
            // Id 14 replaces the subtitle source of the current playback info with one built from
            // the given path.
            info.subtitleSource = new SubtitleSource(path);
            return Unit.INSTANCE;
        } else if (i == 15) {
            Object obj13 = this.target;
            LinkedList recentNodes = (LinkedList) obj13;
            VodNode node = (VodNode) obj;
            // Id 15 keeps a recent list without duplicates: a node already present, by equals,
            // returns true and is not added again; a new node goes to the front and returns false.
            if (recentNodes.contains(node)) {
                return true;
            }
            recentNodes.addFirst(node);
            return false;
        } else if (i == 16) {
            Object obj14 = this.target;
            FolderBuilder folderBuilder = (FolderBuilder) obj14;
            Reader source = (Reader) obj;
            JsonReader reader4 = JsonReaders.lenientReader(source);
            Object result;
            try {
                try {
                    try {
                        // Id 16 feeds each array item of the lenient JSON to a MultiTask2 in mode
                        // 15, which builds the folder.
                        JsonReaders.eachItem(reader4, new MultiTask2(reader4, 15, folderBuilder));
                        result = Unit.INSTANCE;
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, reader4.toString());
                        result = folderBuilder.settings.messages.add("ERROR: " + e.getMessage() + " at " + reader4);
                    }
                } catch (Throwable th) {
                    // The reader is closed with the failure attached, and the failure is then
                    // rethrown unchecked below.
                    Closeables.closeFinally(reader4, th);
                    throw th;
                }
                reader4.close();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
            return result;
        } else if (i == 17) {
            Object obj15 = this.target;
            PlaybackEvents.Listener listener = (PlaybackEvents.Listener) obj;
            // Id 17 hands the checker's activity to the listener.
            listener.onActivityAttached(((PlayerStatusChecker) obj15).activity);
            return Unit.INSTANCE;
        } else if (i == 18) {
            ((ArrayList) this.target).add((Channel2) obj);
            return Unit.INSTANCE;
        } else if (i == 19) {
            Object obj16 = this.target;
            ((BottomSheet.Item) obj).setChecked(ObjectUtils.areEqual(((Channel2) obj16).id, AppSettings.selectedChannelId.getString()));
            return Unit.INSTANCE;
        } else if (i != 20) {
            ProviderMenu providerMenu = (ProviderMenu) this.target;
            String opt = (String) obj;
            Closeables.hiddenString(126972118171648L, UnitLabels.labels);
            // A numeric option schedules a MultiTask2 in mode 25 for the provider menu; any other
            // text rebuilds the menu with null.
            if (NumberParser.parseOrNull(opt) != null) {
                NetworkUtils.scheduleDefault(new MultiTask2(opt, 25, providerMenu));
            } else {
                providerMenu.populate(null);
            }
            return Unit.INSTANCE;
        } else {
            Object obj17 = this.target;
            BottomSheet.Item item = (BottomSheet.Item) obj;
            // Id 20 checks the item unless hidden is exactly Boolean.TRUE, so a null hidden value
            // counts as shown.
            item.setChecked(!ObjectUtils.areEqual(((Channel) obj17).meta().hidden, Boolean.TRUE));
            return Unit.INSTANCE;
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    /** The EPG answer's reader; a missing local file is thrown on unchecked, as the other failures. */
    private static BufferedReader openReader(String url) {
        try {
            return HttpFetcher.openReader(url, null, null, 14);
        } catch (java.io.FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original throwable is thrown unchanged
     * without being declared. The method never returns; its RuntimeException return type lets
     * callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
