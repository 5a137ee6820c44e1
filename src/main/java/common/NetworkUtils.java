package common;

/**
 * app.core2.NetworkUtils under the qualified name that some code lines use; it only inherits, so
 * every static field read here is the same field.
 */
public class NetworkUtils extends app.core2.NetworkUtils {
}
