/*
 * Turns provider search and catalog data into playlist items through one callback with three modes
 * set by the constructor. Mode 0 picks one field from a JSON object and hands each element of its
 * list to a DispatchTask that shares the results list, source and map. Mode 1 passes a JSONArray
 * to the VOD catalog parser. Mode 2 builds a Channel2 from one Xtream entry, updating the
 * provider's archive state and resolving its category. Every mode writes into the shared results
 * list, directly or through the code it calls.
 */
package app.iptv;

import android.util.JsonReader;

import app.channels.Closeables;
import app.util.ObjectUtils;
import app.core2.JsonReaders;
import app.core3.TagParser;
import app.folder.VodNode;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import info.ExtraInfo;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import app.text.StringChecks;
import app.units.UnitLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class SearchResultMapper implements Callback {
    /**
     * Per-mode object: the remote playlist source, the VOD node, or in mode 2 the map passed to
     * getCategory as its second argument.
     */
    public final Object helper;
    public final int mode;
    /**
     * Per-mode object: a HashMap, the ExtraInfo, or in mode 2 the scratch map that is cleared and
     * refilled for each entry.
     */
    public final Object options;
    /**
     * The JsonReader, VodCatalog or XtreamProvider, depending on mode.
     */
    public final Object source;
    /**
     * Output list shared across calls, which every mode appends to.
     */
    public final ArrayList results;

    public SearchResultMapper(JsonReader jsonReader, ArrayList arrayList, RemotePlaylistSource remotePlaylistSource, HashMap hashMap) {
        this.mode = 0;
        this.source = jsonReader;
        this.results = arrayList;
        this.helper = remotePlaylistSource;
        this.options = hashMap;
    }

    public SearchResultMapper(VodCatalog vodCatalog, VodNode vodNode, ArrayList arrayList, ExtraInfo mediaNode) {
        this.mode = 1;
        this.source = vodCatalog;
        this.helper = vodNode;
        this.results = arrayList;
        this.options = mediaNode;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    return invoke((String) obj);
                case 1:
                    // The parse result is not inspected, so mode 1 always reports true.
                    return Boolean.valueOf(invoke((JSONArray) obj));
                default:
                    return invoke((XtreamProvider.JsonEntry) obj);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final Unit invoke(String str) throws IOException {
        String[] strArr = UnitLabels.labels;
        Object obj = this.source;
        JsonReader jsonReader = (JsonReader) obj;
        RemotePlaylistSource remotePlaylistSource = (RemotePlaylistSource) this.helper;
        HashMap hashMap = (HashMap) this.options;
        Closeables.hiddenString(81806242086912L, strArr);
        // Only the field matching the returned label is walked, and all others are skipped so the
        // reader stays aligned.
        if (ObjectUtils.areEqual(str, Closeables.hiddenString(81823421956096L, strArr))) {
            ArrayList arrayList = this.results;
            Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
            JsonReaders.skipList(jsonReader, new DispatchTask(jsonReader, arrayList, remotePlaylistSource, hashMap, 0));
        } else {
            jsonReader.skipValue();
        }
        return Unit.INSTANCE;
    }

    public final boolean invoke(JSONArray jSONArray) {
        String[] strArr = UnitLabels.labels;
        Object obj = this.source;
        VodCatalog vodCatalog = (VodCatalog) obj;
        VodNode vodNode = (VodNode) this.helper;
        ExtraInfo mediaNode = (ExtraInfo) this.options;
        Closeables.hiddenString(75269301862400L, strArr);
        vodCatalog.parseItems(jSONArray, vodNode, this.results, mediaNode, false, null);
        return true;
    }

    /**
     * Example: duration 7 gives i = 168 hours. With rating 1, the archive is switched on and
     * durationHours rises to 168 if it was lower, so the state keeps the longest archive seen.
     */
    private Unit invoke(XtreamProvider.JsonEntry jsonEntry) {
        Object obj;
        XtreamProvider xtreamProvider = (XtreamProvider) this.source;
        HashMap hashMap = (HashMap) this.options;
        HashMap hashMap2 = (HashMap) this.helper;
        String name = jsonEntry.name;
        int i = jsonEntry.duration * 24;
        XtreamProvider.State state = xtreamProvider.state;
        if (jsonEntry.rating == 1) {
            state.archiveEnabled = true;
            if (state.durationHours < i) {
                state.durationHours = i;
            }
        }
        // The scratch map is cleared first so that no tag from the previous entry leaks into this
        // category lookup.
        hashMap.clear();
        Object obj2 = state.result;
        PortalApi.LoginInfo loginInfo = null;
        if (obj2 != null) {
            Iterator it = ((Iterable) obj2).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // The first LoginInfo whose categoryId equals the entry's releaseDate field
                // supplies the category name; with no match, null is passed.
                if (ObjectUtils.areEqual(((PortalApi.LoginInfo) obj).categoryId, jsonEntry.releaseDate)) {
                    break;
                }
            }
            loginInfo = (PortalApi.LoginInfo) obj;
        }
        hashMap.put(TagParser.TagKey.VALUE, loginInfo != null ? loginInfo.categoryName : null);
        Channel channel = BaseProvider.getCategory(hashMap, hashMap2);
        int i2 = channel.number;
        // without a valid number the category takes its position in the list
        if ((1 > i2 || i2 >= Integer.MAX_VALUE) && loginInfo != null) {
            Object obj3 = state.result;
            // Example: a match at index 0 gives number 1, while an indexOf of -1 leaves the number
            // as it was.
            Integer valueOf = obj3 != null ? Integer.valueOf(((List) obj3).indexOf(loginInfo)) : null;
            if (valueOf != null && valueOf.intValue() != -1) {
                channel.number = valueOf.intValue() + 1;
            }
        }
        Channel2 channel2Build = new Channel2();
        PlaylistStore.PlaylistEntry playlistEntry = xtreamProvider.account;
        // Accounts added before this fixed cutoff keep the entry number in the displayed name, and
        // later ones get the name alone.
        if (playlistEntry.addedTime < 1618645516000L) {
            channel2Build.setName(String.valueOf(jsonEntry.number), name);
        } else {
            channel2Build.setName(null, name);
        }
        if (jsonEntry.watched) {
            channel2Build.putAttribute("a", "1");
        }
        channel2Build.name = name;
        channel2Build.category = channel;
        channel2Build.numberText = String.valueOf(jsonEntry.number);
        String str = jsonEntry.cover;
        // The cover becomes the logo only when it starts with http and contains "://".
        if (str != null && !StringChecks.isBlank(str) && StringChecks.contains(str, "://", false) && StringChecks.startsWith(str, "http", false)) {
            String strTrimToNull = StringUtils.trimToNull(str);
            if (strTrimToNull != null) {
                channel2Build.logo = strTrimToNull;
            }
        }
        channel2Build.plot = StringUtils.trimToNull(jsonEntry.plot);
        // Any positive rating marks the item as rated, not only a rating of 1.
        channel2Build.rated = jsonEntry.rating > 0;
        if (i > 0) {
            channel2Build.durationText = StringUtils.formatHours(i);
        }
        String stringValue = XtreamProvider.toEmptyOrNull(jsonEntry.url);
        if (stringValue != null) {
            channel2Build.putAttribute("sfl", stringValue);
        }
        if (ObjectUtils.areEqual(jsonEntry.category, "radio_streams")) {
            channel2Build.putAttribute("type", "radio");
        }
        this.results.add(channel2Build);
        return Unit.INSTANCE;
    }

    public SearchResultMapper(XtreamProvider xtreamProvider, HashMap hashMap, HashMap hashMap2, ArrayList arrayList) {
        this.mode = 2;
        this.source = xtreamProvider;
        this.options = hashMap;
        this.helper = hashMap2;
        this.results = arrayList;
    }

    // lets checked exceptions pass through invoke(Object) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
