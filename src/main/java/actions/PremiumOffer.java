package actions;

/**
 * An offer of the store that the account's devices menu lists: its product, its length in days
 * (0 for a one-time purchase of more devices) and the devices that it adds.
 */
public final class PremiumOffer {
    public final String productId;
    public final int days;
    public final int devices;

    public PremiumOffer(String productId, int days, int devices) {
        this.productId = productId;
        this.days = days;
        this.devices = devices;
    }
}
