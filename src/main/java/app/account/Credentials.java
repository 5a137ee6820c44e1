package app.account;

import java.util.Map;

/**
 * One request to the account or cloud server: the host (null for the default one), the path, whether
 * the parameters go as a POST body, and the parameters.
 */
public class Credentials {
    public final String host;
    public final String path;
    public final boolean post;
    public final Map params;

    public Credentials(String host, String path, boolean post, Map params) {
        this.host = host;
        this.path = path;
        this.post = post;
        this.params = params;
    }

    /**
     * The form with the POST flag left at its default (bit 4 of the mask): a plain GET.
     */
    public Credentials(String host, String path, Map params, int _mask) {
        this(host, path, false, params);
    }
}
