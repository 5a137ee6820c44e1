/*
 * Expands placeholders in a template string using the start and end seconds held in a TimeInfo.
 * Each enum constant pairs one bare token with a resolver taking a TimeInfo and an optional
 * argument; constants with a prefix and suffix also accept a parameterised form whose inner text
 * is passed as that argument. Offsets.expandPlaceholders drives the work: it applies an optional
 * shift tag to the TimeInfo, syncs its derived fields, then replaces the parameterised forms of
 * every constant before any bare tokens. Time shifts are written back into the caller's TimeInfo,
 * not into a copy.
 */
package app.core3;

import app.lang.Lazy;
import app.lang.Pair;

import app.core2.NetworkUtils;

import app.format.DateFieldResolver;

import kotlin.jvm.functions.Function2;

import app.util.ObjectUtils;

import app.playback.PlaylistStore;

import app.playstate.FieldMapper;
import app.playstate.TokenResolver;

import app.tasks2.BiFunctionSwitch;
import app.tasks2.RowFormatter;
import app.tasks2.StartupTask;
import app.tasks2.SwitchActionHandler;
import app.tasks2.TimeResolver;

import app.serial.CharUtils;
import app.units.UnitLabels;
import app.text.NumberParser;
import app.text.StringChecks;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

public enum Formatter {

    Token(Collections.singletonList("{KEY}"), new RowFormatter(2)),
    TokenDollar(Collections.singletonList("${token}"), new TokenResolver(1)),
        Start(Collections.singletonList("${START}"), new TimeResolver(4), "${START:", "}"),
        StartUtc(Collections.singletonList("{utc}"), new RowFormatter(4), "{utc:", "}"),
        StartISO(Collections.singletonList("{start_iso}"), new BiFunctionSwitch(5), "{start_iso:", "}"),
        End(Collections.singletonList("${END}"), new TokenResolver(3), "${END:", "}"),
        EndUtcend(Collections.singletonList("{utcend}"), new FieldMapper(3), "{utcend:", "}"),
        EndISO(Collections.singletonList("{end_iso}"), new SwitchActionHandler(4), "{end_iso:", "}"),
        Now(Collections.singletonList("${TIMESTAMP}"), new DateFieldResolver(2), "${TIMESTAMP:", "}"),
        CurrentUtc(Collections.singletonList("{current_utc}"), new TimeResolver(5), "{current_utc:", "}"),
        NowISO(Collections.singletonList("{now_iso}"), new SwitchActionHandler(3), "{now_iso:", "}"),
        Offset(Collections.singletonList("${OFFSET}"), new RowFormatter(5), "${OFFSET:", "}"),
        Login(Collections.singletonList("${login}"), new BiFunctionSwitch(6)),
        Pass(Collections.singletonList("${password}"), new TokenResolver(4)),
        Duration(Collections.singletonList("${DURATION}"), new FieldMapper(4)),
        DurationMin(Collections.singletonList("${DURMIN}"), new SwitchActionHandler(5)),
        StartYear(Collections.singletonList("${start-year}"), new DateFieldResolver(3), "${start-year:", "}"),
        EndYear(Collections.singletonList("${end-year}"), new TimeResolver(6), "${end-year:", "}"),
        StartMon(Collections.singletonList("${start-mon}"), new RowFormatter(6), "${start-mon:", "}"),
        EndMon(Collections.singletonList("${end-mon}"), new BiFunctionSwitch(3), "${end-mon:", "}"),
        StartDay(Collections.singletonList("${start-day}"), new FieldMapper(1), "${start-day:", "}"),
        EndDay(Collections.singletonList("${end-day}"), new SwitchActionHandler(2), "${end-day:", "}"),
        StartHour(Collections.singletonList("${start-hour}"), new DateFieldResolver(1), "${start-hour:", "}"),
        EndHour(Collections.singletonList("${end-hour}"), new TimeResolver(3), "${end-hour:", "}"),
        StartMin(Collections.singletonList("${start-min}"), new RowFormatter(3), "${start-min:", "}"),
        EndMin(Collections.singletonList("${end-min}"), new BiFunctionSwitch(4), "${end-min:", "}"),
        StartSec(Collections.singletonList("${start-sec}"), new TokenResolver(2), "${start-sec:", "}"),
        EndSec(Collections.singletonList("${end-sec}"), new FieldMapper(2), "${end-sec:", "}");

    public static final Offsets Companion = new Offsets();
    public static final Offsets offsets = Companion;
    /**
     * Array of formatters that both passes of expandPlaceholders walk; its element order is the
     * order in which placeholders are replaced.
     */
    public static final Lazy lazyValues;

    public final List<String> tokens;
    /**
     * Called with the TimeInfo and either the text between prefix and suffix or null for the bare
     * token; a null result is replaced by an empty string.
     */
    public final Function2<? super TimeInfo, ? super String, String> resolver;
    /**
     * Prefix and suffix are both null for constants built with the two-argument constructor, and
     * the prefix pass skips those constants.
     */
    public final String prefix;
    public final String suffix;

    static {
        StartupTask startupTask = new StartupTask(25);
        lazyValues = new Lazy<>(startupTask);
    }

    Formatter(List tokens, Function2 resolver) {
        this(tokens, resolver, null, null);
    }

    Formatter(List<String> tokens, Function2<? super TimeInfo, ? super String, String> resolver, String prefix, String suffix) {
        this.tokens = tokens;
        this.resolver = resolver;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public final String getFirstToken() {
        // Each constant in this enum is built from a single-element list, so this returns its only
        // token.
        return (String) this.tokens.get(0);
    }

    public static final class Offsets {
        // A trailing d, h or m selects days, hours or minutes; anything else is read as seconds.
        public static int parseDurationSeconds(String str) {
                if (str.length() == 0) {
                        return 0;
                }
                char unit = CharUtils.last(str);
                Pair pair;
                if (unit != 'd') {
                        if (unit != 'h') {
                                if (unit != 'm') {
                                        pair = new Pair<>(str, 1);
                                } else {
                                        pair = new Pair<>(CharUtils.dropLast(1, str), 60);
                                }
                        } else {
                                pair = new Pair<>(CharUtils.dropLast(1, str), 3600);
                        }
                } else {
                        pair = new Pair<>(CharUtils.dropLast(1, str), 86400);
                }
                // For example "2h" becomes ("2", 3600) and returns 7200; "90" keeps its text with
                // multiplier 1 and returns 90; "xm" parses "x" to null and returns 0.
                String number = (String) pair.first;
                int multiplier = ((Number) pair.second).intValue();
                Integer value = NumberParser.toIntOrNull(10, number);
                // The product uses int arithmetic, so a count of tens of thousands of days
                // overflows and wraps.
                return (value != null ? value.intValue() : 0) * multiplier;
        }

        // parseDurationSeconds under the name that the date formatters call.
        public static int parse(String str) {
                return parseDurationSeconds(str);
        }

        // parseDurationSeconds under the name that the account placeholders call.
        public static int reverseCurrentForSuffix(String str) {
                return parseDurationSeconds(str);
        }

        public static String expandPlaceholders(String input, TimeInfo timeInfo, boolean urlDecode) {
                boolean changed;
                try {
                        // Decoding alone does not count as a change: if no placeholder or shift
                        // tag is replaced, the original still-encoded input is returned, not the
                        // decoded text.
                        String result = urlDecode ? URLDecoder.decode(input, "UTF-8") : input;
                        // Only the first {{shift: tag is handled, and only when a closing }}
                        // follows it; a tag whose target is neither start nor end stays in the
                        // text.
                        boolean hasShift = StringChecks.contains(result, "{{shift:", false) && StringChecks.contains(StringChecks.substringAfter(result, "{{shift:"), "}}", false);
                        if (hasShift) {
                                // {{shift:start:N}} or {{shift:end:N}} moves the start or end time by N.
                                String shiftTag = "{{shift:" + StringChecks.substringBefore(StringChecks.substringAfter(result, "{{shift:"), "}}") + "}}";
                                // For {{shift:end:30m}} the inner text shift:end:30m splits into
                                // shift, end and 30m, so endShift grows by 1800.
                                List parts = StringChecks.split(StringChecks.substringBefore(StringChecks.substringAfter(shiftTag, "{{"), "}}"), new String[]{":"}, 0, 6);
                                String target = (String) parts.get(1);
                                String amount = (String) parts.get(2);
                                if (ObjectUtils.areEqual(target, "start")) {
                                        // The shift is added to the value already in the TimeInfo,
                                        // so expanding the same template twice with one TimeInfo
                                        // applies the shift twice.
                                        timeInfo.startShift = parseDurationSeconds(amount) + timeInfo.startShift;
                                        result = StringChecks.replace(result, shiftTag, "", false);
                                        changed = true;
                                } else if (ObjectUtils.areEqual(target, "end")) {
                                        timeInfo.endShift = parseDurationSeconds(amount) + timeInfo.endShift;
                                        result = StringChecks.replace(result, shiftTag, "", false);
                                        changed = true;
                                } else {
                                        changed = false;
                                }
                        } else {
                                changed = false;
                        }
                        // sync must run after the shift so the mirrored start and end fields
                        // include it; it runs even when no shift tag was present.
                        timeInfo.sync();
                        Formatter[] values = (Formatter[]) lazyValues.getValue();
                        int length = values.length;
                        int index = 0;
                        while (index < length) {
                                Formatter formatter = values[index];
                                String prefix = formatter.prefix;
                                if (prefix != null) {
                                        String suffix = formatter.suffix;
                                        if (suffix != null) {
                                                // Repeats until no prefix is left; for ${START:X}
                                                // the argument is X and the whole ${START:X} text is
                                                // replaced, covering every identical copy at once.
                                                while (StringChecks.contains(result, prefix, true)) {
                                                        int start = StringChecks.indexOfDefault(result, prefix, 0, true, 2);
                                                        int end = StringChecks.indexOf(result, suffix, start + prefix.length(), false);
                                                        // A prefix with no suffix after it stops this
                                                        // constant's pass and stays in the text, since the
                                                        // contains check above would otherwise stay true
                                                        // forever.
                                                        if (end == -1) {
                                                                break;
                                                        }
                                                        String argument = result.substring(prefix.length() + start, end);
                                                        String placeholder = result.substring(start, suffix.length() + end);
                                                        String replacement = (String) formatter.resolver.invoke(timeInfo, argument);
                                                        if (replacement == null) {
                                                                replacement = "";
                                                        }
                                                        result = StringChecks.replace(result, placeholder, replacement, false);
                                                        changed = true;
                                                }
                                        }
                                }
                                index++;
                        }
                        // Bare tokens run last; each prefix ends in a colon where its token has a
                        // closing brace, so the two passes never match the same text.
                        Formatter[] tokenValues = (Formatter[]) lazyValues.getValue();
                        int length2 = tokenValues.length;
                        for (int tokenIndex = 0; tokenIndex < length2; tokenIndex++) {
                                Formatter formatter2 = tokenValues[tokenIndex];
                                for (String token : formatter2.tokens) {
                                        if (StringChecks.contains(result, token, true)) {
                                                // The resolver is called once per token with a null
                                                // argument, and its value replaces every occurrence
                                                // of that token.
                                                String value = (String) formatter2.resolver.invoke(timeInfo, null);
                                                result = StringChecks.replace(result, token, value != null ? value : "", true);
                                                changed = true;
                                        }
                                }
                        }
                        return changed ? result : input;
                } catch (Exception e) {
                        // Any exception, including one thrown by a resolver, is reported and the
                        // unmodified input returned; a shift already added to the TimeInfo before
                        // the failure is kept.
                        NetworkUtils.reportException(e, null);
                        return input;
                }
        }
    }

    public static final class TimeInfo extends UnitLabels.TimeInfo {
        public final PlaylistStore.PlaylistEntry entry;
        public int startShift;
        public int endShift;

        public TimeInfo(PlaylistStore.PlaylistEntry entry, int startShift, int endShift) {
                this.entry = entry;
                this.startShift = startShift;
                this.endShift = endShift;
                // Syncing in the constructor makes the mirrored fields valid before any
                // placeholder is expanded.
                sync();
        }

        /**
         * The span under the names that the placeholder resolvers read: startShift holds the start
         * and endShift the end in seconds (shift placeholders add to them); start, seconds and base
         * are the start, end and time the end.
         */
        public int time;
        public int base;

        /**
         * start, seconds and base all mirror startShift while end and time mirror endShift; call
         * this after changing either shift, or the copies go stale.
         */
        public final void sync() {
                this.start = this.startShift;
                this.seconds = this.startShift;
                this.base = this.startShift;
                this.end = this.endShift;
                this.time = this.endShift;
        }
    }
}
