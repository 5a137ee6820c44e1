package app.channels;

import app.tasks.AppConstantsSupplier;
import app.tasks2.ProviderFactory;

public final class CacheKeys {
    /**
     * Both values are computed lazily on first access.
     */
    public static final ha.h_2 primaryIds = new ha.h_2(new AppConstantsSupplier(19));
    public static final ha.h_2 secondaryIds = new ha.h_2(new ProviderFactory(16));
}
