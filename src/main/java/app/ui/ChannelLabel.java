package app.ui;

/**
 * The launcher's tile checks (FeatureFactory, ItemFactory, MenuFactory kinds) receive the tile's
 * view as an ActionContext; LauncherPanel.LauncherItemView is one.
 */
public final class ChannelLabel {
    private ChannelLabel() {
    }

    /** The lookup mask that finds a category by its id alone (EpgRepository.findChannel bit 2). */
    public static final int DEFAULT_KEY = 2;

    /** Finds the category that a launcher tile names, in the channel lists. */
    public static final class ChannelRepository {
        public static app.model2.Channel findByLabel(int mask, String id) {
            return app.channels.EpgRepository.findChannel(app.channels.TaskScheduler.channelSource, id, null, mask);
        }
    }

    /** A launcher tile's view, as a tile check receives it. */
    public interface ActionContext {
    }
}
