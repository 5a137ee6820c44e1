/*
 * Declares an empty abstract generic class with type parameters A and L.
 */
package api.call;

public abstract class ListenerHolder<A, L> {}
