package app.core;

import app.lang.Lazy;

/**
 * The digest that the signing-certificate check hashes each certificate with: SHA-1 (named "SHA"),
 * as Android's signature hashes are usually given.
 */
public final class DigestConfig {
    public static final Lazy<String> algorithm = new Lazy<>(() -> "SHA");

    private DigestConfig() {
    }
}
