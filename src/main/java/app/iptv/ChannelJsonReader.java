/*
 * Callback whose behaviour is chosen by mode, with the four constructor objects cast differently
 * for each mode. Mode 0 takes a JSONArray of channel objects, flattens each object's keys to
 * string values, passes each map to VodCatalog.parseChannel and counts it in RequestOptions.count.
 * Mode 1 receives a channel key, looks it up in a LinkedHashMap, reads that key's item list from
 * the shared JsonReader through EpgItemReader, and hands non-empty lists to a listener while
 * raising a BooleanRef flag. Any other mode is called per field name of a channel object; it reads
 * or skips that field's value and stores it under a TagParser.TagKey, except the stream url, which
 * goes to a CategoryHolder. Exceptions, checked ones included, leave invoke unchanged through
 * rethrow.
 */
package app.iptv;

import android.util.JsonReader;
import android.util.JsonToken;

import app.serial.StringUtils;
import app.lang.Lazy;
import kotlin.Unit;
import app.collections.ListUtils;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.folder.FolderBuilder;
import app.playlist.ChannelParser;
import pf.SearchAction;
import app.epg.search.EpgListeners;
import app.epg.EpgItemReader;
import app.functions.Callback;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.refs.CategoryHolder;
import app.refs.RequestOptions;
import app.model2.Channel2;
import app.units.UnitLabels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelJsonReader implements Callback {
    /**
     * Selects the branch in invoke: 0 for the JSONArray loop, 1 for the per-key item reader, any
     * other value for the per-field channel reader.
     */
    public final int mode;
    /**
     * holder, reader, target and sink are untyped so one class can serve every mode; invoke casts
     * them by mode, so a mode paired with the wrong objects fails with ClassCastException on the
     * first call.
     */
    public final Object holder;
    public final Object reader;
    public final Serializable target;
    public final Object sink;

    /**
     * Mind the argument order: the Serializable second argument becomes target, while the third,
     * fourth and fifth become holder, reader and sink.
     */
    public ChannelJsonReader(int i, Serializable serializable, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.holder = obj;
        this.reader = obj2;
        this.target = serializable;
        this.sink = obj3;
    }

    /**
     * The argument is a JSONArray in mode 0 and a field or key name string otherwise; the result
     * is Boolean.TRUE for mode 0 and Unit for the others.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Object objReadStringValue;
            switch (this.mode) {
                case 0: {
                    VodCatalog playlistRepository = (VodCatalog) this.holder;
                    List list = (List) this.reader;
                    ArrayList<Channel2> arrayList = (ArrayList) this.target;
                    RequestOptions requestOptions = (RequestOptions) this.sink;
                    JSONArray jSONArray = (JSONArray) obj;
                    String[] stringArray = UnitLabels.labels;
                    Closeables.hiddenString(74706661146624L, stringArray);
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObjectJSONObject = jSONArray.getJSONObject(i);
                        // Each element is flattened with optString, so numbers, booleans and
                        // nested values reach parseChannel as text rather than typed values.
                        HashMap<String, String> map = new HashMap<>();
                        Iterator<String> itKeys = jSONObjectJSONObject.keys();
                        Closeables.hiddenString(74723841015808L, stringArray);
                        while (itKeys.hasNext()) {
                            String next = itKeys.next();
                            map.put(next, jSONObjectJSONObject.optString(next));
                        }
                        // The same list and arrayList are passed on every iteration, so whatever
                        // parseChannel adds accumulates across the whole array in array order.
                        playlistRepository.parseChannel(map, list, arrayList, true);
                        // The count rises for every object handed to parseChannel, since the
                        // increment does not depend on what parseChannel did with it.
                        requestOptions.count++;
                    }
                    // Reached only after the whole array is processed; if getJSONObject throws on
                    // a non-object element, the loop stops there with earlier elements already
                    // parsed and counted.
                    return Boolean.TRUE;
                }
                case 1: {
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.holder;
                    JsonReader jsonReader = (JsonReader) this.reader;
                    BooleanRef booleanRef = (BooleanRef) this.target;
                    EpgListeners.Listener searchIndex = (EpgListeners.Listener) this.sink;
                    String str = (String) obj;
                    Closeables.hiddenString(45440753991680L, UnitLabels.labels);
                    // For a key with no matching channel this branch reads nothing from jsonReader
                    // and just returns Unit.
                    Channel2 channel2 = (Channel2) linkedHashMap.get(str);
                    if (channel2 == null) {
                        objReadStringValue = Unit.INSTANCE;
                    } else {
                        // A fresh list per key keeps the items of different channels apart.
                        ArrayList arrayList2 = new ArrayList();
                        Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                        // EpgItemReader gets the reader, the channel, its key and the list to
                        // fill, and skipList drives it over the value at the reader's current
                        // position.
                        EpgItemReader mediaNode = new EpgItemReader(jsonReader, channel2, str, arrayList2, 0);
                        JsonReaders.skipList(jsonReader, mediaNode);
                        // Only a non-empty result raises the flag and reaches the listener, so a
                        // channel whose list came back empty is not reported.
                        if (!arrayList2.isEmpty()) {
                            booleanRef.element = true;
                            searchIndex.add(channel2, arrayList2);
                        }
                        objReadStringValue = Unit.INSTANCE;
                    }
                    return objReadStringValue;
                }
                default: {
                    ChannelParser movieKeyReader = (ChannelParser) this.holder;
                    JsonReader jsonReader2 = (JsonReader) this.reader;
                    HashMap map2 = (HashMap) this.target;
                    CategoryHolder categoryHolder = (CategoryHolder) this.sink;
                    String str2 = (String) obj;
                    // resolveLocalized turns the raw name into the key matched below; when it
                    // returns null the switch is not entered and Unit is returned.
                    String strKey = FolderBuilder.resolveLocalized(str2, jsonReader2);
                    objReadStringValue = Unit.INSTANCE;
                    if (strKey != null) {
                        switch (strKey) {
                            case "archive_days":
                                // Integer fields are read with nextInt and stored as decimal text;
                                // a value that is not a number fitting an int makes nextInt throw,
                                // and that exception reaches the caller through rethrow.
                                map2.put(TagParser.TagKey.ARCHIVE_DAYS, String.valueOf(jsonReader2.nextInt()));
                                break;
                            // Hyphen and underscore spellings share one case, so both forms land
                            // on the same tag.
                            case "bl-audio-track":
                            case "bl_audio_track":
                                TagParser.TagKey tagKey = TagParser.TagKey.BL_AUDIO_TRACK;
                                Lazy lazy2 = JsonReaders.SUCCESS_LOG_HOLDER;
                                // Track lists are read with readJoinedString and a comma
                                // separator, while single values use readStringValue; both receive
                                // the field key and movieKeyReader.values.
                                map2.put(tagKey, JsonReaders.readJoinedString(jsonReader2, ",", strKey, movieKeyReader.values));
                                break;
                            case "bl-video-track":
                            case "bl_video_track":
                                TagParser.TagKey tagKey2 = TagParser.TagKey.BL_VIDEO_TRACK;
                                Lazy lazy3 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey2, JsonReaders.readJoinedString(jsonReader2, ",", strKey, movieKeyReader.values));
                                break;
                            case "archive_source":
                                TagParser.TagKey tagKey3 = TagParser.TagKey.ARCHIVE_SOURCE;
                                Lazy lazy4 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey3, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "audio-track":
                            case "audio_track":
                                TagParser.TagKey tagKey4 = TagParser.TagKey.AUDIO_TRACK;
                                Lazy lazy5 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey4, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "category":
                                TagParser.TagKey tagKey5 = TagParser.TagKey.CATEGORY;
                                Lazy lazy6 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey5, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "codec":
                                TagParser.TagKey tagKey6 = TagParser.TagKey.CODEC;
                                Lazy lazy7 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey6, JsonReaders.readJoinedString(jsonReader2, ",", strKey, movieKeyReader.values));
                                break;
                            case "drm_data":
                                TagParser.TagKey tagKey7 = TagParser.TagKey.DRM_DATA;
                                Lazy lazy8 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey7, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "drm_key":
                                TagParser.TagKey tagKey8 = TagParser.TagKey.DRM_KEY;
                                Lazy lazy9 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey8, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "drm_type":
                                TagParser.TagKey tagKey9 = TagParser.TagKey.DRM_TYPE;
                                Lazy lazy10 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey9, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "drm_url":
                                TagParser.TagKey tagKey10 = TagParser.TagKey.DRM_URL;
                                Lazy lazy11 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey10, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "epg_id":
                                TagParser.TagKey tagKey11 = TagParser.TagKey.EPG_ID;
                                Lazy lazy12 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey11, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "epg_name":
                                TagParser.TagKey tagKey12 = TagParser.TagKey.EPG_NAME;
                                Lazy lazy13 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey12, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "epg_shift":
                                // Stored the same way as archive_days and number: nextInt, then
                                // decimal text.
                                map2.put(TagParser.TagKey.EPG_SHIFT, String.valueOf(jsonReader2.nextInt()));
                                break;
                            case "headers":
                                // An object of header pairs is stored as JSON text, anything else as a plain value
                                if (jsonReader2.peek() == JsonToken.BEGIN_OBJECT) {
                                    // readObjectFields walks the header object and SearchAction
                                    // fills map3 with its pairs, which are then rebuilt into one
                                    // text value.
                                    HashMap map3 = new HashMap();
                                    Lazy lazy14 = JsonReaders.SUCCESS_LOG_HOLDER;
                                    JsonReaders.readObjectFields(jsonReader2, new SearchAction(0, strKey, map3, jsonReader2, movieKeyReader));
                                    TagParser.TagKey tagKey13 = TagParser.TagKey.HEADERS_OBJECT;
                                    ArrayList arrayList3 = new ArrayList(map3.size());
                                    Iterator it = map3.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry entry = (Map.Entry) it.next();
                                        // Each pair becomes a quoted key and value, e.g. the entry
                                        // Referer=x yields "Referer":"x"; entries follow HashMap
                                        // iteration order, not the order in the source.
                                        StringBuilder sb = new StringBuilder("\"");
                                        sb.append((String) entry.getKey());
                                        sb.append("\":\"");
                                        sb.append((String) entry.getValue());
                                        sb.append('\"');
                                        arrayList3.add(sb.toString());
                                    }
                                    // Pairs are joined with commas and wrapped in braces, e.g. two
                                    // entries a=1 and b=2 give {"a":"1","b":"2"} under
                                    // HEADERS_OBJECT.
                                    map2.put(tagKey13, "{" + ListUtils.joinToString(arrayList3, ",", null, null, null, 62) + "}");
                                } else {
                                    Lazy lazy15 = JsonReaders.SUCCESS_LOG_HOLDER;
                                    // The non-object form is stored under HEADERS only when
                                    // nullIfUnset leaves a value, so an unset value leaves HEADERS
                                    // absent.
                                    String strNullIfUnset2 = StringUtils.nullIfUnset(JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                    if (strNullIfUnset2 != null) {
                                        map2.put(TagParser.TagKey.HEADERS, strNullIfUnset2);
                                    }
                                }
                                break;
                            case "icon":
                                TagParser.TagKey tagKey14 = TagParser.TagKey.ICON;
                                Lazy lazy16 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey14, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "name":
                                TagParser.TagKey tagKey15 = TagParser.TagKey.NAME;
                                Lazy lazy17 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey15, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "number":
                                map2.put(TagParser.TagKey.NUMBER, String.valueOf(jsonReader2.nextInt()));
                                break;
                            case "referrer":
                                TagParser.TagKey tagKey16 = TagParser.TagKey.REFERRER;
                                Lazy lazy18 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey16, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "runtime_attr_url":
                                TagParser.TagKey tagKey17 = TagParser.TagKey.RUNTIME_ATTR_URL;
                                Lazy lazy19 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey17, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "source-format":
                            case "source_format":
                                TagParser.TagKey tagKey22 = TagParser.TagKey.SOURCE_FORMAT;
                                Lazy lazy25 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey22, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "type":
                                TagParser.TagKey tagKey18 = TagParser.TagKey.TYPE;
                                Lazy lazy20 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey18, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "url":
                                Lazy lazy21 = JsonReaders.SUCCESS_LOG_HOLDER;
                                // The url does not go into the tag map; it replaces
                                // categoryHolder.value, which becomes null when the value is
                                // unset.
                                categoryHolder.value = StringUtils.nullIfUnset(JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "user_agent":
                                TagParser.TagKey tagKey19 = TagParser.TagKey.USER_AGENT;
                                Lazy lazy22 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey19, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            case "video-track":
                            case "video_track":
                                TagParser.TagKey tagKey20 = TagParser.TagKey.VIDEO_TRACK;
                                Lazy lazy23 = JsonReaders.SUCCESS_LOG_HOLDER;
                                map2.put(tagKey20, JsonReaders.readStringValue(jsonReader2, strKey, movieKeyReader.values));
                                break;
                            default:
                                // Unrecognised fields are skipped so the reader moves past their
                                // values to the next name.
                                jsonReader2.skipValue();
                                Lazy lazy24 = NetworkUtils.LOG_HOLDER;
                                break;
                        }
                    }
                    return objReadStringValue;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through apply() without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original Throwable is thrown
        // as-is; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
