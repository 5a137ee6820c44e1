/*
 * Cleans up one EPG entry's title and pulls structured data out of it. applyTo loads the entry's
 * title, subtitle, season, episode, age rating and status into the public fields. It then calls
 * parseTitle, which rewrites text in stages: entity and space cleanup, a Russian type prefix,
 * "(N+)" markers, bracketed segments, and then sentence tokens checked against keyword rules. The
 * cleaned values and any collected tags are then written back into the entry's fields and genres.
 * The instance fields and the reused lists carry state between these stages and from one call to
 * the next.
 */
package app.core3;

import static app.util2.MiscUtils.parseIntOrDefault;

import android.util.SparseIntArray;

import app.util2.MiscUtils;

import app.core.LocaleHelper;

import app.epg2.Epg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import app.settings.AppSettings;

import app.playback.EventLog;

import app.playback.ImageLoaderHolder;

// Splits an EPG title into title, subtitle, season, episode, age rating and year.
public final class SubtitleParser {
    /**
     * Read once, when the instance is built; every Cyrillic keyword rule and the type-prefix
     * lookup are gated on it.
     */
    public final boolean russianMode = LocaleHelper.isCyrillicLanguage();
    /**
     * When enabled, applyTo writes the cleaned text back into entry.title.
     */
    public final boolean keepOriginal = AppSettings.rewriteEpgTitles.isEnabled();
    /**
     * Maps a three-character prefix to a label id; it is filled only in Russian mode, so in other
     * locales lookups find nothing.
     */
    public final TreeMap<String, Integer> typeCodes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Reused for every parse to build the output title; parseTitle empties it before use.
     */
    public final StringBuilder builder = new StringBuilder(1000);
    /**
     * Filled by splitBracketed; element 0 is used as the main text and each later element as a
     * bracketed piece.
     */
    public final ArrayList<String> segments = new ArrayList<>();
    /**
     * Scratch word list for the sentence under test; parseEpisodeLine also reuses it, for its
     * split on '-'.
     */
    public final ArrayList<String> words = new ArrayList<>();
    public final ArrayList<String> tokens = new ArrayList<>();
    /**
     * Indexes of tokens left out of the joined output text.
     */
    public final HashSet<Integer> consumedIndexes = new HashSet<>();
    /**
     * Indexes of tokens whose tail after the last ',' is cut once the token loop ends.
     */
    public final HashSet<Integer> mergeIndexes = new HashSet<>();
    /**
     * Token index mapped to how many trailing space-separated words to strip, e.g. 2 for "Show S2
     * E6".
     */
    public final SparseIntArray repeatCounts = new SparseIntArray();
    /**
     * Genre strings added to the entry; applyTo clears it before each parse.
     */
    public final ArrayList<String> tags = new ArrayList<>();
    public final TreeSet<String> liveTitles = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    public final TreeSet<String> premiereTitles = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Set by applyTo from the type argument, or replaced by a recognised type prefix; copied into
     * labelId whenever a series marker is found.
     */
    public int defaultLabelId;
    public int season;
    public int episode;
    /**
     * Zero means no label; a non-zero value is looked up in applyTo to add a tag.
     */
    public int labelId;
    /**
     * Holds the number from an "N+" marker; applyTo stores it as the entry's age rating.
     */
    public int part;
    /**
     * Input title at the start of parseTitle; it is rewritten in place and ends as the cleaned
     * title.
     */
    public String text;
    /**
     * Subtitle; it starts from entry.subtitle, and extra bracketed segments are appended to it
     * with ", ".
     */
    public String title;
    public int year;

    {
        // Instance initialiser; it runs before the constructor body, after russianMode has been
        // set.
        if (russianMode) {
            liveTitles.addAll(Arrays.asList("прямая трансляция", "прямой эфир"));
            premiereTitles.addAll(Arrays.asList("премьера"));

            typeCodes.put("х/ф", 1);
            typeCodes.put("т/с", 2);
            typeCodes.put("д/с", 2);
            typeCodes.put("д/ф", 1);
            typeCodes.put("м/с", 5);
        }
    }

    public SubtitleParser() {
    }

    /**
     * Requires text to be non-null, which applyTo arranges from the entry; season, episode, title
     * and the label fields are updated in place rather than returned.
     */
    public void parseTitle() {
        while (true) {
            // Searches from the start again on each pass, and each removal shortens text by six
            // characters, so the loop ends once no occurrence is left.
            final int idx0 = this.text.indexOf("&quot;");
            if (idx0 == -1)
                break;
            // Every literal "&quot;" is deleted, not turned into a quote character.
            this.text =
                    this.text.substring(0, idx0) + this.text.substring(idx0 + 6);
        }

        // clean up
        String cleaned = this.text;
        // Non-breaking spaces become plain spaces, so the later space-based checks such as "
        // серия" and lastIndexOf(' ') also match them.
        if (kotlin.text.StringsKt.contains(cleaned, '\u00A0' /*&nbsp*/, false)) {
            cleaned = cleaned.replace('\u00A0', ' ');
        }
        if (kotlin.text.StringsKt.contains(cleaned, ' ', false)) {
            // The replacement ignores case; it is tried only when a space exists, because the
            // phrase itself contains one.
            cleaned = kotlin.text.StringsKt.replace(cleaned, "чемпионат мира", "ЧМ", true);
        }
        this.text = cleaned;

        // parse type
        if (this.russianMode && text.length() > 4) {
            // Example: "х/ф Name" has '/' at index 1 and a space at index 3, so key "х/ф" gives
            // label 1 and text becomes "Name"; the length > 4 guard keeps charAt(3) and
            // substring(4) in range.
            final char r1 = this.text.charAt(3);
            if (this.text.charAt(1) == '/' && (r1 == ' ' || r1 == ':')) {
                final String key = this.text.substring(0, 3).toLowerCase();
                final Integer labelId = typeCodes.get(key);
                if (labelId != null) {
                    this.labelId = labelId.intValue();
                    this.defaultLabelId = labelId.intValue();
                    this.text = this.text.substring(4).trim();
                }
            }
        }

        final String seasonEpisode;
        // Example: "Film (16+) end" yields "16" and leaves "Film  end"; a bracket at index 0 is
        // not accepted, because both indexes must be > 0.
        final int ruIdx = this.text.indexOf("+)");
        final int roundBracket;
        if (ruIdx > 0 && (roundBracket = this.text.lastIndexOf("(", ruIdx)) > 0
                && MiscUtils.isDigitsOnly(this.text.substring(roundBracket + 1, ruIdx))) {
            seasonEpisode = this.text.substring(roundBracket + 1, ruIdx);
            this.text = this.text.substring(0, roundBracket)
                    + this.text.substring(ruIdx + 2);
        } else {
            // Falls back to the square-bracket form "[16+]", with the same rule that the digits
            // between the brackets must all be digits.
            final int lcIdx = this.text.indexOf("+]");
            if (lcIdx > 0) {
                final int iBracket = this.text.lastIndexOf("[", lcIdx);
                if (iBracket > 0) {
                    final String number = this.text.substring(iBracket + 1, lcIdx);
                    if (MiscUtils.isDigitsOnly(number)) {
                        seasonEpisode = number;
                        this.text = this.text.substring(0, iBracket)
                                + this.text.substring(lcIdx + 2);
                    } else {
                        seasonEpisode = null;
                    }
                } else {
                    seasonEpisode = null;
                }
            } else {
                seasonEpisode = null;
            }
        }

        if (seasonEpisode != null) {
            // The digits from either marker become part, with 0 as the default.
            this.part = parseIntOrDefault(0, seasonEpisode);
        }

        MiscUtils.splitBracketed(this.text, this.segments);

        // [...] -> Title, Season, Episode
        final String titleNo = this.segments.get(0);
        // Only the text outside the brackets goes on to the sentence stage below; bracket contents
        // are handled in this loop.
        this.text = titleNo;
        for (int i = 1; i < this.segments.size(); i++) {
            final String s = this.segments.get(i);

            final int len = s.length();
            //[...] -> Part
            if (len >= 2 && len <= 3 && s.charAt(len - 1) == '+' && MiscUtils.isDigit(s.charAt(0))) {
                this.part = parseIntOrDefault(0, s.substring(0, len - 1));
                continue;
            }

            if (this.russianMode) {
                // Segments containing " серия" go to parseEpisodeLine, which can set title,
                // episode and labelId.
                if (s.contains(" серия")) {
                    // [С1 Э23 <Имя> Серия] rus
                    parseEpisodeLine(s);
                    continue;
                }
            }

            // "[S01E02]" gives season 1 and episode 2; the break skips every later segment, so a
            // year placed after it is not read.
            if (len == 6
                    && Character.toLowerCase(s.charAt(0)) == 's'
                    && Character.toLowerCase(s.charAt(3)) == 'e'
                    && MiscUtils.isDigit(s.charAt(1)) && MiscUtils.isDigit(s.charAt(4))) {
                // [S01E02] -> Season, Episode
                this.season = parseIntOrDefault(0, s.substring(1, 3));
                this.episode = parseIntOrDefault(0, s.substring(4, 6));
                break;
            } else if (len == 5
                    && Character.toLowerCase(s.charAt(0)) == 's'
                    && Character.toLowerCase(s.charAt(2)) == 'e'
                    && MiscUtils.isDigit(s.charAt(1)) && MiscUtils.isDigit(s.charAt(3))) {
                // [S1E02] -> Season, Episode
                this.season = parseIntOrDefault(0, s.substring(1, 2));
                this.episode = parseIntOrDefault(0, s.substring(3, 5));
                break;
            } else if (this.russianMode && s.contains(" серии")) {
                // [1-4 серии] rus
                labelId = this.defaultLabelId;
                for (int idx = 0, start0 = -1; idx < s.length(); idx++) {
                    final char c = s.charAt(idx);
                    if (start0 == -1 && c >= '0' && c <= '9') {
                        start0 = idx;
                    } else if (start0 != -1 && (c < '0' || c > '9')) {
                        episode = parseIntOrDefault(0, s.substring(start0, idx));
                        break;
                    }
                }
            } else if (this.russianMode && s.startsWith("с.") && s.length() > 2 && MiscUtils.isDigit(s.charAt(2))) {
                // [с.N] rus
                final ArrayList<String> list = new ArrayList<>(2);
                MiscUtils.splitWords(s, list);
                if (list.size() == 2 && MiscUtils.isDigitsOnly(list.get(1)))
                    episode = parseIntOrDefault(0, list.get(1));
            } else {
                // year
                if (s.length() == 4 && MiscUtils.isDigitsOnly(s) && (s.startsWith("19") || s.startsWith("2"))) {
                    year = parseIntOrDefault(0, s);
                } else {
                    // Any other segment is added to the subtitle: with title "A" and segment "B",
                    // the result is "A, B".
                    labelId = this.defaultLabelId;
                    this.title = title == null ? s : title + ", " + s;
                }
            }
        }

        //at end, if not exists title, search after -
        if (episode > 0 && this.title == null) {
            final int ifd = this.text.indexOf('-');
            if (ifd > 0 && ifd < this.text.length() - 1) {
                if (this.text.charAt(ifd + 1) == ' ') {
                    this.title = this.text.substring(ifd + 1).trim();
                    this.text = this.text.substring(0, ifd).trim();
                }
            }
        }

        // Commas are passed to splitSentences as periods, and tokens receives the pieces that the
        // loop below checks one by one.
        MiscUtils.splitSentences(this.text.replace(',', '.'), this.tokens);
        // These sets are fields reused across calls, so the previous entry's indexes must be
        // cleared first.
        this.consumedIndexes.clear();
        this.mergeIndexes.clear();
        this.repeatCounts.clear();
        // For each token the checks run in order, and each one is skipped once consumed is true;
        // many checks also need episode or season still to be 0, so the first token that supplies
        // a value wins.
        for (int iIndex = 0; iIndex < this.tokens.size(); iIndex++) {
            boolean consumed = false;
            String sentence = this.tokens.get(iIndex);
            // Whole-sentence match, case-insensitive through the TreeSet comparator.
            if (this.russianMode && premiereTitles.contains(sentence)) {
                // Premiera
                consumed = true;
            } else if (sentence.isEmpty()) {
                // empty sentence
                consumed = true;
            } else if (this.russianMode && liveTitles.contains(sentence)) {
                // RUS Transliacia
                if (!tags.contains("live"))
                    tags.add("live");
                consumed = true;
            }

            if (!consumed && this.russianMode) {
                if (sentence.startsWith("Прямая трансляция из ")
                        || sentence.startsWith("Трансляция из ")) {
                    if (!tags.contains("live"))
                        tags.add("live");
                    consumed = true;
                }
            }

            // Needs more than one token, so a title that consists only of this phrase is not
            // emptied.
            if (!consumed && this.russianMode && this.tokens.size() > 1) {
                //Prem'era show...
                //show_name + Prem'era on canal_name ...
                if (sentence.startsWith("Премьера в ")) {
                    consumed = true;
                }
            }

            if (!consumed && this.russianMode
                    && this.episode == 0
                    && sentence.contains(" серия")) {
                // " серия" must end the sentence or be followed by a separator; the token is
                // dropped only if an episode was found and it is not the first token, so the first
                // token stays in the title.
                if (sentence.endsWith(" серия")
                        || MiscUtils.isTextSeparator(sentence.charAt(sentence.indexOf(" серия")
                        + " серия".length()))) {
                    parseEpisodeLine(sentence);
                    if (this.episode > 0 && iIndex > 0) {
                        consumed = true;
                    }
                }
            }

            // whether this.words already holds the split of the sentence
            boolean wordsReady = false;
            if (!consumed && this.russianMode && this.episode == 0
                    && sentence.contains(" серии")) {
                // Сериал 6 серии
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, false);
                wordsReady = true;
                final int id = this.words.indexOf("серии");
                if (id > 0) {
                    if (this.words.get(id - 1).equals("я")) {
                        if (id > 1 && MiscUtils.isDigitsOnly(this.words.get(id - 2))) {
                            this.labelId = this.defaultLabelId;
                            this.episode = parseIntOrDefault(0, this.words.get(id - 2));
                            if (this.words.size() > 6) {
                                for (int i = 0; i < 6; i++) {
                                    this.words.remove(this.words.size() - 1);
                                }
                                final String joined;
                                if (this.words.size() == 0) {
                                    joined = "";
                                } else if (this.words.size() == 1) {
                                    joined = this.words.get(0);
                                } else if (this.words.size() == 2) {
                                    joined = this.words.get(0) + " " + this.words.get(1);
                                } else {
                                    final StringBuilder sb = new StringBuilder(50);
                                    for (final String w : this.words) {
                                        if (sb.length() > 0) {
                                            sb.append(' ');
                                        }
                                        sb.append(w);
                                    }
                                    joined = sb.toString();
                                }
                                sentence = joined.trim();
                                this.tokens.set(iIndex, sentence);
                                // The sentence has changed, so later checks must split it again
                                // instead of reusing words.
                                wordsReady = false;
                            } else {
                                consumed = true;
                            }
                        }
                    } else if (MiscUtils.isDigitsOnly(this.words.get(id - 1))) {
                        this.labelId = this.defaultLabelId;
                        this.episode = parseIntOrDefault(0, this.words.get(id - 1));
                        consumed = true;
                    }
                }
            }

            // "Show 1 эп" takes 1 from the second-to-last word; a two-word token is dropped, and a
            // longer one is marked for the comma cut.
            if (!consumed && this.russianMode && sentence.endsWith(" эп")) {
                // <title>, 1 эп
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() - 1 > 0 && MiscUtils.isDigitsOnly(this.words.get(this.words.size() - 1 - 1))) {
                    if (this.words.size() - 1 == 1) {
                        consumed = true;
                    } else {
                        this.mergeIndexes.add(iIndex);
                    }
                    this.labelId = this.defaultLabelId;
                    this.episode = parseIntOrDefault(0, this.words.get(this.words.size() - 1 - 1));
                }
                wordsReady = true;
            }

            // Same pattern as the " эп" check above, but the number goes into season.
            if (!consumed && this.russianMode && sentence.endsWith(" сез")) {
                // <title>, 7 сез
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() - 1 > 0 && MiscUtils.isDigitsOnly(this.words.get(this.words.size() - 1 - 1))) {
                    if (this.words.size() - 1 == 1) {
                        consumed = true;
                    } else {
                        this.mergeIndexes.add(iIndex);
                    }
                    this.labelId = this.defaultLabelId;
                    this.season = parseIntOrDefault(0, this.words.get(this.words.size() - 1 - 1));
                }
                wordsReady = true;
            }

            // Two words "3 с" give episode 3; the tail [N, "с", "н", M, "с"] gives season N and
            // episode M, e.g. "Show 2 с н 5 с" gives season 2 and episode 5.
            if (!consumed && this.russianMode && this.episode == 0 && sentence.endsWith(" с")) {
                // <title>, 3 с
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() - 1 > 0 && MiscUtils.isDigitsOnly(this.words.get(this.words.size() - 1 - 1))) {
                    if (this.words.size() - 1 == 1) {
                        this.labelId = this.defaultLabelId;
                        this.episode = parseIntOrDefault(0, this.words.get(this.words.size() - 1 - 1));
                        consumed = true;
                    } else if (this.words.size() - 1 >= 4
                            && this.words.get(this.words.size() - 1 - 2).equalsIgnoreCase("н")
                            && this.words.get(this.words.size() - 1 - 3).equalsIgnoreCase("с")
                            && MiscUtils.isDigitsOnly(this.words.get(this.words.size() - 1 - 4))) {
                        this.season = parseIntOrDefault(0, this.words.get(this.words.size() - 1 - 4));
                        this.labelId = this.defaultLabelId;
                        this.episode = parseIntOrDefault(0, this.words.get(this.words.size() - 1 - 1));
                        if (this.words.size() - 1 == 4) {
                            consumed = true;
                        } else {
                            this.mergeIndexes.add(iIndex);
                        }
                    }
                }
                wordsReady = true;
            }

            // "Сезон 7" gives season 7; the token is dropped only when it is exactly those two
            // words.
            if (!consumed && this.russianMode && this.season == 0 && sentence.startsWith("Сезон ")) {
                // Сезон 7.
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() >= 2 && MiscUtils.isDigitsOnly(this.words.get(1))) {
                    this.labelId = this.defaultLabelId;
                    this.season = parseIntOrDefault(0, this.words.get(1));
                    consumed = this.words.size() == 2;
                }
                wordsReady = true;
            }

            if (!consumed && this.russianMode && this.season == 0 && sentence.endsWith(" сезон")) {
                // 7 сезон.
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() == 2) {
                    if (MiscUtils.isDigitsOnly(this.words.get(0))) {
                        this.labelId = this.defaultLabelId;
                        this.season = parseIntOrDefault(0, this.words.get(0));
                        consumed = true;
                    }
                }
                wordsReady = true;
            }

            // Can match after the earlier " с" check was skipped because episode was already set;
            // "10 11 с" gives episode 10 and the subtitle "10-11".
            if (!consumed && this.russianMode && this.season == 0 && sentence.endsWith(" с")) {
                // 3 с
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                if (this.words.size() == 2) {
                    if (MiscUtils.isDigitsOnly(this.words.get(0))) {
                        this.labelId = this.defaultLabelId;
                        this.episode = parseIntOrDefault(0, this.words.get(this.words.size() - 2));
                        consumed = true;
                    }
                } else if (this.words.size() == 3) {
                    // 10 11 с
                    if (MiscUtils.isDigitsOnly(this.words.get(0))
                            && MiscUtils.isDigitsOnly(this.words.get(1))) {
                        this.labelId = this.defaultLabelId;
                        this.episode = parseIntOrDefault(0, this.words.get(0));
                        this.title = this.words.get(0) + "-" + this.words.get(1);
                        consumed = true;
                    }
                }
                wordsReady = true;
            }

            // Scans every word: digits before "сезон" give the season, and digits before a final
            // "с" give the episode; the token is kept in the text.
            if (!consumed && this.russianMode && this.season == 0 && sentence.contains(" сезон")) {
                // <title> 1 сезон 6 с
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                for (int i = 0; i < this.words.size(); i++) {
                    final String w = this.words.get(i);
                    if (i > 0 && w.equals("сезон")) {
                        if (MiscUtils.isDigitsOnly(this.words.get(i - 1))) {
                            this.labelId = this.defaultLabelId;
                            this.season = parseIntOrDefault(0, this.words.get(i - 1));
                        }
                    }
                    if (i == this.words.size() - 1 && w.equals("с")) {
                        if (MiscUtils.isDigitsOnly(this.words.get(i - 1))) {
                            this.labelId = this.defaultLabelId;
                            this.episode = parseIntOrDefault(0, this.words.get(i - 1));
                        }
                    }
                }
                wordsReady = true;
            }

            // Runs only for a later token while at least one earlier token is still kept; tokens
            // ["Show", "\"Pilot\""] give subtitle "Pilot" and the second token is dropped.
            if (!consumed && iIndex > 0 && consumedIndexes.size() < iIndex) {
                if (sentence.startsWith("- \"") && sentence.endsWith("\"")) {
                    final String name = sentence.substring(3, sentence.length() - 1).trim();
                    if (!name.isEmpty()) {
                        this.labelId = this.defaultLabelId;
                        this.title = name;
                        consumed = true;
                    }
                } else if (sentence.startsWith("- «") && sentence.endsWith("»")) {
                    final String name = sentence.substring(3, sentence.length() - 1).trim();
                    if (!name.isEmpty()) {
                        this.labelId = this.defaultLabelId;
                        this.title = name;
                        consumed = true;
                    }
                } else if (sentence.length() == 1 && sentence.charAt(0) == '"') {
                    consumed = true;
                } else if (sentence.startsWith("\"") && sentence.endsWith("\"")) {
                    final String name = sentence.substring(1, sentence.length() - 1).trim();
                    if (!name.isEmpty()) {
                        this.labelId = this.defaultLabelId;
                        this.title = name;
                        consumed = true;
                    }
                } else if (sentence.startsWith("«") && sentence.endsWith("»")) {
                    final String name = sentence.substring(1, sentence.length() - 1).trim();
                    if (!name.isEmpty()) {
                        this.labelId = this.defaultLabelId;
                        this.title = name;
                        consumed = true;
                    }
                }
            }

            // sentence is not empty here because empty tokens were consumed above; "Fool Me Twice
            // S2 E6" gives episode 6 and season 2, and "E6/10" gives 6.
            if (!consumed && this.episode == 0 && this.season == 0
                    && MiscUtils.isDigit(sentence.charAt(sentence.length() - 1))) {
                // Fool Me Twice (S2E6)
                // Fool Me Twice E6
                MiscUtils.splitWordsUnlessSkipped(sentence, this.words, wordsReady);
                final String val = this.words.get(this.words.size() - 1);
                if (val.length() >= 2
                        && Character.toLowerCase(val.charAt(0)) == 'e'
                        && MiscUtils.isDigit(val.charAt(1))) {
                    if (val.contains("/")) {
                        this.episode = parseIntOrDefault(0, val.substring(1, val.indexOf("/")));
                    } else {
                        this.episode = parseIntOrDefault(0, val.substring(1));
                    }
                    repeatCounts.put(iIndex, 1);
                    // Needs at least three words, so a bare "S2 E6" reads only the episode.
                    if (this.words.size() >= 3) {
                        final String val2 = this.words.get(this.words.size() - 2);
                        if (val2.length() >= 2
                                && Character.toLowerCase(val2.charAt(0)) == 's'
                                && MiscUtils.isDigit(val2.charAt(1))) {
                            this.season = parseIntOrDefault(0, val2.substring(1));
                            repeatCounts.put(iIndex, 2);
                        }
                    }
                } else if (val.length() >= 4
                        && Character.toLowerCase(val.charAt(0)) == 's'
                        && MiscUtils.isDigit(val.charAt(1))
                        && MiscUtils.isDigit(val.charAt(val.length() - 1))
                        && (val.contains("e") || val.contains("E"))) {
                    // Picks whichever of 'e' or 'E' occurs later, so "S2E6" gives season 2 and
                    // episode 6.
                    final int i = Math.max(val.indexOf('e'), val.indexOf('E'));
                    this.season = parseIntOrDefault(0, val.substring(1, i));
                    final String ep = val.substring(i + 1);
                    if (ep.contains("/")) {
                        this.episode = parseIntOrDefault(0, ep.substring(0, ep.indexOf('/')));
                    } else {
                        this.episode = parseIntOrDefault(0, ep);
                    }
                    repeatCounts.put(iIndex, 1);
                }
            }

            if (consumed)
                consumedIndexes.add(iIndex);
        }

        // cut the number part after the last ','
        for (final Integer l : mergeIndexes) {
            final String sentence = this.tokens.get(l);
            final int ll = sentence.lastIndexOf(',');
            if (ll != -1) {
                this.tokens.set(l, sentence.substring(0, ll).trim());
            }
        }

        // remove the trailing season/episode words
        if (repeatCounts.size() != 0) {
            // Example: "Fool Me Twice S2 E6" with count 2 becomes "Fool Me Twice"; once no space
            // is left, further passes change nothing.
            for (int idx = 0; idx < repeatCounts.size(); idx++) {
                final int idToken = repeatCounts.keyAt(idx);
                final int repeat = repeatCounts.get(idToken);
                String sentence = this.tokens.get(idToken);
                for (int i = 0; i < repeat; i++) {
                    final int ll = sentence.lastIndexOf(' ');
                    if (ll != -1) {
                        sentence = sentence.substring(0, ll).trim();
                        this.tokens.set(idToken, sentence);
                    }
                }
            }
        }

        // generate output title
        final StringBuilder builder;
        if (this.builder == null) {
            builder = new StringBuilder(tokens.size() * 10);
        } else {
            builder = this.builder;
            builder.delete(0, builder.length());
        }

        // Kept tokens are joined with ". ".
        for (int iIndex = 0; iIndex < this.tokens.size(); iIndex++) {
            if (this.consumedIndexes.contains(iIndex)) {
                continue;
            }
            final String sentence = this.tokens.get(iIndex);
            if (builder.length() != 0) {
                builder.append(". ");
            }
            builder.append(sentence);
        }

        this.text = builder.toString();

        int quoteCount;
        // Only text that starts with '"' and has exactly two of them: "\"Name\"" becomes "Name",
        // and "\"Topic\" rest" becomes "Topic rest".
        if (!this.text.isEmpty() && this.text.charAt(0) == '"'
                && (this.text.length() != this.text.replace("\"", "").length())
                && (quoteCount = (this.text.length() - this.text.replace("\"", "").length()) / "\"".length()) == 2
        ) {
            // clear "My Name"
            if (this.text.charAt(this.text.length() - 1) == '"') {
                this.text = this.text.substring(1, this.text.length() - 1).trim();
            } else {
                final int qi = this.text.indexOf('"', 1);
                if (qi != -1) {
                    // "Topic" rest -> Topic rest
                    final String topic = this.text.substring(1, qi).trim();
                    final String title = this.text.substring(qi + 1);
                    // A space after the closing quote is kept as a single space; otherwise the
                    // topic and the rest are joined directly.
                    if (title.startsWith(" ")) {
                        this.text = new StringBuilder(topic).append(' ').append(title.trim()).toString().trim();
                    } else {
                        this.text = new StringBuilder(topic).append(title.trim()).toString().trim();
                    }
                }
            }
        }
        // Same clean-up for guillemets, but it needs exactly one '«'.
        if (!this.text.isEmpty() && this.text.charAt(0) == '«'
                && (this.text.length() != this.text.replace("«", "").length())
                && (quoteCount = (this.text.length() - this.text.replace("«", "").length()) / "«".length()) == 1) {
            // clear «My Name»
            if (this.text.charAt(this.text.length() - 1) == '»') {
                this.text = this.text.substring(1, this.text.length() - 1).trim();
            } else {
                final int qi = this.text.indexOf('»', 1);
                if (qi != -1) {
                    // «Topic» rest -> Topic rest
                    final String topic = this.text.substring(1, qi).trim();
                    final String title = this.text.substring(qi + 1);
                    if (title.startsWith(" ")) {
                        this.text = new StringBuilder(topic).append(' ').append(title.trim()).toString().trim();
                    } else {
                        this.text = new StringBuilder(topic).append(title.trim()).toString().trim();
                    }
                }
            }
        }

        // One trailing '-' is removed, then every trailing '.': "Show.." becomes "Show".
        if (this.text.length() > 0 && this.text.charAt(this.text.length() - 1) == '-') {
            this.text = this.text.substring(0, this.text.length() - 1).trim();
        }
        while (!this.text.isEmpty()
                && this.text.charAt(this.text.length() - 1) == '.') {
            this.text = this.text.substring(0, this.text.length() - 1).trim();
        }

        // A subtitle equal to the cleaned title, ignoring case, is dropped.
        if (title != null) {
            if (this.text.equalsIgnoreCase(this.title)) {
                this.title = null;
            }
        }
    }

    /**
     * s must be non-empty, because charAt(0) is read; both callers pass only text containing "
     * серия".
     */
    public void parseEpisodeLine(final String s) {
        final int quoteStart = s.indexOf('"');
        final int quoteEnd = s.lastIndexOf('"');
        // Without two distinct '"' characters, the whole string becomes the subtitle unless it
        // starts with a digit; with them, the quoted part becomes the subtitle.
        if (quoteStart == -1 || quoteEnd == -1 || quoteStart >= quoteEnd) {
            final char ch = s.charAt(0);
            if (ch < '0' || ch > '9')
                title = s;
        } else {
            labelId = this.defaultLabelId;
            title = s.substring(quoteStart + 1, quoteEnd);
        }
        if (russianMode) {
            // The text before " серия" loses "-я" or an "я" that follows a digit, so "12-я" and
            // "12я" both become "12".
            String value = s.substring(0, s.indexOf(" серия"));
            if (value.endsWith("-я")) {
                value = value.substring(0, value.length() - 2);
            } else if (value.length() > 2 && value.charAt(value.length() - 1) == 'я' && MiscUtils.isDigit(value.charAt(value.length() - 2))) {
                value = value.substring(0, value.length() - 1);
            }
            if (!value.isEmpty() && MiscUtils.isDigit(value.charAt(value.length() - 1))) {
                int idx;
                // Walks back over the trailing digits; idx ends on the last non-digit, or at -1 if
                // all are digits, so "С1 Э23" gives episode 23.
                for (idx = value.length() - 1; idx >= 0; idx--) {
                    final char ch = value.charAt(idx);
                    if (ch < '0' || ch > '9')
                        break;
                }
                labelId = this.defaultLabelId;
                episode = parseIntOrDefault(0, value.substring(idx + 1));
            }
        }

        // Reached with no subtitle mainly when s starts with a digit and has no quote pair: "1
        // серия - Name" gives "Name" from the last '-' piece.
        if (this.title == null) {
            // [С1 Э1 - <Имя> Серия]
            if (s.indexOf('-') > 0) {
                MiscUtils.splitByChar(s, '-', this.words);
                if (this.words.size() >= 1) {
                    final String val = this.words.get(this.words.size() - 1);
                    if (val.startsWith(" ")) {
                        this.title = val.trim();
                    }
                }
            }
        }
    }

    public void applyTo(final Epg entry, final int type) {
        // Types 1 and 2 share id 2, ids 4 and 5 map to themselves, and any other value gives 3.
        switch (type) {
            case 1:
            case 2:
                this.defaultLabelId = 2;
                break;
            case 4:
                this.defaultLabelId = 4;
                break;
            case 5:
                this.defaultLabelId = 5;
                break;
            default:
                this.defaultLabelId = 3;
                break;
        }

        // Only these three are reset here; text, title, season and episode come from the entry, so
        // with a null entry parseTitle works on the values left from the previous call.
        this.labelId = 0;
        this.part = 0;
        this.year = 0;

        if (entry != null) {
            text = entry.title;
            title = entry.subtitle;
            episode = entry.episode;
            season = entry.season;
            part = entry.ageRating;
            year = entry.status;
        }

        tags.clear();
        // Any exception is logged and swallowed, and the values parsed up to that point are still
        // written back.
        try {
            parseTitle();
        } catch (final Exception e) {
            EventLog.logException(e);
        }

        if (keepOriginal) {
            if (entry != null) {
                // An empty cleaned text keeps the entry's previous title.
                entry.title = text.isEmpty() ? entry.title : text;
            }
        }
        if (entry != null) {
            entry.season = season;
            entry.episode = episode;

            entry.subtitle = title;
            // The number from an "N+" marker is stored as the age rating, e.g. "(16+)" gives 16.
            entry.ageRating = part;

            // year started as entry.status, so status changes only when a non-zero year is
            // present.
            if (year != 0)
                entry.status = year;

            if (labelId != 0) {
                final String If;
                if (LocaleHelper.isCyrillicLanguage()) {
                    // The lookup map depends on the current locale, which is checked again on each
                    // call; the label's string is added as a tag once.
                    If = (String) ((Map<?, ?>) ImageLoaderHolder.posterLoader.getValue()).get(labelId);
                } else {
                    If = (String) ((Map<?, ?>) ImageLoaderHolder.epgLoader.getValue()).get(labelId);
                }
                if (If != null && !tags.contains(If)) {
                    tags.add(If);
                }
            }

            if (!tags.isEmpty()) {
                // Each tag is merged into the genre value through Epg.appendUnique, one at a time.
                var beg = entry.getGenres();
                for (final String s : tags) {
                    beg = Epg.appendUnique(s, beg);
                }
                entry.genres = beg;
            }
        }
    }
}
