/*
 * Loads a browsable video catalog from a JSON service reached by POST requests, and turns its
 * responses into VodNode trees for the BaseProvider framework. getVideos with no node fetches the
 * root document, records a base URL and a cursor from it, and returns top-level deferred groups
 * plus titled Group nodes that hold deferred children. Each deferred node keeps its request
 * parameters as JSON text in cachedPath. Expanding such a node later goes through getVideos to
 * parseNodes, which posts those parameters and builds the next level of Show and deferred nodes.
 * requestJson is the only code here that sends requests; it uses baseUrl and falls back to the
 * account URL until the root response has set baseUrl.
 */
package app.iptv;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.util.ObjectUtils;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.MapUtils;
import app.core2.JsonReaders;
import app.folder.VodNode;
import kotlin.jvm.functions.Function4;
import app.http.HttpFetcher;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import app.lang.Pair;
import app.model2.Channel2;
import app.model2.GroupType;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.ranges.IntRangeIterator;
import app.ranges.MathUtils;
import app.serial.StringUtils;
import app.text.StringChecks;
import app.units.UnitLabels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupSource extends BaseProvider {
    /**
     * Endpoint used by requestJson; null until a root response supplies a non-blank value, which
     * then replaces the address derived from the account URL.
     */
    public String baseUrl;
    /**
     * Set from the root response only when its nested object yields non-blank text; holds that
     * object's JSON text.
     */
    public String cursor;
    /**
     * Paging function handed out by getTransform; it is constructed once per instance with a
     * reference to this source.
     */
    public final GroupLoader loader = new GroupLoader(this);

    static {
        Closeables.hiddenString(83313775607808L);
    }

    /** parseNodes under the name that the paging function calls: the next page's nodes, without a parent node. */
    public static List buildPageUrl(GroupSource groupSource, String node, String params, int mask) {
        // The node argument is ignored and null is passed as the parent, so the parsed nodes have
        // no parent; mask bits still apply, and a mask with bit 4 discards params, leaving nothing
        // to request and returning the empty list.
        return parseNodes(groupSource, null, params, mask);
    }

    // i is a default-argument mask: bit 1 clears the parent node, bit 4 clears the params
    public static List parseNodes(GroupSource groupSource, VodNode vodNode, String str, int i) {
        // Any Throwable, including JSONException from getString on an item lacking a required
        // field, is rethrown unchanged through rethrow.
        try {
            if ((i & 1) != 0) {
                vodNode = null;
            }
            if ((i & 4) != 0) {
                str = null;
            }
            String[] strArr = UnitLabels.labels;
            Map map;
            // Parameters come from str, or when str is null, from the node's cachedPath; that text
            // is the one-entry object built by getVideos or below, so it is parsed once to fetch
            // the entry and again to turn the entry's text into a map.
            if (str != null) {
                map = JsonReaders.parseStringMap(str);
            } else {
                // Without params and without a cached path there is nothing to request, so the
                // shared empty list is returned.
                if (vodNode == null) {
                    return EmptyLists.INSTANCE;
                }
                String str3 = vodNode.cachedPath;
                if (str3 == null) {
                    return EmptyLists.INSTANCE;
                }
                Object obj = JsonReaders.parseStringMap(str3).get(Closeables.hiddenString(82712480186368L, strArr));
                map = JsonReaders.parseStringMap(obj != null ? obj.toString() : null);
            }
            // An empty parameter map counts as missing, so no request is made for it.
            if (map.isEmpty()) {
                map = null;
            }
            if (map == null) {
                return EmptyLists.INSTANCE;
            }
            ArrayList arrayList = new ArrayList();
            // The stored parameters are merged with two fixed entries, whose values are 0 and 200,
            // before posting.
            JSONObject response = groupSource.requestJson(MapUtils.merge(map, MapUtils.toMap(new Pair(Closeables.hiddenString(82729660055552L, strArr), 0), new Pair(Closeables.hiddenString(82759724826624L, strArr), 200))));
            // A null response (no endpoint, a blank body or a body without the expected prefix)
            // gives the shared empty list, while a response without a usable array gives a new
            // empty ArrayList.
            if (response != null) {
                JSONArray optJSONArray = response.optJSONArray(Closeables.hiddenString(82785494630400L, strArr));
                if (optJSONArray != null) {
                    // An empty array is handled as absent; the loop would add nothing either way.
                    if (optJSONArray.length() <= 0) {
                        optJSONArray = null;
                    }
                    if (optJSONArray != null) {
                        Iterator it = MathUtils.range(0, optJSONArray.length()).iterator();
                        while (((IntRangeIterator) it).hasNext) {
                            JSONObject jSONObject = optJSONArray.getJSONObject(((IntRangeIterator) it).nextInt());
                            // Only items whose type string equals one of two values become nodes:
                            // the first value makes a Show, the second a DeferredGroup, and every
                            // other item is skipped; a missing type makes getString throw, which
                            // aborts the whole page.
                            String string = jSONObject.getString(Closeables.hiddenString(82811264434176L, strArr));
                            boolean equal = ObjectUtils.areEqual(string, Closeables.hiddenString(82832739270656L, strArr));
                            boolean equal2 = ObjectUtils.areEqual(string, Closeables.hiddenString(82862804041728L, strArr));
                            if (equal || equal2) {
                                // New nodes point to the node being expanded as their parent, or
                                // to no parent when called through buildPageUrl.
                                VodNode vodNode2 = new VodNode(vodNode, equal ? GroupType.Show : GroupType.DeferredGroup);
                                vodNode2.setName(jSONObject.getString(Closeables.hiddenString(82914343649280L, strArr)));
                                vodNode2.info.image = StringUtils.trimToNull(jSONObject.optString(Closeables.hiddenString(83004537962496L, strArr)));
                                vodNode2.label = StringUtils.trimToNull(jSONObject.optString(Closeables.hiddenString(83021717831680L, strArr)));
                                // optInt yields 0 when the year or episode count is absent or
                                // cannot be read as a number.
                                vodNode2.info.year = jSONObject.optInt(Closeables.hiddenString(83038897700864L, strArr));
                                // Only deferred items get a cachedPath, wrapping their parameter
                                // object in the one-entry form read at the top of this method, so
                                // a later getVideos on them comes back here; a Show keeps
                                // cachedPath unset.
                                if (equal2) {
                                    JSONObject jSONObject2 = new JSONObject();
                                    jSONObject2.put(Closeables.hiddenString(83060372537344L, strArr), JsonReaders.parseStringMap((jSONObject.optJSONObject(Closeables.hiddenString(83077552406528L, strArr)) != null ? jSONObject.optJSONObject(Closeables.hiddenString(83077552406528L, strArr)).toString() : null)));
                                    vodNode2.cachedPath = jSONObject2.toString();
                                }
                                vodNode2.info.description = StringUtils.trimToNull(jSONObject.optString(Closeables.hiddenString(83111912144896L, strArr)));
                                vodNode2.info.episodes = jSONObject.optInt(Closeables.hiddenString(83163451752448L, strArr));
                                arrayList.add(vodNode2);
                            }
                        }
                    }
                }
                return arrayList;
            }
            return EmptyLists.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final List<Channel2> getChannels() {
        // This source offers video nodes only, so the channel list is always the shared empty
        // list.
        return EmptyLists.INSTANCE;
    }

    @Override
    public final Function4<Integer, AtomicInteger, String, Integer, List<VodNode>> getTransform() {
        return this.loader;
    }

    @Override
    public final List<VodNode> getVideos(VodNode vodNode, CategoryManager.LoadState loadState) {
        try {
            String[] strArr = UnitLabels.labels;
            Closeables.hiddenString(81947976007680L, strArr);
            List list = EmptyLists.INSTANCE;
            // A null node means the catalog root: one request with no extra parameters fetches
            // everything shown at the top level.
            if (vodNode == null) {
                JSONObject requestJson = requestJson(EmptyMaps.INSTANCE);
                if (requestJson != null) {
                    // When the marker field equals the error value, the message field, or a fixed
                    // fallback text when it is absent, is added to loadState as "error ..." and
                    // the empty list is returned, so nothing else in that response is used.
                    if (requestJson.has(Closeables.hiddenString(82115479732224L, strArr)) && ObjectUtils.areEqual(requestJson.opt(Closeables.hiddenString(82136954568704L, strArr)), Closeables.hiddenString(82158429405184L, strArr))) {
                        Object opt = requestJson.opt(Closeables.hiddenString(82184199208960L, strArr));
                        loadState.messages.add("error " + String.valueOf(opt == null ? Closeables.hiddenString(82235738816512L, strArr) : opt));
                        return list;
                    }
                    ArrayList<VodNode> arrayList = new ArrayList<>();
                    // A non-blank value replaces baseUrl, so every later requestJson call posts to
                    // it instead of the address derived from the account URL.
                    String trimToNull2 = StringUtils.trimToNull(requestJson.optString(Closeables.hiddenString(82270098554880L, strArr)));
                    if (trimToNull2 != null) {
                        this.baseUrl = trimToNull2;
                    }
                    // First block: each item with a non-blank name and a parameter object becomes
                    // a top-level DeferredGroup; two keys are stripped from the parameters before
                    // storing, so later page requests go without them.
                    JSONArray optJSONArray = requestJson.optJSONArray(Closeables.hiddenString(82287278424064L, strArr));
                    if (optJSONArray != null) {
                        Iterator it = MathUtils.range(0, optJSONArray.length()).iterator();
                        while (((IntRangeIterator) it).hasNext) {
                            JSONObject jSONObject = optJSONArray.getJSONObject(((IntRangeIterator) it).nextInt());
                            String trimToNull3 = StringUtils.trimToNull(jSONObject.optString(Closeables.hiddenString(82313048227840L, strArr)));
                            if (trimToNull3 != null) {
                                JSONObject optJSONObject = jSONObject.optJSONObject(Closeables.hiddenString(82338818031616L, strArr));
                                if (optJSONObject != null) {
                                    optJSONObject.remove(Closeables.hiddenString(82373177769984L, strArr));
                                    optJSONObject.remove(Closeables.hiddenString(82403242541056L, strArr));
                                    VodNode vodNode2 = new VodNode(null, GroupType.DeferredGroup);
                                    vodNode2.setName(trimToNull3);
                                    JSONObject jSONObject2 = new JSONObject();
                                    // The parameters are stored as a one-entry JSON object in
                                    // cachedPath, which parseNodes unwraps when the node is
                                    // expanded.
                                    jSONObject2.put(Closeables.hiddenString(82429012344832L, strArr), JsonReaders.parseStringMap(optJSONObject.toString()));
                                    vodNode2.cachedPath = jSONObject2.toString();
                                    arrayList.add(vodNode2);
                                }
                            }
                        }
                    }
                    // Second block: sections go into an insertion-ordered map from section title
                    // to an insertion-ordered map of entry name to parameter JSON text, so the
                    // nodes keep the response's order.
                    JSONObject optJSONObject2 = requestJson.optJSONObject(Closeables.hiddenString(82446192214016L, strArr));
                    if (optJSONObject2 != null) {
                        JSONArray optJSONArray2 = optJSONObject2.optJSONArray(Closeables.hiddenString(82484846919680L, strArr));
                        if (optJSONArray2 != null) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            Iterator it2 = MathUtils.range(0, optJSONArray2.length()).iterator();
                            while (((IntRangeIterator) it2).hasNext) {
                                int nextInt = ((IntRangeIterator) it2).nextInt();
                                Map linkedHashMap2 = new LinkedHashMap();
                                JSONObject jSONObject3 = optJSONArray2.getJSONObject(nextInt);
                                String trimToNull4 = StringUtils.trimToNull(jSONObject3.optString(Closeables.hiddenString(82519206658048L, strArr)));
                                if (trimToNull4 != null) {
                                    JSONArray optJSONArray3 = jSONObject3.optJSONArray(Closeables.hiddenString(82544976461824L, strArr));
                                    if (optJSONArray3 != null) {
                                        Iterator it3 = MathUtils.range(0, optJSONArray3.length()).iterator();
                                        while (((IntRangeIterator) it3).hasNext) {
                                            JSONObject jSONObject4 = optJSONArray3.getJSONObject(((IntRangeIterator) it3).nextInt());
                                            String trimToNull5 = StringUtils.trimToNull(jSONObject4.optString(Closeables.hiddenString(82570746265600L, strArr)));
                                            JSONObject optJSONObject3 = jSONObject4.optJSONObject(Closeables.hiddenString(82596516069376L, strArr));
                                            String trimToNull6 = StringUtils.trimToNull(optJSONObject3 != null ? optJSONObject3.toString() : null);
                                            // An entry needs both a non-blank name and a parameter
                                            // object; a repeated name within a section keeps its
                                            // first position but takes the later parameters.
                                            if (!(trimToNull5 == null || trimToNull6 == null)) {
                                                linkedHashMap2.put(trimToNull5, trimToNull6);
                                            }
                                        }
                                    }
                                    // Sections with no usable entries are dropped, and a repeated
                                    // section title replaces the earlier entry map while keeping
                                    // its place.
                                    if (!linkedHashMap2.isEmpty()) {
                                        linkedHashMap.put(trimToNull4, linkedHashMap2);
                                    }
                                }
                            }
                            // Each section becomes a Group node with its entries as DeferredGroup
                            // children; only the Group is added to the result, and the children
                            // are reached through it.
                            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                                String str = (String) entry.getKey();
                                Map map2 = (Map) entry.getValue();
                                VodNode vodNode3 = new VodNode(null, GroupType.Group);
                                vodNode3.setName(str);
                                arrayList.add(vodNode3);
                                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                                    VodNode vodNode4 = new VodNode(vodNode3, GroupType.DeferredGroup);
                                    vodNode4.setName((String) entry2.getKey());
                                    JSONObject jSONObject5 = new JSONObject();
                                    // The value stored here is JSON text rather than a parsed map;
                                    // parseNodes converts the entry to text before parsing it, so
                                    // both forms give the same parameter map.
                                    jSONObject5.put(Closeables.hiddenString(82630875807744L, strArr), entry2.getValue());
                                    vodNode4.cachedPath = jSONObject5.toString();
                                    vodNode3.children.add(vodNode4);
                                }
                            }
                        }
                        // The cursor comes from an object nested two levels down; a missing or
                        // blank one leaves the previous cursor unchanged, and the same list is
                        // returned either way.
                        JSONObject optJSONObject4 = optJSONObject2.optJSONObject(Closeables.hiddenString(82648055676928L, strArr));
                        if (optJSONObject4 != null) {
                            JSONObject optJSONObject5 = optJSONObject4.optJSONObject(Closeables.hiddenString(82678120448000L, strArr));
                            String trimToNull7 = StringUtils.trimToNull(optJSONObject5 != null ? optJSONObject5.toString() : null);
                            if (trimToNull7 != null) {
                                this.cursor = trimToNull7;
                                return arrayList;
                            }
                        }
                    }
                    return arrayList;
                }
            } else if (vodNode.cachedPath != null) {
                // A node with cachedPath is expanded by posting its stored parameters; mask 4 only
                // clears params, which are null here anyway, while Group and Show nodes without
                // cachedPath yield the empty list.
                return parseNodes(this, vodNode, null, 4);
            }
            return list;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final JSONObject requestJson(Map<String, ? extends Object> map) throws JSONException {
        String str2 = this.baseUrl;
        String[] strArr = UnitLabels.labels;
        // Until baseUrl is set, the endpoint is the trimmed part of the account URL after a
        // marker; with neither, no request is made and null is returned.
        if (str2 == null) {
            PlaylistStore.PlaylistEntry playlistEntry = this.account;
            String url = (playlistEntry != null ? playlistEntry : null).url;
            str2 = StringUtils.trimToNull(url != null ? StringChecks.substringAfter(url, Closeables.hiddenString(81939386073088L, strArr)) : null);
        }
        if (str2 != null) {
            JSONObject jSONObject = new JSONObject();
            String str4 = Closeables.hiddenString(81965155876864L, strArr);
            PlaylistStore.PlaylistEntry playlistEntry2 = this.account;
            String url2 = (playlistEntry2 != null ? playlistEntry2 : null).url;
            String after;
            String before;
            // The body field takes the segment of the account URL between two markers; when there
            // is none, trimToNull gives null, and org.json's put with a null value leaves the key
            // out of the body.
            if (url2 != null && (after = StringChecks.substringAfter(url2, Closeables.hiddenString(81905026334720L, strArr))) != null) {
                before = StringChecks.substringBefore(after, Closeables.hiddenString(81930796138496L, strArr));
            } else {
                before = null;
            }
            jSONObject.put(str4, StringUtils.trimToNull(before));
            // This fixed pair goes in before the caller's entries, so a caller entry with the same
            // key overwrites it.
            jSONObject.put(Closeables.hiddenString(81982335746048L, strArr), Closeables.hiddenString(81999515615232L, strArr));
            for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                String str3 = entry.getKey();
                Object value = entry.getValue();
                // Integer and Long values stay numeric in the body; every other value, Boolean
                // included, is sent as its string form, so true becomes "true".
                if (value instanceof Integer) {
                    jSONObject.put(str3, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    jSONObject.put(str3, ((Number) value).longValue());
                } else {
                    jSONObject.put(str3, value.toString());
                }
            }
            Closeables.hiddenString(82038170320896L);
            String trimToNull = StringUtils.trimToNull(HttpFetcher.post(str2, jSONObject.toString(), null, 122));
            Closeables.hiddenString(82072530059264L);
            // A blank body or one not starting with the expected prefix counts as no response;
            // other text can still make the JSONObject constructor throw JSONException, which
            // callers pass on through rethrow.
            if (trimToNull == null || !StringChecks.startsWith(trimToNull, Closeables.hiddenString(82106889797632L, strArr), false)) {
                return null;
            }
            return new JSONObject(trimToNull);
        }
        return null;
    }

    @Override
    public final String getTitle(Channel2 channel2) {
        Closeables.hiddenString(81870666596352L, UnitLabels.labels);
        return null;
    }

    // Lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
