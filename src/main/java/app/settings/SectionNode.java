package app.settings;

/**
 * A section header of the settings screen (SettingsScreen), by kind: the section titles are not in
 * this copy, so the header has no title and ActionMenu adds no row for it.
 */
public final class SectionNode extends ActionConfig {
    public final int kind;

    public SectionNode(int kind) {
        super(true, null, null, null, null, null, null, null, null, null, null, null, new ChannelLabel(24), null, null,
                null, false, null, false, false, false, false, 8384508);
        this.kind = kind;
    }
}
