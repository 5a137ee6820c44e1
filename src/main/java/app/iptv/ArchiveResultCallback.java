package app.iptv;

import org.json.JSONArray;
import org.json.JSONObject;

import app.channels.Closeables;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import app.functions.Callback;

/**
 * Reads one page of a portal channel's archive programmes: the programme that runs at the given
 * second (its start at or before it, its end after it) gives its archive address to the result,
 * and paging stops once it is found. The programme members' names are hidden text.
 */
public final class ArchiveResultCallback implements Callback {
    public final long middle;
    public final VodCatalog catalog;
    public final CategoryHolder result;

    public ArchiveResultCallback(long middle, VodCatalog catalog, CategoryHolder result) {
        this.middle = middle;
        this.catalog = catalog;
        this.result = result;
    }

    @Override
    public final Object invoke(Object page) {
        JSONArray programmes = (JSONArray) page;
        for (int i = 0; i < programmes.length(); i++) {
            JSONObject programme = programmes.optJSONObject(i);
            if (programme == null) {
                continue;
            }
            long start = programme.optLong(Closeables.hiddenString(0L /* hidden name not in the first commit */));
            long end = programme.optLong(Closeables.hiddenString(0L /* hidden name not in the first commit */));
            if (start <= middle && middle < end) {
                String address = StringUtils.emptyToNull(programme.optString(Closeables.hiddenString(0L /* hidden name not in the first commit */)));
                if (address != null) {
                    result.value = address;
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }
}
