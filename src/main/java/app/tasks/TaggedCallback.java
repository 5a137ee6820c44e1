package app.tasks;

/**
 * A function that takes a tag (a sort code such as "abc" or "upl"), called as call(tag); the
 * sort rows of the VOD screen hand their code to it.
 */
public interface TaggedCallback extends ua.l_2 {
    default Object call(String tag) {
        return invoke(tag);
    }
}
