package app.settings;

/**
 * A group entry of the default presets (DefaultPresets), by kind: its title and rows are not in
 * this copy, so it is a header without a title, for which ActionMenu adds no row.
 */
public final class PlaybackController extends ActionConfig {
    public final int kind;

    public PlaybackController(int kind) {
        super(true, null, null, null, null, null, null, null, null, null, null, null, new ChannelLabel(24), null, null,
                null, false, null, false, false, false, false, 8384508);
        this.kind = kind;
    }
}
