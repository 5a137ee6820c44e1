package tasks;

import android.app.SearchManager;
import android.content.UriMatcher;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.search.GlobalSearchProvider;

/**
 * Lazy initializers, one per kind. Kind 18 builds the search provider's URI matcher: the system's
 * suggestion queries (with or without the typed text) give code 1.
 */
public final class InitializerTask implements Function0 {
    public final int kind;
    public final Object owner;

    public InitializerTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 18: {
                GlobalSearchProvider provider = (GlobalSearchProvider) owner;
                String authority = provider.getContext().getPackageName() + ".search";
                UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
                matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 1);
                matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
                return matcher;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
