package base;

/** A value computed on first use (app.lang.Lazy is one), as the lists of lazy channels hold it. */
public interface LazyEntry<T> extends kotlin.Lazy<T> {
}
