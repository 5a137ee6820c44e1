package app.tasks2;

import app.functions.Callback;

/**
 * Hears the trimmed text of a text input dialog each time it changes to something not blank.
 */
public interface TextChangeHandler extends Callback {
}
