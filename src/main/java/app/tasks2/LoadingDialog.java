package app.tasks2;

/**
 * A viewer that stays open while the app waits for something, and that the waiting task closes
 * through execute(). The provider sign-up flow names the in-app viewer (CustomTabOpener) so.
 */
public abstract class LoadingDialog {
    /** Closes the viewer. */
    public abstract void execute();
}
