/*
 * Maps text for playlist handling, with kind choosing the mapping. Kind 0 returns the part of a
 * pair's first string that follows prefix, or null if that part is blank. Any other kind builds an
 * "#EXT-X-DISCONTINUITY" line from a regex match's first capture group and prefix.
 */
package app.tasks2;

import app.text.RegexMatch;
import app.text.StringChecks;
import app.lang.Pair;
import kotlin.jvm.functions.Function1;

public final class DiscontinuityMapper implements Function1 {
    public final int kind;

    public final String prefix;

    public DiscontinuityMapper(String prefix, int kind) {
        this.kind = kind;
        this.prefix = prefix;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                {
                    Pair<String, String> metadata = (Pair<String, String>) p1;

                    // An empty prefix skips the search and keeps the whole string; for example,
                    // first "key=abc" with prefix "key" gives substring "=abc", and drop(1) leaves
                    // "abc".
                    int index = prefix.length() != 0 ? StringChecks.indexOf(metadata.getFirst(), prefix, 0, true, 2) : 0;
                    String value = metadata.getFirst().substring(prefix.length() + index);
                    return StringChecks.isBlank(value) ? null : StringChecks.drop(1, value);
                }
            }
            default: {
                RegexMatch match = (RegexMatch) p1;

                Object order = match.groups().get(1);
                Object arg = match.groups().get(1);
                return "#EXT-X-DISCONTINUITY" + order + prefix + arg;
            }
        }
    }
}
