/*
 * Packs nine unrelated one-argument callbacks into one Callback class. kind picks the branch in
 * invoke, and first and second hold two captured values that each branch casts to its own types.
 * The branches read JSON object fields into a channel record, a tag map or a channel sink. Others
 * pick later episodes of a series, filter channel names by prefix and suffix, set a channel's
 * program group, schedule a providers-dialog task, tick a settings menu item, or forward an error
 * to a playback listener. Any throwable raised inside a branch, checked ones included, leaves
 * invoke unwrapped.
 */
package app.iptv;

import android.app.Activity;
import android.util.JsonReader;
import android.util.JsonToken;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.core.ProviderSettingsMenu;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.epg2.Epg;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.Channel2;
import app.util.ObjectUtils;
import app.m3u.GroupInfo;
import app.playlist.ChannelParser;
import pf.ChannelSink;
import app.tasks2.BottomSheet;
import app.tasks2.CustomTabOpener;
import app.tasks2.DispatchTask;
import app.tasks2.MultiActionTask;
import app.text.StringChecks;
import app.ui.actions.ProvidersDialog;
import app.units.UnitLabels;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PrefixFilter implements Callback {

    /**
     * kind must match the types stored in first and second; a mismatch shows up only as a
     * ClassCastException when invoke runs. Any kind outside 0 to 7 falls to the default branch,
     * which expects two strings and a listener.
     */
    public PrefixFilter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 0 callback that reads fields from jsonReader into entry; the key argument is
     * not stored.
     */
    public PrefixFilter(ToggleItem.ChannelRecord entry, JsonReader jsonReader, String key) {
        this.kind = 0;
        this.first = entry;
        this.second = jsonReader;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            String[] labels = UnitLabels.labels;
            switch (this.kind) {
                case 0: {
                    ToggleItem.ChannelRecord entry = (ToggleItem.ChannelRecord) this.first;
                    JsonReader jsonReader = (JsonReader) this.second;
                    String next = (String) arg;
                    Closeables.hiddenString(77098957930496L, labels);
                    // The hash code cheaply picks a candidate branch, and the equals check in that
                    // branch confirms the name. Any name that matches no branch has its value
                    // skipped, so the reader is left at the next field.
                    int hashCode = next.hashCode();
                    if (hashCode != 3355) {
                        if (hashCode != 1721951965) {
                            if (hashCode == 1721952375 && next.equals(Closeables.hiddenString(77120432766976L, labels))) {
                                String text = jsonReader.nextString();
                                Closeables.hiddenString(77270756622336L, labels);
                                Closeables.hiddenString(42576010805248L, labels);
                                entry.fallbackName = text;
                            } else {
                                jsonReader.skipValue();
                            }
                        } else if (next.equals(Closeables.hiddenString(77167677407232L, labels))) {
                            String text = jsonReader.nextString();
                            Closeables.hiddenString(77339476099072L, labels);
                            Closeables.hiddenString(42541651066880L, labels);
                            entry.kind = text;
                        } else {
                            jsonReader.skipValue();
                        }
                    } else if (next.equals(Closeables.hiddenString(77154792505344L, labels))) {
                        String text = jsonReader.nextString();
                        Closeables.hiddenString(77202037145600L, labels);
                        Closeables.hiddenString(42507291328512L, labels);
                        entry.key = text;
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ProviderSettingsMenu providerSettingsMenu = (ProviderSettingsMenu) this.first;
                    String providerId = (String) this.second;
                    BottomSheet.Item item = (BottomSheet.Item) arg;
                    Closeables.hiddenString(10990821310464L, labels);
                    // The item is shown checked unless the provider's stored attribute equals one
                    // fixed value.
                    item.setChecked(!ObjectUtils.areEqual(providerSettingsMenu.providerConfig.attributes.get(providerId), Closeables.hiddenString(11012296146944L, labels)));
                    return Unit.INSTANCE;
                }
                case 2: {
                    VodNode current = (VodNode) this.first;
                    ArrayList arrayList = (ArrayList) this.second;
                    VodNode candidate = (VodNode) arg;
                    // Nodes that are already expanded are never collected.
                    if (candidate.expanded) {
                        return Unit.INSTANCE;
                    }
                    if (!ObjectUtils.areEqual(candidate.info.title, current.info.title)) {
                        return Unit.INSTANCE;
                    }
                    Epg candidateInfo = candidate.info;
                    int candidateSeason = candidateInfo.season;
                    Epg currentInfo = current.info;
                    int currentSeason = currentInfo.season;
                    // Candidates are compared by season, then episode, then part, and only
                    // strictly later ones are added. Example: with the current node at season 1,
                    // episode 2, part 0, a candidate at 1/2/1 or 2/1/0 is added, while 1/2/0 and
                    // 1/1/5 are not.
                    if (candidateSeason < currentSeason) {
                        return Unit.INSTANCE;
                    }
                    if (candidateSeason == currentSeason && candidateInfo.episode < currentInfo.episode) {
                        return Unit.INSTANCE;
                    }
                    if (candidateSeason == currentSeason && candidateInfo.episode == currentInfo.episode && candidateInfo.part <= currentInfo.part) {
                        return Unit.INSTANCE;
                    }
                    arrayList.add(candidate);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Map tags = (LinkedHashMap) this.first;
                    JsonReader jsonReader = (JsonReader) this.second;
                    String name = (String) arg;
                    // Boolean values are stored as "1" or "0" so the map holds only strings; other
                    // tokens are read with nextString. A repeated field name replaces the earlier
                    // value.
                    tags.put(name, jsonReader.peek() == JsonToken.BOOLEAN ? jsonReader.nextBoolean() ? "1" : "0" : jsonReader.nextString());
                    return Unit.INSTANCE;
                }
                case 4: {
                    ChannelParser parser = (ChannelParser) this.first;
                    ChannelSink sink = parser.sink;
                    JsonReader jsonReader = (JsonReader) this.second;
                    String name = (String) arg;
                    int hashCode = name.hashCode();
                    // Only the channels, categories and provider fields are read, each only when
                    // the sink has the matching handler; everything else is skipped.
                    if (hashCode != -987494927) {
                        if (hashCode != 1296516636) {
                            if (hashCode == 1432626128 && name.equals("channels")) {
                                if (sink.channelHandler == null) {
                                    jsonReader.skipValue();
                                } else {
                                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                                    try {
                                        // An EOFException from peek ends this field with Unit
                                        // before beginArray is tried, so input that stops here
                                        // does not propagate an error.
                                        jsonReader.peek();
                                    } catch (EOFException e) {
                                        Lazy logger = NetworkUtils.sharedLogger;
                                        return Unit.INSTANCE;
                                    }
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        Pair entry = parser.parseEntry(jsonReader);
                                        // A null pair from parseEntry is passed over without
                                        // calling the handler.
                                        if (entry == null) {
                                            Unit skipped = Unit.INSTANCE;
                                            continue;
                                        }
                                        Map tvgProperties = (Map) entry.first;
                                        String url = (String) entry.second;
                                        Function2<Map<TagParser.TagKey, String>, String, Unit> function2 = sink.channelHandler;
                                        String tvgName = (String) tvgProperties.get(TagParser.TagKey.TVG_NAME);
                                        // When the entry has a TVG_NAME tag, that name goes to the
                                        // handler as its second argument in place of the URL.
                                        if (tvgName != null) {
                                            url = tvgName;
                                        }
                                        // function2 cannot be null here, because a null
                                        // channelHandler sends this field to skipValue instead.
                                        function2.invoke(tvgProperties, url);
                                        Unit done = Unit.INSTANCE;
                                    }
                                    jsonReader.endArray();
                                }
                            } else {
                                jsonReader.skipValue();
                                Lazy logger = NetworkUtils.sharedLogger;
                            }
                        } else if (name.equals("categories")) {
                            kotlin.jvm.functions.Function1 categoryHandler = sink.categoryHandler;
                            if (categoryHandler == null) {
                                jsonReader.skipValue();
                            } else {
                                ArrayList categories = new ArrayList<>();
                                Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                                // A kind 5 MultiFunction gathers the categories into the list, and
                                // they are then keyed by GroupInfo id in list order. With
                                // LinkedHashMap, a repeated id keeps the later category but the
                                // position of the first.
                                JsonReaders.readObjectFields(jsonReader, new MultiFunction(parser, jsonReader, categories, 5));
                                int capacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(categories));
                                // At least 16 is used as the initial capacity, even for an empty
                                // list.
                                int initialCapacity = capacity < 16 ? 16 : capacity;
                                Map map = new LinkedHashMap<>(initialCapacity);
                                int size = categories.size();
                                int index = 0;
                                while (index < size) {
                                    Object category = categories.get(index);
                                    index++;
                                    map.put(((GroupInfo) category).id, category);
                                }
                                categoryHandler.invoke(map);
                            }
                        } else {
                            jsonReader.skipValue();
                            Lazy logger = NetworkUtils.sharedLogger;
                        }
                    } else if (name.equals("provider")) {
                        kotlin.jvm.functions.Function1 callback = sink.headerHandler;
                        if (callback == null) {
                            jsonReader.skipValue();
                        } else {
                            // Provider fields go into a plain HashMap, so the header handler gets
                            // them in no particular order.
                            HashMap map2 = new HashMap<>();
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReaders.readObjectFields(jsonReader, new DispatchTask(parser, jsonReader, map2, 5));
                            callback.invoke(map2);
                        }
                    } else {
                        jsonReader.skipValue();
                        Lazy logger = NetworkUtils.sharedLogger;
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ArrayList rejectPrefixes = (ArrayList) this.first;
                    ArrayList rejectSuffixes = (ArrayList) this.second;
                    Channel2 channel = (Channel2) arg;
                    // names without a space are always accepted
                    if (!StringChecks.contains(channel.name, ' ')) {
                        return Boolean.TRUE;
                    }
                    // The name is lowercased with the default locale before the checks, and the
                    // first match in either list rejects it. Example: with prefix "test " and
                    // suffix " backup", "Test News" and "News Backup" are rejected, while "Sport
                    // HD" passes.
                    String lowerCase = channel.name.toLowerCase(Locale.getDefault());
                    if (!rejectPrefixes.isEmpty()) {
                        Iterator it = rejectPrefixes.iterator();
                        while (it.hasNext()) {
                            if (StringChecks.startsWith(lowerCase, (String) it.next(), false)) {
                                return Boolean.FALSE;
                            }
                        }
                    }
                    if (!rejectSuffixes.isEmpty()) {
                        Iterator it2 = rejectSuffixes.iterator();
                        while (it2.hasNext()) {
                            if (StringChecks.endsWith(lowerCase, (String) it2.next(), false)) {
                                return Boolean.FALSE;
                            }
                        }
                    }
                    return Boolean.TRUE;
                }
                case 6: {
                    Channel2 channel = (Channel2) this.first;
                    Function0 action = (Function0) this.second;
                    String label = (String) arg;
                    // The label is trimmed before it becomes the channel's program group; the
                    // optional action runs only after the group is set.
                    TaskScheduler.channelSource.setProgramGroup(StringChecks.trim(label).toString(), channel);
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Activity activity = (Activity) this.first;
                    ProvidersDialog providersDialog = (ProvidersDialog) this.second;
                    CustomTabOpener onDismiss = (CustomTabOpener) arg;
                    Closeables.hiddenString(125108102365184L, labels);
                    // The dismissal work is not run here; it is handed to the default scheduler as
                    // a MultiActionTask together with the activity and the dialog.
                    NetworkUtils.scheduleDefault(new MultiActionTask(onDismiss, activity, providersDialog, 13));
                    return Unit.INSTANCE;
                }
                default: {
                    String code = (String) this.first;
                    String message = (String) this.second;
                    PlaybackEvents.Listener listener = (PlaybackEvents.Listener) arg;
                    Closeables.hiddenString(126770254708736L, labels);
                    // first and second are passed through as the error code and the message; arg
                    // must be the listener.
                    listener.onError(code, message);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // lets checked exceptions from the JSON reader pass through handle()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so thrown leaves as its real type. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Selects the branch of invoke; it is fixed at construction.
     */
    public final int kind;

    /**
     * First captured value; its type depends on kind, for example a channel record for kind 0 and
     * a list of reject prefixes for kind 5.
     */
    public final Object first;

    /**
     * Second captured value; its type depends on kind, for example the JsonReader for kinds 0, 3
     * and 4 and a list of reject suffixes for kind 5.
     */
    public final Object second;
}
