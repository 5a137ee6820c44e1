// Stand-in for the outside tracing agent's attribute keys.
package agent;

public final class AttributeKeys {
    public static final String DEFAULT = "default";
}
