package subtitle;

import android.app.Activity;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.http.HttpFetcher;
import app.playback.EventLog;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds subtitles for a film on the subtitle service, lists them in a sheet and downloads the
 * one picked into the cache; the listener gets the file's path. The service's address and member
 * names are hidden text that the first commit does not hold, so the search fails and the sheet
 * is not shown (see README "Hidden strings").
 */
public final class SubtitlePicker {
    public final Activity activity;
    public final Epg info;
    public final Function1 listener;

    public SubtitlePicker(Activity activity, Epg info, Function1 listener) {
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    /** Searches off the main thread, then shows what was found. */
    public final void show() {
        NetworkUtils.scheduleDefault(() -> {
            search();
            return Unit.INSTANCE;
        });
    }

    private void search() {
        String[] table = UnitLabels.labels;
        try {
            String url = Closeables.hiddenString(0L /* hidden name not in the first commit */, table)
                    + URLEncoder.encode(this.info.title, "UTF-8");
            String body = HttpFetcher.fetchText(url, null, null, 0);
            if (body == null) {
                return;
            }
            JSONArray found = new JSONArray(body);
            if (found.length() == 0) {
                return;
            }
            this.activity.runOnUiThread(() -> showResults(found));
        } catch (Exception e) {
            EventLog.logException(e);
        }
    }

    private void showResults(JSONArray found) {
        String[] table = UnitLabels.labels;
        BottomSheet sheet = new BottomSheet(4, this.info.title, null);
        for (int i = 0; i < found.length(); i++) {
            JSONObject item = found.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String name = item.optString(Closeables.hiddenString(0L /* hidden name not in the first commit */, table));
            String link = item.optString(Closeables.hiddenString(0L /* hidden name not in the first commit */, table));
            BottomSheet.addItem(sheet, name, null, null, false, false, null, null, null, null, null, null, false, null, null, false, () -> {
                NetworkUtils.scheduleDefault(() -> {
                    download(link);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, 65532);
        }
        sheet.show(this.activity);
    }

    /** Saves the picked subtitle file into the cache and hands its path to the listener. */
    private void download(String link) {
        File file = new File(this.activity.getCacheDir(), "subtitle_" + Integer.toHexString(link.hashCode()));
        try (InputStream in = new URL(link).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            EventLog.logException(e);
            return;
        }
        this.activity.runOnUiThread(() -> this.listener.invoke(file.getPath()));
    }
}
