/*
 * Parses one fetched page body by wrapping the Reader in a lenient JsonReader and walking the
 * top-level object's fields through a PageJsonHandler built from the captured state. The
 * JsonReader is closed whether parsing succeeds or fails. Checked exceptions leave invoke
 * unchanged through sneakyThrow, so they reach PageLoader's catch block.
 */
package app.folder;

import android.util.JsonReader;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;

import java.io.Reader;
import java.util.ArrayList;

public final class PageJsonReader implements Callback {
    public final VodNode group;
    /**
     * Despite its name, this holds PageLoader's list of page URLs; it becomes the handler's urls.
     */
    public final ArrayList items;
    public final PageLoader loader;
    public final int page;
    public final CategoryManager.LoadState sink;
    /**
     * The result list from PageLoader; it becomes the handler's items.
     */
    public final ArrayList results;

    public PageJsonReader(VodNode vodNode, ArrayList arrayList, int i, PageLoader pageLoader, CategoryManager.LoadState loadState, ArrayList arrayList2) {
        this.group = vodNode;
        this.items = arrayList;
        this.page = i;
        this.loader = pageLoader;
        this.sink = loadState;
        this.results = arrayList2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            VodNode vodNode = this.group;
            ArrayList arrayList = this.items;
            int i = this.page;
            PageLoader pageLoader = this.loader;
            CategoryManager.LoadState loadState = this.sink;
            ArrayList arrayList2 = this.results;
            Reader reader = (Reader) obj;
            Lazy lazyHolder = JsonReaders.SUCCESS_LOG_HOLDER;
            JsonReader jsonReaderLenientReader = JsonReaders.lenientReader(reader);
            try {
                PageJsonHandler pageJsonHandler = new PageJsonHandler(jsonReaderLenientReader, vodNode, arrayList, i, pageLoader, loadState, arrayList2);
                JsonReaders.readObjectFields(jsonReaderLenientReader, pageJsonHandler);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(jsonReaderLenientReader, th);
                }
            }
            // Reached only after a successful parse, so the reader is closed once on either path.
            jsonReaderLenientReader.close();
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
