package app.core;

import app.channels.Closeables;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.GroupType;
import app.playback.EventLog;
import app.tasks2.ItemCollector;
import app.units.UnitLabels;

import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The catalogue's keyword search: asks the VOD catalogue service for the keyword and hands each
 * film found to the search's collector, as long as this search is still the newest one. The
 * service's address and member names are hidden text that the first commit does not hold, so
 * the request fails and nothing is found (see README "Hidden strings").
 */
public final class KeywordSearchTask implements Function0<Unit> {
    public final int generation;
    public final List terms;
    public final String keyword;
    public final ItemCollector collector;

    public KeywordSearchTask(int generation, List terms, String keyword, ItemCollector collector) {
        this.generation = generation;
        this.terms = terms;
        this.keyword = keyword;
        this.collector = collector;
    }

    @Override
    public final Unit invoke() {
        String[] table = UnitLabels.labels;
        try {
            String url = Closeables.hiddenString(0L /* hidden name not in the first commit */, table)
                    + URLEncoder.encode(this.keyword, "UTF-8");
            String body = HttpFetcher.fetchText(url, null, null, 0);
            if (body == null) {
                return Unit.INSTANCE;
            }
            JSONArray items = new JSONArray(body);
            for (int i = 0; i < items.length(); i++) {
                // A newer search replaces this one: stop handing on its results.
                if (this.generation != SearchUtils.errorCounter.get()) {
                    return Unit.INSTANCE;
                }
                JSONObject item = items.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String title = item.optString(Closeables.hiddenString(0L /* hidden name not in the first commit */, table), null);
                if (title == null || !SearchUtils.containsAnyTerm(title, this.terms)) {
                    continue;
                }
                VodNode node = new VodNode(null, GroupType.Show);
                node.setName(title);
                if (!(Boolean) this.collector.a(node)) {
                    return Unit.INSTANCE;
                }
            }
        } catch (Exception e) {
            EventLog.logException(e);
        }
        return Unit.INSTANCE;
    }
}
