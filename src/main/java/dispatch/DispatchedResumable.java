package dispatch;

import async.Resumable;

/**
 * A Resumable that is resumed through a dispatcher; it gives its own readable toString.
 */
public interface DispatchedResumable<T> extends Resumable<T> {
}
