package subtitle;

import android.view.Gravity;

import java.util.ArrayList;

import app.functions.Callback;
import app.refs.CategoryHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * Reads a WebVTT file line by line. The header (from "WEBVTT" to the first blank line) and blocks
 * that are not cues (NOTE, STYLE, cue identifiers) are skipped; a timing line "start --> end
 * settings" starts a cue, its text lines follow, and a blank line or the next timing line ends it.
 * The state is kept in the holders that the parser shares, so that it can flush the last cue.
 */
public final class VttSubtitleParser implements Callback<String, Unit> {
    public final BooleanRef inHeader;
    public final ArrayList<String> lines;
    public final WebvttParser parser;
    public final CategoryHolder<WebvttParser.CueSettings> settings;
    public final SubtitleCallback callback;
    public final LongRef startMs;
    public final LongRef endMs;
    public final BooleanRef inText;

    public VttSubtitleParser(BooleanRef inHeader, ArrayList<String> lines, WebvttParser parser,
            CategoryHolder<WebvttParser.CueSettings> settings, SubtitleCallback callback, LongRef startMs,
            LongRef endMs, BooleanRef inText) {
        this.inHeader = inHeader;
        this.lines = lines;
        this.parser = parser;
        this.settings = settings;
        this.callback = callback;
        this.startMs = startMs;
        this.endMs = endMs;
        this.inText = inText;
    }

    @Override
    public final Unit invoke(String rawLine) {
        String line = rawLine.trim();
        if (line.startsWith("WEBVTT")) {
            inHeader.element = true;
            return Unit.INSTANCE;
        }
        if (inHeader.element) {
            if (line.isEmpty()) {
                inHeader.element = false;
            }
            return Unit.INSTANCE;
        }
        if (line.contains("-->")) {
            flush();
            int arrow = line.indexOf("-->");
            startMs.element = WebvttParser.parseTimestamp(line.substring(0, arrow).trim());
            String[] rest = line.substring(arrow + 3).trim().split("\\s+");
            endMs.element = WebvttParser.parseTimestamp(rest[0]);
            WebvttParser.CueSettings cueSettings = new WebvttParser.CueSettings();
            for (int i = 1; i < rest.length; i++) {
                applySetting(cueSettings, rest[i]);
            }
            settings.value = cueSettings;
            inText.element = true;
            return Unit.INSTANCE;
        }
        if (line.isEmpty()) {
            flush();
            inText.element = false;
            return Unit.INSTANCE;
        }
        if (inText.element) {
            // Voice, class and style tags (<v Name>, <i>, <c.red>) are dropped; their text stays.
            lines.add(line.replaceAll("<[^>]*>", ""));
        }
        return Unit.INSTANCE;
    }

    private void flush() {
        if (!lines.isEmpty()) {
            callback.onCues(startMs.element, endMs.element, WebvttParser.createCues(lines, settings.value));
            lines.clear();
        }
    }

    /** One "name:value" cue setting; unknown or malformed ones are ignored. */
    private static void applySetting(WebvttParser.CueSettings cueSettings, String setting) {
        int colon = setting.indexOf(':');
        if (colon <= 0) {
            return;
        }
        String name = setting.substring(0, colon);
        String value = setting.substring(colon + 1);
        // A value may carry an alignment after a comma ("50%,start"); only the number is read.
        int comma = value.indexOf(',');
        String number = comma >= 0 ? value.substring(0, comma) : value;
        try {
            switch (name) {
                case "position":
                    cueSettings.position = Float.parseFloat(number.replace("%", "")) / 100f;
                    break;
                case "line":
                    if (number.endsWith("%")) {
                        cueSettings.linePercent = Float.parseFloat(number.replace("%", "")) / 100f;
                    } else {
                        cueSettings.lineNumber = Integer.parseInt(number);
                    }
                    break;
                case "size":
                    cueSettings.size = Float.parseFloat(number.replace("%", "")) / 100f;
                    break;
                case "align":
                    if (value.equals("start") || value.equals("left")) {
                        cueSettings.align = Gravity.START;
                    } else if (value.equals("end") || value.equals("right")) {
                        cueSettings.align = Gravity.END;
                    } else {
                        cueSettings.align = Gravity.CENTER;
                    }
                    break;
                case "vertical":
                    cueSettings.vertical = value;
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException ignored) {
            // A malformed value leaves the default.
        }
    }
}
