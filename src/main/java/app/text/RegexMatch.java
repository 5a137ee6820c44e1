package app.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;

import app.lang.Pair;

/** One match of a regular expression: its groups and its range in the input. */
public final class RegexMatch implements MatchGroups {
    private final MatchResult result;

    public RegexMatch(MatchResult result) {
        this.result = result;
    }

    /** The matched text of each group, 0 being the whole match; "" for a group that took no part. */
    public List<String> groups() {
        List<String> values = new ArrayList<>(result.groupCount() + 1);
        for (int i = 0; i <= result.groupCount(); i++) {
            String value = result.group(i);
            values.add(value == null ? "" : value);
        }
        return values;
    }

    /** The range of the match: its first index and its last index (inclusive). */
    public Pair<Integer, Integer> b() {
        return new Pair<>(result.start(), result.end() - 1);
    }

    public String getValue() {
        return result.group();
    }
}
