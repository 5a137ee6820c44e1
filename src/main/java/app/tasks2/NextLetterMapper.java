package app.tasks2;

import java.util.Locale;

/**
 * Letter search (kind 0): maps a matching entry to the letter that follows the query in the
 * entry's name, the label of one button. A space is shown as the open box symbol.
 */
public final class NextLetterMapper implements ua.l_2<app.lang.Pair<String, ?>, String> {
    public final String query;
    public final int kind;

    public NextLetterMapper(String query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final String a(app.lang.Pair<String, ?> entry) {
        String name = (String) entry.first;
        // The query is found without regard to case; an entry that matched by a later occurrence
        // continues after the first one.
        int at = name.toLowerCase(Locale.getDefault()).indexOf(this.query.toLowerCase(Locale.getDefault()));
        int next = (at < 0 ? 0 : at) + this.query.length();
        if (next >= name.length()) {
            // Only names longer than the query reach here, so the prefix position always exists.
            next = this.query.length();
        }
        char letter = name.charAt(next);
        return letter == ' ' ? "\u2423" : String.valueOf(letter);
    }
}
