package dialogs;

/**
 * The dialog the settings menu keeps as its current one (ActionMenu.currentDialog). No caller
 * reads anything from it, so it carries no members.
 */
public final class DialogHandle {
}
