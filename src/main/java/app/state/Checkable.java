/*
 * Declares isEnabled, a boolean query that implementers answer.
 */
package app.state;

public interface Checkable {
  boolean isEnabled();
}
