package app.model2;

/**
 * The kinds of folder node that the VOD list builder creates, under the name it uses: each one is
 * the GroupType constant of the same name.
 */
public final class NodeType {
    public static final GroupType Group = GroupType.Group;
    public static final GroupType Show = GroupType.Show;

    private NodeType() {
    }
}
