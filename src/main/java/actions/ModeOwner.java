package actions;

/**
 * A task that applies its mode once the account gate is reset (UiActionTask kind 9); the account
 * devices menu's owner task (app.actions.DeviceOwnerTask) is one.
 */
public interface ModeOwner {
    void apply();
}
