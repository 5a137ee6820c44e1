/*
 * Two lazily computed shared values that Catalog.loadStructure reads to bound and label its newest
 * year band.
 */
package app.channels;

import app.tasks.AppConstantsSupplier;
import app.tasks2.ProviderFactory;

public final class CacheKeys {
    public static final app.lang.Lazy primaryIds = new app.lang.Lazy(new AppConstantsSupplier(19));
    public static final app.lang.Lazy secondaryIds = new app.lang.Lazy(new ProviderFactory(16));
}
