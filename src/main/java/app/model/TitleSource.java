/*
 * Interface whose getTitle returns null unless an implementer overrides it.
 */
package app.model;

public interface TitleSource {
    default String getTitle() {
        return null;
    }
}
