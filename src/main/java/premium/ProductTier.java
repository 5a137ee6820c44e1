package premium;

/**
 * The store's premium products. A tier counts as purchased only while the store (the billing
 * stand-in, stubs/m3) reports its product as owned; it owns nothing unless a test says so.
 */
public abstract class ProductTier {
    /** The product id in the store, also shown as the tier's label. */
    public final String label;
    public final boolean purchased;

    ProductTier(String label) {
        this.label = label;
        this.purchased = m3.b_2.ownedProducts().contains(label);
    }

    public static final class Plus extends ProductTier {
        public static final Plus INSTANCE = new Plus();

        private Plus() {
            super("plus");
        }
    }

    public static final class Lite extends ProductTier {
        public static final Lite INSTANCE = new Lite();

        private Lite() {
            super("lite");
        }
    }

    public static final class Pro extends ProductTier {
        public static final Pro INSTANCE = new Pro();

        private Pro() {
            super("pro");
        }
    }

    public static final class Basic extends ProductTier {
        public static final Basic INSTANCE = new Basic();

        private Basic() {
            super("basic");
        }
    }
}
