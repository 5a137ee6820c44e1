package app.actions;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Kind 27: the programme genres that the genre index leaves out. The app names them among its
 * hidden strings, whose table is empty here (see the README), so the set starts empty and no
 * genre is left out.
 */
public final class ThumbnailProvider implements Function0<Set<String>> {
    public final int kind;

    public ThumbnailProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Set<String> invoke() {
        return new LinkedHashSet<>();
    }
}
