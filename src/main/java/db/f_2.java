package db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.RegexMatch;
import kotlin.jvm.functions.Function1;

/** A regular expression under the letter name that callers use. */
public final class f_2 {
    public final Pattern e;

    public f_2(String pattern) {
        this(pattern, 0);
    }

    /** flags are those of java.util.regex.Pattern. */
    public f_2(String pattern, int flags) {
        this.e = Pattern.compile(pattern, flags);
    }

    /** The first match in input, or null. */
    public static RegexMatch a(f_2 regex, CharSequence input) {
        Matcher matcher = regex.e.matcher(input);
        return matcher.find() ? new RegexMatch(matcher.toMatchResult()) : null;
    }

    /** input with every match replaced, as is, by what transform gives for it. */
    public String b(CharSequence input, Function1 transform) {
        Matcher matcher = e.matcher(input);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            sb.append(input, last, matcher.start());
            sb.append((CharSequence) transform.invoke(new RegexMatch(matcher.toMatchResult())));
            last = matcher.end();
        }
        return sb.append(input, last, input.length()).toString();
    }

    @Override
    public String toString() {
        return e.toString();
    }
}
