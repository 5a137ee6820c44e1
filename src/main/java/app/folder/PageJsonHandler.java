/*
 * Handles one top-level field of a paged JSON listing at a time: PageJsonReader passes in each
 * field name while the JsonReader sits on that field's value. A "channels" array is read into the
 * shared result list, and "background-image" becomes the group's hint. A "next_page_url" either
 * loads the next page recursively through PageLoader and appends its entries, or, past the page
 * limit, appends a placeholder node holding that URL. Every other field is skipped so the reader
 * stays aligned for the next name.
 */
package app.folder;

import android.util.JsonReader;

import app.channels.CategoryManager;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import app.model2.GroupType;
import kotlin.jvm.internal.Ref;
import app.serial.StringUtils;
import app.settings.ActionTask;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;

public final class PageJsonHandler implements Callback {
    public final VodNode group;
    public final JsonReader reader;
    /**
     * Next-page URLs seen in this response; PageLoader later drops results whose cachedPath is in
     * this list.
     */
    public final ArrayList urls;
    /**
     * Depth of the page being read, compared against 5 to cap recursion.
     */
    public final int page;
    public final PageLoader loader;
    public final CategoryManager.LoadState sink;
    /**
     * Result list shared with PageLoader.loadPage; entries from "channels" and from deeper pages
     * are appended here.
     */
    public final ArrayList items;

    public PageJsonHandler(JsonReader jsonReader, VodNode vodNode, ArrayList arrayList, int i, PageLoader pageLoader, CategoryManager.LoadState loadState, ArrayList arrayList2) {
        this.reader = jsonReader;
        this.group = vodNode;
        this.urls = arrayList;
        this.page = i;
        this.loader = pageLoader;
        this.sink = loadState;
        this.items = arrayList2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            String str = (String) obj;
            // Dispatches on the field name by its hash code
            int iHashCode = str.hashCode();
            JsonReader jsonReader = this.reader;
            VodNode vodNode = this.group;
            // Each branch must consume exactly the current value, by reading it or by skipValue;
            // an unread value would break the next nextName call on the JsonReader.
            if (iHashCode != 610793468) {
                ArrayList arrayList = this.items;
                if (iHashCode != 981647243) {
                    // A hash match only selects a branch after equals confirms the name; a
                    // different name with the same hash falls through to skipValue.
                    if (iHashCode == 1432626128 && str.equals("channels")) {
                        Ref.ObjectRef holder = new Ref.ObjectRef();
                        Lazy lazyHolder = JsonReaders.SUCCESS_LOG_HOLDER;
                        JsonReaders.readList(jsonReader, new ActionTask(vodNode, jsonReader, holder, arrayList, 2));
                    } else {
                        jsonReader.skipValue();
                    }
                } else if (str.equals("next_page_url")) {
                    // A blank next-page URL counts as no next page, and nothing is added.
                    String nextUrl = StringUtils.nullIfBlank(jsonReader.nextString());
                    if (nextUrl != null) {
                        this.urls.add(nextUrl);
                        int i = this.page;
                        // Worked case: starting at page 1, pages 2 through 5 are fetched
                        // recursively, and the response read at page 5 yields a placeholder
                        // instead of a sixth fetch.
                        if (i < 5) {
                            i++;
                            arrayList.addAll(this.loader.loadPage(nextUrl, vodNode, this.sink, i));
                        } else {
                            // The placeholder is a DeferredGroup named with the localized
                            // next-page string; codeOverride 321 lets PageLoader keep it even
                            // though its URL was also added to urls.
                            VodNode vodNode2 = new VodNode(vodNode, GroupType.DeferredGroup);
                            BaseApplication baseApplication = BaseApplication.instance;
                            vodNode2.setName(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.next_page));
                            vodNode2.codeOverride = 321;
                            vodNode2.cachedPath = nextUrl;
                            arrayList.add(vodNode2);
                        }
                    }
                } else {
                    jsonReader.skipValue();
                }
            } else if (str.equals("background-image")) {
                String nextString = jsonReader.nextString();
                // The group may be null; the value is still read so the reader advances.
                if (vodNode != null) {
                    vodNode.hint = nextString;
                }
            } else {
                jsonReader.skipValue();
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
