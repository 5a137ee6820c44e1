/*
 * Builds a typed map by copying another map's entries, then adds entries whose value type matches
 * the key.
 */
package app.attrs;

public final class TypedMap extends AbstractTypedMap {

	/**
	 * The int argument is not read; the map starts as a copy of the shared empty map.
	 */
	public TypedMap(int i) {
		this(EmptyMap.INSTANCE);
	}

	public TypedMap(AbstractTypedMap map) {
		super();
		this.entries.putAll(map.entries);
	}

	@SuppressWarnings("unused")
	public final <T> void put(Key<T> key, T value) {
		this.entries.put(key, value);
	}
}
