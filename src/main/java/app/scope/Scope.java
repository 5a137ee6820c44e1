package app.scope;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope under the name that the dispatch tasks use.
 */
public interface Scope extends CoroutineScope {
}
