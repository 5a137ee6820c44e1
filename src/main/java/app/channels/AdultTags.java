package app.channels;

import java.util.Arrays;

import app.lang.Lazy;

/**
 * Title prefixes that mark adult channels; they are cut from the titles of channels in an adult
 * category.
 */
public final class AdultTags {
    public static final Lazy list = new Lazy<>(() -> Arrays.asList("XXX ", "18+ ", "[18+] ", "(18+) "));

    private AdultTags() {
    }
}
