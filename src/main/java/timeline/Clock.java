package timeline;

/** The session clock under the name the player overlay imports: see base.Clock. */
public interface Clock extends base.Clock {
}
