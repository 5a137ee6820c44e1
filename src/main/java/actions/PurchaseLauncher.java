package actions;

/**
 * Opens the store's purchase screen for a product; the flag asks for a subscription.
 */
public interface PurchaseLauncher {
    void launch(String productId, boolean subscription);
}
