package subtitle;

import android.content.Context;
import android.net.Uri;

import app.core2.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A subtitle file chosen for the playing video: a local path, a content:// or file:// uri, or an
 * http(s) address. It is read and parsed once on a background thread; until then, and when the
 * file can't be read or parsed, it has no cues. getItems gives the cues showing at a position.
 */
public final class SubtitleSource implements SubtitleInfo {
    public final String path;
    private final List<Cue> cues = new ArrayList<>();

    private static final class Cue {
        final long startMs;
        final long endMs;
        final List<SubtitleItem> items;

        Cue(long startMs, long endMs, List<SubtitleItem> items) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.items = items;
        }
    }

    public SubtitleSource(String path) {
        this.path = path;
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, "SubtitleSource");
        loader.setDaemon(true);
        loader.start();
    }

    /** The items of every cue whose time span holds positionMs (start included, end not). */
    public List<SubtitleItem> getItems(long positionMs) {
        ArrayList<SubtitleItem> showing = new ArrayList<>();
        synchronized (cues) {
            for (Cue cue : cues) {
                if (cue.startMs <= positionMs && positionMs < cue.endMs) {
                    showing.addAll(cue.items);
                }
            }
        }
        return showing;
    }

    @Override
    public ArrayList<SubtitleItem> getCuesAt(long positionMs) {
        return new ArrayList<>(getItems(positionMs));
    }

    public void load() {
        try {
            String text = readText();
            WebvttParser parser = new WebvttParser();
            if (!parser.canParse(Arrays.asList(text.split("\n", 50)))) {
                return;
            }
            parser.parse(new StringReader(text), new SubtitleCallback() {
                @Override
                public void onCues(long startMs, long endMs, List<SubtitleItem> items) {
                    synchronized (cues) {
                        cues.add(new Cue(startMs, endMs, items));
                    }
                }
            });
        } catch (Exception e) {
            NetworkUtils.reportException(e, path);
        }
    }

    private String readText() throws IOException {
        InputStream in;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            in = new URL(path).openStream();
        } else if (path.startsWith("content:") || path.startsWith("file:")) {
            Context context = BaseApplication.instance;
            in = context.getContentResolver().openInputStream(Uri.parse(path));
        } else {
            in = new FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            // A byte-order mark would hide the WEBVTT header from the parser.
            return text.startsWith("\ufeff") ? text.substring(1) : text;
        } finally {
            in.close();
        }
    }
}
