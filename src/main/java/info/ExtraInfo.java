package info;

/**
 * What a portal series node keeps in its extra JSON: the series name (its media path) and an
 * alias. The two further texts of that object are not kept.
 */
public final class ExtraInfo {
    public final Object name;
    public final Object alias;

    public ExtraInfo(Object name, Object alias, Object title, Object description) {
        this.name = name;
        this.alias = alias;
    }
}
