/*
 * Stores values in an insertion-ordered map under typed keys, with one shared empty instance to
 * copy from.
 */
package app.attrs;

import java.util.LinkedHashMap;

public abstract class AbstractTypedMap {

	public final LinkedHashMap<Key<?>, Object> entries = new LinkedHashMap<>();

	public interface Key<T> {
	}

	public static final class EmptyMap extends AbstractTypedMap {

		public static final EmptyMap INSTANCE = new EmptyMap();
	}
}
