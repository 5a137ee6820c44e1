package app.core;

/**
 * What a channel's label shows, as the labelMode setting names it: the name, the number, or both.
 */
public final class ChannelLabel {
    private ChannelLabel() {
    }

    public enum ValueKind {
        Name,
        Number,
        NumberAndName
    }
}
