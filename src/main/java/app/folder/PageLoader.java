/*
 * Fetches a JSON page over HTTP and returns the nodes it lists. Next-page links are followed
 * recursively through PageJsonReader and PageJsonHandler, which call back into loadPage with a
 * higher page number.
 */
package app.folder;

import app.channels.CategoryManager;
import app.collections.ListUtils;
import app.http.HttpFetcher;
import app.playback.EventLog;

import java.util.ArrayList;

public final class PageLoader {
    public final ArrayList loadPage(String str, VodNode vodNode, CategoryManager.LoadState sink, int page) {
        ArrayList results = new ArrayList();
        ArrayList pageUrls = new ArrayList();
        try {
            HttpFetcher.fetchInto(str, null, false, null, null, null, new PageJsonReader(vodNode, pageUrls, page, this, sink, results), 62);
        } catch (Exception exception) {
            // On a fetch or parse failure, the error is recorded in the load state, and the
            // entries collected before the failure are returned without filtering.
            sink.messages.add("error (" + exception.getMessage() + ")");
            EventLog.logException(exception);
            return results;
        }
        // Only this level's followed URLs are in pageUrls, since each recursive call has its own
        // list.
        ArrayList arrayList = new ArrayList();
        int size = results.size();
        int i = 0;
        while (i < size) {
            Object obj = results.get(i);
            i++;
            VodNode it = (VodNode) obj;
            // Entries already loaded as further pages are skipped, except the "next page" placeholder
            if (ListUtils.contains(pageUrls, it.cachedPath)) {
                Integer code = it.codeOverride;
                if (code == null || code.intValue() != 321) {
                    continue;
                }
            }
            arrayList.add(obj);
        }
        return arrayList;
    }
}
