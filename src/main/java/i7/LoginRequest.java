package i7;

import java.util.Map;

import app.account.Credentials;

/**
 * Credentials under the name that the account calls import.
 */
public class LoginRequest extends Credentials {
    public LoginRequest(String host, String path, boolean post, Map params) {
        super(host, path, post, params);
    }
}
