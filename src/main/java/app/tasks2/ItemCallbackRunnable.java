package app.tasks2;

/**
 * Runs a bottom-sheet item's action after the sheet was dismissed; the action reports its own
 * exceptions.
 */
public final class ItemCallbackRunnable implements Runnable {
    public final BottomSheet.Item item;

    public ItemCallbackRunnable(BottomSheet.Item item) {
        this.item = item;
    }

    @Override
    public final void run() {
        TaskWrapper action = this.item.action;
        if (action != null) {
            action.runTask();
        }
    }
}
