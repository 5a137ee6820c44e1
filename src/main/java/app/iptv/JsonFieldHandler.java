/*
 * Holds many small callbacks in one class: mode picks the behaviour, and the three untyped fields
 * change type per mode. Modes 0, 1 and 3 handle one key of a JSON object and must consume exactly
 * that key's value from the shared reader. Modes 2, 4 and 5 pass a dialog's string result to
 * account or backup actions. Mode 6 and the default handle renaming and applying playlist
 * providers. A wrong pairing of mode and field types fails with ClassCastException when the
 * callback runs.
 */
package app.iptv;

import app.ui.actions.RefreshProvidersTaskA;

import android.app.Activity;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import actions.AccountDevicesMenu;
import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.folder.FolderBuilder;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.Settings2;
import app.streams.SourceFormat;
import app.tasks2.ApplyProviderDialog;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.JsonItemCallback;
import app.ui.actions.DialogActionTask;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.TaskRunner;
import app.units.UnitLabels;

import app.util.ObjectUtils;

import app.serial.StringUtils;

import app.text.StringChecks;

import kotlin.Unit;

import app.collections.EmptyLists;
import app.collections.ListUtils;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.functions.Callback;

import app.refs.CategoryHolder;

public final class JsonFieldHandler implements Callback {
    /**
     * 0 movie details, 1 guide shows for a stream, 2 password change, 3 folder item fields, 4
     * backup result, 5 backup password, 6 provider rename; any other value applies a chosen
     * provider.
     */
    public final int mode;
    /**
     * Untyped on purpose: each case casts these to the types it needs.
     */
    public final Object $reader;
    public final Object $state;
    public final Object $target;

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    PortalApi.VodInfo movie = (PortalApi.VodInfo) this.$state;
                    JsonReader reader = (JsonReader) this.$reader;
                    PortalApi apiInstance = (PortalApi) this.$target;
                    String key = (String) obj;
                    // "info" and "movie_data" both go to MovieInfoParser on the same movie object.
                    // Only "info" also gets the PortalApi instance.
                    if (ObjectUtils.areEqual(key, "info")) {
                        JsonReaders.readObjectFields(reader, new MovieInfoParser(movie, reader, apiInstance, key));
                    } else if (ObjectUtils.areEqual(key, "movie_data")) {
                        JsonReaders.readObjectFields(reader, new MovieInfoParser(movie, reader, key));
                    } else {
                        reader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // In this mode each key is a stream id, and its value is an array of shows for
                    // that stream.
                    String streamId = (String) obj;
                    Closeables.hiddenString(65777424138240L, UnitLabels.labels);
                    LinkedHashMap channelMap = (LinkedHashMap) this.$state;
                    JsonReader reader = (JsonReader) this.$reader;
                    // Ids that are not in the map give null, and their array is then read and
                    // thrown away.
                    Channel2 channel = (Channel2) channelMap.get(streamId);
                    Collection shows;
                    readShows:
                    {
                        try {
                            // Input that ends on peek gives an empty show list instead of an
                            // error.
                            reader.peek();
                        } catch (EOFException e) {
                            shows = EmptyLists.INSTANCE;
                            break readShows;
                        }
                        ArrayList list = new ArrayList<>();
                        shows = list;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Each element is skipped when the channel is unknown, so the array is
                            // still consumed in full and the reader stays aligned.
                            if (channel == null) {
                                reader.skipValue();
                            } else {
                                list.add(EpgLoader.parseShow(channel, reader));
                            }
                        }
                        reader.endArray();
                    }
                    // parseShow may yield null entries, and these are dropped before the listener
                    // is called.
                    ArrayList finalList = ListUtils.filterNotNull(shows);
                    // The listener hears only about known channels with at least one parsed show.
                    if (channel != null && !finalList.isEmpty()) {
                        ((EpgLoader) this.$target).listener.onLoaded(channel, finalList);
                    }
                    return Unit.INSTANCE;
                }
                case 2:
                    Closeables.hiddenString(6541235191808L, UnitLabels.labels);
                    ((AccountDevicesMenu) this.$reader).changePassword(StringUtils.emptyToNull((String) obj), (String) this.$state, (String) this.$target);
                    return Unit.INSTANCE;
                case 3: {
                    FolderBuilder folderBuilder = (FolderBuilder) this.$state;
                    JsonReader reader = (JsonReader) this.$reader;
                    FolderBuilder.NamedItem namedItem = (FolderBuilder.NamedItem) this.$target;
                    // A null result means the key is ignored with no further read in this method.
                    String field = FolderBuilder.resolveLocalized((String) obj, reader);
                    if (field == null) {
                        return Unit.INSTANCE;
                    }
                    switch (field) {
                        case "runtime_attr_url":
                            // readStringValue gets folderBuilder.tags, so it depends on what the
                            // "base64" field set earlier in the same input.
                            namedItem.runtimeAttrUrl = JsonReaders.readStringValue(reader, field, folderBuilder.tags);
                            break;
                        case "source_format":
                            namedItem.sourceFormat = SourceFormat.FormatNormalizer.normalize(JsonReaders.readStringValue(reader, field, folderBuilder.tags));
                            break;
                        case "tv_show":
                            namedItem.tvShow = JsonReaders.readBoolean(reader);
                            break;
                        case "name":
                            namedItem.name = JsonReaders.readStringValue(reader, field, folderBuilder.tags);
                            break;
                        case "drmdata":
                            namedItem.drmData = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, field, folderBuilder.tags));
                            break;
                        case "base64":
                            // The comma-separated list replaces the tags held on folderBuilder.
                            // Only fields read after this key see the new set, so key order in the
                            // input matters.
                            folderBuilder.tags = ListUtils.toSet(StringChecks.split(reader.nextString(), new char[]{','}, 6));
                            break;
                        case "info": {
                            FolderBuilder.MovieInfo movieInfo = new FolderBuilder.MovieInfo();
                            // The nested object fills a fresh MovieInfo, which is attached only
                            // after it has been fully read.
                            JsonReaders.readObjectFields(reader, new JsonDispatcher(folderBuilder, reader, movieInfo, 11));
                            namedItem.info = movieInfo;
                            break;
                        }
                        case "drmkey":
                            namedItem.drmKey = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, field, folderBuilder.tags));
                            break;
                        case "seasons": {
                            // A fresh counter is made for each seasons array, so numbering does
                            // not carry over between items.
                            CategoryHolder seasonCounter = new CategoryHolder();
                            namedItem.seasons = JsonReaders.readArray(reader, new JsonItemCallback(reader, seasonCounter, folderBuilder, 5));
                            break;
                        }
                        case "headers":
                            namedItem.headers = TagParser.Companion.readHeaders(reader, field, folderBuilder.tags);
                            break;
                        case "category": {
                            // The category is either an object, handled by MultiFunction, or a
                            // plain string, which is stored trimmed.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.BEGIN_OBJECT) {
                                JsonReaders.readObjectFields(reader, new MultiFunction(folderBuilder, reader, namedItem, 8));
                                break;
                            }
                            namedItem.category = StringChecks.trim(reader.nextString()).toString();
                            break;
                        }
                        case "drm":
                            namedItem.drm = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, field, folderBuilder.tags));
                            break;
                        case "video":
                            // Unlike drm, drmkey and drmdata, an empty video value stays as an
                            // empty string, not null.
                            namedItem.video = StringChecks.trim(JsonReaders.readStringValue(reader, field, folderBuilder.tags)).toString();
                            break;
                        // Unknown fields are skipped whole, so the next key read stays aligned.
                        default:
                            reader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                case 4:
                    ((BackupMenu) this.$reader).postResultTask((Activity) this.$state, (String) obj, (DelayedProgressDialog) this.$target);
                    return Unit.INSTANCE;
                case 5: {
                    BackupMenu menu = (BackupMenu) this.$reader;
                    Activity activity = (Activity) this.$state;
                    BackupOptions options = (BackupOptions) this.$target;
                    // An empty or cancelled entry asks the user again instead of going on without
                    // a password.
                    String password = StringUtils.emptyToNull((String) obj);
                    if (password == null) {
                        menu.promptPasswordProtection(activity, options);
                    } else {
                        options.password = password;
                        // The password is stored on the options before the task that receives them
                        // is scheduled.
                        DelayedProgressDialog dialog = new DelayedProgressDialog(activity, 10L);
                        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ActionDispatcher(options, dialog, activity, menu, 5));
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.$reader;
                    Activity activity = (Activity) this.$state;
                    ProvidersDialog dialog = (ProvidersDialog) this.$target;
                    String title = (String) obj;
                    Closeables.hiddenString(124154619625472L, UnitLabels.labels);
                    // A blank or unchanged title leaves the entry as it is, and nothing is saved
                    // or refreshed.
                    if (StringChecks.isBlank(title) || title.equals(entry.title)) {
                        return Unit.INSTANCE;
                    }
                    entry.title = title;
                    PlaylistStore.INSTANCE.updateItem(entry, Settings2.Companion.get());
                    // The delay is fixed at -1, so the refresh is posted at once to the Handler
                    // held by NetworkUtils.sharedLogger.
                    long delay = -1L;
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(new RefreshProvidersTaskA(dialog));
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(new RefreshProvidersTaskA(dialog), delay);
                    }
                    // Only enabled entries are applied again after renaming. Disabled ones are
                    // just saved.
                    if (!entry.enabled) {
                        return Unit.INSTANCE;
                    }
                    new ApplyProviderDialog(entry, null, new TaskRunner(1, dialog), 6).onShow(activity);
                    return Unit.INSTANCE;
                }
                default: {
                    Provider provider = (Provider) this.$reader;
                    Activity activity = (Activity) this.$state;
                    ProvidersDialog dialog = (ProvidersDialog) this.$target;
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) obj;
                    Closeables.hiddenString(125125282234368L, UnitLabels.labels);
                    // The provider comes from the fields, and the entry chosen by the user is the
                    // argument.
                    new ApplyProviderDialog(entry, provider, new DialogActionTask(dialog, 2), 2).onShow(activity);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Stores the arguments as state, reader, target, in the order given.
     */
    public JsonFieldHandler(Object state, JsonReader reader, Object target, int mode) {
        this.mode = mode;
        this.$state = state;
        this.$reader = reader;
        this.$target = target;
    }

    /**
     * Same fields as the other constructor, but the first argument becomes $reader. Callers must
     * match the order their mode casts to.
     */
    public JsonFieldHandler(Object reader, Object state, Object target, int mode) {
        this.mode = mode;
        this.$reader = reader;
        this.$state = state;
        this.$target = target;
    }

    // Rethrows checked exceptions from JsonReader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
