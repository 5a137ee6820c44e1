package i7;

import java.util.Map;

import app.account.Credentials;

/**
 * Credentials under the name that qualified uses write.
 */
public class c_2 extends Credentials {
    public c_2(String host, String path, boolean post, Map params) {
        super(host, path, post, params);
    }

    public c_2(String host, String path, Map params, int _mask) {
        super(host, path, params, _mask);
    }
}
