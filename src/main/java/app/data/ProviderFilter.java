package app.data;

import app.channels.AppInitializer;

/**
 * The ids of the providers that searches are narrowed to; see AppInitializer.getSelectedIds.
 */
public final class ProviderFilter {
    private ProviderFilter() {
    }

    public static int[] getSelectedIds() {
        return AppInitializer.getSelectedIds();
    }
}
