/*
 * Parses WebVTT subtitle text into timed cues. canParse sniffs lines for a WebVTT header or
 * WebVTT-style markers. parse walks the reader line by line with a VttSubtitleParser that shares
 * mutable holders with it: header and text flags, the line buffer, start and end times, and the
 * current cue settings. After the last line it flushes any remaining text. createCues turns
 * buffered text and a CueSettings into one SubtitleItem with normalized positions, and
 * parseTimestamp converts timing strings to milliseconds.
 */
package subtitle;

import android.view.Gravity;

import app.serial.StringUtils;
import app.util2.MiscUtils;

import app.collections.ListUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;
import app.refs.CategoryHolder;
import kotlin.jvm.internal.Ref.LongRef;

import app.text.StringChecks;

import app.util.ObjectUtils;

public final class WebvttParser implements SubtitleParser {

    // Converts "[hh:]mm:ss[.fff]" into milliseconds; any other shape gives 0
    public static long parseTimestamp(String time) {
        // The number of ':' parts decides the shape: two parts are read as mm:ss and three as
        // hh:mm:ss.
        List<String> hr_min_sec = StringChecks.split(time, new String[]{":"}, 0, 6);
        long hr = 0L;
        long min = 0L;
        long ms = 0L;
        // Defaults to "0" so a time with no dot adds no milliseconds.
        String fraction = "0";

        switch (hr_min_sec.size()) {
            case 2: {
                min = StringUtils.minutesToMillis(StringUtils.parseIntOr(0, hr_min_sec.get(0)));
                List<String> sec_ms = StringChecks.split(hr_min_sec.get(1), new String[]{"."}, 0, 6);
                String rawFraction = (String) ListUtils.getOrNull(1, sec_ms);
                if (rawFraction != null) {
                    String cleaned = StringChecks.sanitize(rawFraction);
                    if (cleaned != null) {
                        fraction = cleaned;
                    }
                }
                // The fraction is added as the number it parses to, so seconds 02 with fraction
                // 500 give 2 * 1000 + 500 = 2500, while a fraction of 5 adds only 5.
                ms = (long)(StringUtils.parseIntOr(0, sec_ms.get(0)) * 1000L) + StringUtils.parseIntOr(0, fraction);
                break;
            }
            case 3: {
                hr = StringUtils.hoursToMillis(StringUtils.parseIntOr(0, hr_min_sec.get(0)));
                min = StringUtils.minutesToMillis(StringUtils.parseIntOr(0, hr_min_sec.get(1)));
                List<String> sec_ms_3 = StringChecks.split(hr_min_sec.get(2), new String[]{"."}, 0, 6);
                String rawFraction = (String) ListUtils.getOrNull(1, sec_ms_3);
                if (rawFraction != null) {
                    String cleaned = StringChecks.sanitize(rawFraction);
                    if (cleaned != null) {
                        fraction = cleaned;
                    }
                }
                ms = (long)(StringUtils.parseIntOr(0, sec_ms_3.get(0)) * 1000L) + StringUtils.parseIntOr(0, fraction);
                break;
            }
        }

        return hr + min + ms;
    }

    /**
     * Holds one cue's settings; a null field means that setting was absent, and align starts at
     * Gravity.CENTER. equals and hashCode cover all six fields, so two settings objects compare
     * field by field.
     */
    public static final class CueSettings {
        public Float position = null;
        public int align = Gravity.CENTER;
        public Float linePercent = null;
        public Integer lineNumber = null;
        public Float size = null;
        public String vertical = null;

        public CueSettings() {
            this(0);
        }

        /**
         * The int argument is unused; both constructors keep the field defaults.
         */
        public CueSettings(int ignored) {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CueSettings)) return false;
            if (!ObjectUtils.areEqual(this.position, ((CueSettings) other).position)) return false;
            if (this.align != ((CueSettings) other).align) return false;
            if (!ObjectUtils.areEqual(this.linePercent, ((CueSettings) other).linePercent)) return false;
            if (!ObjectUtils.areEqual(this.lineNumber, ((CueSettings) other).lineNumber)) return false;
            if (!ObjectUtils.areEqual(this.size, ((CueSettings) other).size)) return false;
            if (!ObjectUtils.areEqual(this.vertical, ((CueSettings) other).vertical)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (position == null ? 0 : position.hashCode());
            result = result * 31 + Integer.hashCode(align);
            result = result * 31 + (linePercent == null ? 0 : linePercent.hashCode());
            result = result * 31 + (lineNumber == null ? 0 : lineNumber.hashCode());
            result = result * 31 + (size == null ? 0 : size.hashCode());
            result = result * 31 + (vertical == null ? 0 : vertical.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "CueSettings(position=" + position + ", align=" + align + ", linePercent=" + linePercent + ", lineNumber=" + lineNumber + ", size=" + size + ", vertical=" + vertical + ")";
        }
    }

    public static List<SubtitleItem> createCues(ArrayList<String> lines, CueSettings settings) {
        var textLine = ListUtils.joinToString(lines, "\n", null, null, null, 62);
        // Defaults place text near the bottom centre when settings, or their line and position,
        // are absent.
        float pos_y = 0.85f;
        float pos_x = 0.5f;

        if (settings != null) {
            if (settings.linePercent != null) {
                // linePercent takes precedence over lineNumber and is used without clamping.
                pos_y = settings.linePercent;
            } else if (settings.lineNumber != null) {
                // negative line numbers count up from the bottom
                if (settings.lineNumber < 0) {
                    pos_y = 1f + settings.lineNumber * 0.05f;
                } else {
                    pos_y = settings.lineNumber * 0.05f;
                }
                if (pos_y < 0f) {
                    pos_y = 0f;
                } else if (pos_y > 1f) {
                    pos_y = 1f;
                }
            }

            // An explicit position overrides align; otherwise START maps to 0.1, END to 0.9, and
            // any other align keeps the centre 0.5.
            if (settings.position != null) {
                pos_x = settings.position;
            } else if (settings.align == Gravity.START) {
                pos_x = 0.1f;
            } else if (settings.align == Gravity.END) {
                pos_x = 0.9f;
            }
        }

        var align = settings != null ? settings.align : Gravity.CENTER;
        var line = settings != null ? settings.lineNumber : null;
        // Always returns exactly one item, carrying align and the raw lineNumber along with the
        // computed positions.
        return Collections.singletonList(new SubtitleItem(textLine, pos_y, pos_x, align, line));
    }

    @Override
    public boolean canParse(List<String> lines) {
        // Returns on the first line that decides either way, so later lines are never inspected;
        // lines with no marker are skipped.
        for (var rawLine : lines) {
            var line = StringChecks.trim(rawLine).toString();
            if (StringChecks.startsWith(line, "WEBVTT", false)) {
                return true;
            } else if (StringChecks.contains(line, "-->", false)) {
                // a timing line only counts when it carries WebVTT-style parts
                if (!StringChecks.contains(line, ".", false) &&
                        !StringChecks.contains(line, "position:", false) &&
                        !StringChecks.contains(line, "align:", false) &&
                        !StringChecks.contains(line, "line:", false) &&
                        !StringChecks.contains(line, "size:", false)) {
                    // A timing line such as 00:00:01,000 --> 00:00:02,000 has no dot and no cue
                    // setting, so it rejects the whole input.
                    return false;
                }
                return true;
            } else if (StringChecks.startsWith(line, "NOTE", false) ||
                    StringChecks.startsWith(line, "STYLE", false) ||
                    StringChecks.startsWith(line, "::cue", false)) {
                return true;
            }
        }
        // An empty list, or one with no deciding line, gives false.
        return false;
    }

    @Override
    public void parse(StringReader reader, SubtitleCallback callback) throws IOException {
        // Mutable holders let the per-line VttSubtitleParser update state that parse reads after
        // the loop.
        var inHeaderMetadata = new BooleanRef();
        var inTextLine = new BooleanRef();
        var lineBuffer = new ArrayList<String>();
        var vttSubtitleCue_start_ms = new LongRef();
        var vttSubtitleCue_end_ms = new LongRef();
        var cueSettings = new CategoryHolder<CueSettings>();

        MiscUtils.forEachLine(reader, new VttSubtitleParser(inHeaderMetadata, lineBuffer, this, cueSettings, callback, vttSubtitleCue_start_ms, vttSubtitleCue_end_ms, inTextLine));

        // Flush the text still buffered after the last line
        if (!lineBuffer.isEmpty()) {
            // The last cue takes whatever times and settings were current when the input ended.
            var cue = WebvttParser.createCues(lineBuffer, cueSettings.value);
            callback.onCues(vttSubtitleCue_start_ms.element, vttSubtitleCue_end_ms.element, cue);
        }
    }

}
