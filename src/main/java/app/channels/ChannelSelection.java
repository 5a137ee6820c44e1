package app.channels;

/**
 * The ids of the providers that the quick menu narrows the channels to; see
 * AppInitializer.getSelectedIds.
 */
public final class ChannelSelection {
    private ChannelSelection() {
    }

    public static int[] getSelectedIds() {
        return AppInitializer.getSelectedIds();
    }
}
