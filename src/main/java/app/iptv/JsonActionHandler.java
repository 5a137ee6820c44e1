/*
 * Packs a kind code and up to three captured objects into one Callback whose argument changes
 * meaning by kind. Kinds 0, 1, 2 and 5 receive a JSON field name and read or skip the value after
 * it, filling a playlist source, a list of channel rows, an EPG listener or a menu node. Kind 3
 * receives a JSONArray of row objects, kind 4 a Request.Builder that gets a POST body, kind 6 a
 * bottom-sheet item to re-check, and any other kind a tag to add to a channel. Readers are shared
 * with the caller's object loop, so the field handlers must leave the reader at the next name.
 * Every branch runs inside one try, so checked IO and JSON exceptions escape unchanged through
 * rethrow.
 */
package app.iptv;

import android.app.Activity;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.TextNormalizer;
import app.core2.JsonReaders;
import app.folder.VodNode;
import app.model2.Channel2;
import app.model2.GroupType;
import app.rows.RowImporter;
import app.serial.StringUtils;
import app.tagdialog.TagSelectionDialog;
import app.tasks2.BottomSheet;
import app.tasks2.CallbackAction;
import app.tasks2.ParserCallback;
import app.ui.SelectionList;
import app.units.UnitLabels;

import kotlin.Unit;

import app.collections.EmptyLists;
import app.collections.ListUtils;

import kotlin.text.Charsets;
import app.text.StringChecks;

import app.util.ObjectUtils;

import player.StringFormat;

import okhttp3.RequestBody;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

import okhttp3.internal.Util;

import app.functions.Callback;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonActionHandler implements Callback {
    /**
     * Slot meaning depends on kind; each constructor fills the slots in the order its branch of
     * invoke reads them.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public JsonActionHandler(JsonReader reader, EpgLoader arg1, Channel2 channel2) {
        kind = 2;
        first = reader;
        second = arg1;
        this.third = channel2;
    }

    /**
     * Kind 1 keeps the list in second and the string in third, the reverse of their argument
     * order.
     */
    public JsonActionHandler(JsonReader reader, String arg1, ArrayList arg2) {
        kind = 1;
        first = reader;
        third = arg1;
        second = arg2;
    }

    /**
     * Generic form: arg1 goes to second and arg2 to first, so for kinds 0 and 5 the source or node
     * is passed before the reader.
     */
    public JsonActionHandler(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.second = arg1;
        this.first = arg2;
        this.third = arg3;
    }

    /**
     * Kind 4 stores the body text in third, the media type in second and the form fields in first,
     * matching setPostBody's argument order.
     */
    public JsonActionHandler(String arg1, String arg2, Map map) {
        kind = 4;
        this.third = arg1;
        this.second = arg2;
        this.first = map;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch(kind) {
                case 0: {
                    return this.readSourceField((RemotePlaylistSource)second, (JsonReader)first, (String)third, (String)obj);
                }
                case 1: {
                    return this.readChannelRow((JsonReader)first, (String)third, (ArrayList)second, (String)obj);
                }
                case 2: {
                    return this.readChannelPrograms((JsonReader)first, (EpgLoader)second, (Channel2)third, (String)obj);
                }
                case 3: {
                    return this.importRows((RowImporter)second, (Channel2)first, (ArrayList)third, (JSONArray)obj);
                }
                case 4: {
                    return this.setPostBody((String)third, (String)second, (Map)first, (Request.Builder)obj);
                }
                case 5: {
                    return this.readMenuField((VodNode)second, (JsonReader)first, (String)third, (String)obj);
                }
                case 6: {
                    return this.refreshCheckedRow((SelectionList)second, (BottomSheet)third, first, (BottomSheet.Item)obj);
                }
                default: {
                    return this.addTag((Activity)second, (Channel2)first, (CallbackAction)third, (String)obj);
                }
            }
        }
        catch(Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler this branch ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads one field of a menu object into the node; unknown names and ident are skipped so the
     * reader stays on the next name.
     */
    private final Object readMenuField(VodNode vodNode, JsonReader jsonReader, String s, String s2) throws IOException {
        switch(s2) {
            case "logo_30x30": {
                vodNode.info.logoUrl = jsonReader.nextString();
                break;
            }
            case "playlist_url": {
                s2 = jsonReader.nextString();
                // A playlist_url of "submenu" marks the node as a group instead of storing a path.
                if(ObjectUtils.areEqual(s2, "submenu")) {
                    vodNode.kind = GroupType.Group;
                }
                else {
                    vodNode.cachedPath = s2;
                }
                break;
            }
            case "stream_url": {
                // A stream URL switches the node to Show and is stored in label, not cachedPath.
                vodNode.kind = GroupType.Show;
                vodNode.label = jsonReader.nextString();
                break;
            }
            case "submenu": {
                try {
                    // Reaching the end of input here leaves the node without children instead of
                    // failing.
                    jsonReader.peek();
                }
                catch(EOFException unused) {
                    break;
                }
                jsonReader.beginArray();
                while(jsonReader.hasNext()) {
                    // Each array element becomes a child linked to this node and filled
                    // recursively by ParserCallback kind 14; children keep array order.
                    VodNode child = new VodNode(vodNode, GroupType.DeferredGroup);
                    JsonReaders.readObjectFields(jsonReader, new ParserCallback(child, jsonReader, s, "submenu", 14));
                    vodNode.children.add(child);
                }
                jsonReader.endArray();
                break;
            }
            case "ident": {
                jsonReader.skipValue();
                break;
            }
            case "title": {
                // The title is split into lines, blank lines are dropped and the rest are joined
                // by single spaces, so lines "News", "" and "Sports" after normalizing become
                // "News Sports".
                Iterable iter3 = StringChecks.splitLines(TextNormalizer.normalize(jsonReader.nextString()), new String[]{"\n"}, 0, 6);
                ArrayList arrList4 = new ArrayList();
                Iterator iter5 = iter3.iterator();
                while(iter5.hasNext()) {
                    String line = StringUtils.nullIfBlank(((String)iter5.next()));
                    if(line != null) {
                        arrList4.add(line);
                    }
                }

                vodNode.setName(ListUtils.join(arrList4, " ", null, null, null, 62));
                break;
            }
            default: {
                jsonReader.skipValue();
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Matches the field name by hashCode and then by equals against a key from
     * Closeables.hiddenString; a name whose hash matches but whose text does not is skipped like
     * any unknown field.
     */
    private final Object readSourceField(RemotePlaylistSource remotePlaylistSource, JsonReader jsonReader, String s, String key) throws IOException {
        Closeables.hiddenString(81209241632768L, UnitLabels.labels);
        switch(key.hashCode()) {
            case -905826493: {
                if(key.equals(Closeables.hiddenString(81226421501952L, UnitLabels.labels))) {
                    remotePlaylistSource.baseUrl = jsonReader.nextString();
                    return Unit.INSTANCE;
                }
                jsonReader.skipValue();
                break;
            }
            case -807062458: {
                if(key.equals(Closeables.hiddenString(81256486273024L, UnitLabels.labels))) {
                    remotePlaylistSource.providerName = jsonReader.nextString();
                    return Unit.INSTANCE;
                }
                jsonReader.skipValue();
                break;
            }
            case 116939: {
                if(key.equals(Closeables.hiddenString(81389630259200L, UnitLabels.labels))) {
                    remotePlaylistSource.hasLoaded = JsonReaders.readBoolean(jsonReader);
                    return Unit.INSTANCE;
                }
                jsonReader.skipValue();
                break;
            }
            case 966054973: {
                if(key.equals(Closeables.hiddenString(81329500717056L, UnitLabels.labels))) {
                    // The token is built by StringFormat.joinWith from the read string, "_" and s
                    // rewritten by StringChecks.replaceChar.
                    remotePlaylistSource.token = StringFormat.joinWith(jsonReader.nextString(), "_", StringChecks.replaceChar('_', s, Closeables.hiddenString(81406810128384L, UnitLabels.labels)));
                    return Unit.INSTANCE;
                }
                jsonReader.skipValue();
                break;
            }
            case 1725551537: {
                if(key.equals(Closeables.hiddenString(81290846011392L, UnitLabels.labels))) {
                    // nextInt throws NumberFormatException when the value is not an int, and that
                    // propagates out of invoke.
                    remotePlaylistSource.maxCount = jsonReader.nextInt();
                    return Unit.INSTANCE;
                }
                jsonReader.skipValue();
                break;
            }
            default: {
                jsonReader.skipValue();
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Appends a new row for every field name it sees, including skipped ones, and fills only the
     * row whose name matches the expected key.
     */
    private final Object readChannelRow(JsonReader jsonReader, String s, ArrayList arrList, String key) throws IOException {
        String[] uL = UnitLabels.labels;
        Closeables.hiddenString(77841987272704L, uL);
        ToggleItem.RawChannelRow entry = new ToggleItem.RawChannelRow();
        arrList.add(entry);
        if(ObjectUtils.areEqual(key, Closeables.hiddenString(77863462109184L, uL))) {
            // ParserCallback kind 5 reads the nested object's fields into the row just added.
            JsonReaders.readObjectFields(jsonReader, new ParserCallback(entry, jsonReader, s, key, 5));
        }
        else {
            jsonReader.skipValue();
        }

        return Unit.INSTANCE;
    }

    /**
     * Only the expected key is read as a program array; the listener hears of the channel only
     * when that array held at least one program.
     */
    private final Object readChannelPrograms(JsonReader jsonReader, EpgLoader epgLoader, Channel2 channel, String key) throws IOException {
        Closeables.hiddenString(65927747993600L, UnitLabels.labels);
        if(ObjectUtils.areEqual(key, Closeables.hiddenString(65957812764672L, UnitLabels.labels))) {
            Collection arrList2;
            readPrograms: {
                // An empty document yields no programs
                try {
                    jsonReader.peek();
                }
                catch(EOFException unused) {
                    arrList2 = EmptyLists.EMPTY;
                    break readPrograms;
                }

                ArrayList programs = new ArrayList();
                arrList2 = programs;
                jsonReader.beginArray();
                while(jsonReader.hasNext()) {
                    // Each element is parsed by EpgLoader.parseProgram for this channel, so
                    // programs keep array order.
                    programs.add(EpgLoader.parseProgram(channel, jsonReader));
                }

                jsonReader.endArray();
            }

            // Both the empty case and the parsed list pass through toArrayList, so the listener
            // gets an ArrayList either way.
            ArrayList arr = ListUtils.toArrayList(arrList2);
            if(!arr.isEmpty()) {
                epgLoader.listener.onLoaded(channel, arr);
            }
        }
        else {
            Closeables.hiddenString(66013647339520L);
            jsonReader.skipValue();
        }

        return Unit.INSTANCE;
    }

    /**
     * Turns each array element into a map of its non-blank string values, hands all rows to
     * RowImporter at once and returns TRUE.
     */
    private final Object importRows(RowImporter rowImporter, Channel2 channel, ArrayList arrList, JSONArray array) throws JSONException {
        Closeables.hiddenString(45771466473472L, UnitLabels.labels);
        ArrayList rows = new ArrayList();
        int length = array.length();
        for(int i = 0; i < length; i++) {
            // getJSONObject throws JSONException when an element is not an object, which aborts
            // the whole import before RowImporter runs.
            JSONObject jsonObject = array.getJSONObject(i);
            HashMap row = new HashMap();
            Iterator<String> keys = jsonObject.keys();
            Closeables.hiddenString(45788646342656L, UnitLabels.labels);
            while(keys.hasNext()) {
                String key = keys.next();
                String value = StringUtils.nullIfBlank(jsonObject.optString(key));
                // Blank values are left out, yet an object with none left still adds an empty map,
                // so row positions stay equal to array positions.
                if(value == null) {
                    continue;
                }
                row.put(key, value);
            }
            rows.add(row);
        }

        RowImporter.importRows(rowImporter, rows, channel, arrList);
        return Boolean.TRUE;
    }

    /**
     * Chooses the body by precedence: text s typed by s2, else a form built from map, else an
     * empty body typed as multipart form data; the builder's method becomes POST in every case.
     */
    private final Object setPostBody(String s, String s2, Map map, Request.Builder requestBuilder) {
        RequestBody body1;
        if(s != null) {
            // MediaType.get throws IllegalArgumentException when s2 is not a valid media type.
            MediaType type1 = MediaType.Companion.get(s2);
            Charset charset = Charsets.UTF_8;
            Charset declared = type1.charset(null);
            if(declared == null) {
                // Without a declared charset the body is sent as UTF-8
                MediaType withCharset = null;
                try {
                    withCharset = MediaType.Companion.get(type1 + "; charset=utf-8");
                }
                catch(IllegalArgumentException unused) {
                }
                // If appending the charset fails to parse, the type becomes null and the body is
                // created without a content type.
                type1 = withCharset;
            }
            else {
                charset = declared;
            }
            byte[] bytes = s.getBytes(charset);
            int length = bytes.length;
            // Offset 0 with the full length always passes this bounds check.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            body1 = okhttp3.RequestBody.Companion.create(bytes, type1, 0, length);
        }
        else if(map != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                // Each key and value is cast to String, and the parts follow the map's iteration
                // order.
                multipartBuilder.addFormDataPart(((String)entry.getKey()), ((String)entry.getValue()));
            }

            // A non-null but empty map is rejected by build() rather than producing a multipart
            // body with no parts.
            body1 = multipartBuilder.build();
        }
        else {
            MediaType type2 = MultipartBody.FORM;
            Charset charset = Charsets.UTF_8;
            // MultipartBody.FORM declares no charset, so this path yields multipart/form-data with
            // charset utf-8 appended and zero body bytes.
            if(type2 != null) {
                Charset declared = type2.charset(null);
                if(declared == null) {
                    MediaType withCharset = null;
                    try {
                        withCharset = MediaType.Companion.get(type2 + "; charset=utf-8");
                    }
                    catch(IllegalArgumentException unused) {
                    }
                    type2 = withCharset;
                }
                else {
                    charset = declared;
                }
            }
            byte[] bytes = "".getBytes(charset);
            int length = bytes.length;
            Util.checkOffsetAndCount(bytes.length, 0, length);
            body1 = okhttp3.RequestBody.Companion.create(bytes, type2, 0, length);
        }

        // Replaces any method set earlier on the builder.
        requestBuilder.method("POST", body1);
        return Unit.INSTANCE;
    }

    /**
     * A blank tag opens the tag dialog instead of adding anything.
     */
    private final Object addTag(Activity activity, Channel2 channel2, CallbackAction callbackAction, String s) {
        s = StringUtils.nullIfBlank(s);
        if(s == null) {
            TagSelectionDialog.showTagDialog(activity, channel2, callbackAction);
        }
        else {
            ChannelInfo info2 = channel2.settings();
            // Appending and then passing through LinkedHashSet drops duplicates in first-seen
            // order, so adding "a" to [a, b] leaves [a, b].
            info2.setTags(ListUtils.copyToList(new LinkedHashSet(ListUtils.plusItem(info2.getTags(), s))));
            ChannelCache cache = TaskScheduler.provider;
            // Pending cache writes are flushed and the tag index is refreshed before
            // callbackAction runs.
            cache.pending.flush();
            EpgRepository.refreshTags(TaskScheduler.channels);
            callbackAction.run();
        }

        return Unit.INSTANCE;
    }

    /**
     * Sets the row's check mark from whether the item key held in first is selected, and writes
     * the selected/total counter, for example "2 / 5".
     */
    private final Object refreshCheckedRow(SelectionList selectionList, BottomSheet bottomSheet, Object obj, BottomSheet.Item bottomSheet$Item) {
        bottomSheet$Item.setChecked(selectionList.selected.contains(obj));
        String s2 = selectionList.selected.size() + " / " + selectionList.items.size();
        Object obj2 = bottomSheet.views;
        // When views is null, only the check mark changes.
        TextView tv = obj2 != null ? ((BottomSheet.Views)obj2).statusView : null;
        // The counter text is never blank, so the status view is always made visible.
        if(tv != null) {
            tv.setVisibility((StringUtils.nullIfBlank(s2) == null ? View.GONE : View.VISIBLE));
            tv.setText(s2);
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions of the readers without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
