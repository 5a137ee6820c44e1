package app.ui;

/**
 * The launcher's tile checks (FeatureFactory, ItemFactory, MenuFactory kinds) receive the tile's
 * view as an ActionContext; LauncherPanel.LauncherItemView is one.
 */
public final class ChannelLabel {
    private ChannelLabel() {
    }

    /** A launcher tile's view, as a tile check receives it. */
    public interface ActionContext {
    }
}
