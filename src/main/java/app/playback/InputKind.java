package app.playback;

/**
 * How the value of an editable provider field is entered: Input asks for free text, Choice opens
 * a list to pick from. The screen that edits the field switches on the ordinal.
 */
public enum InputKind {
    Input,
    Choice
}
