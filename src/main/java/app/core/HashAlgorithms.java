package app.core;

import app.lang.Lazy;

/**
 * The digest used for the signature checksums.
 */
public final class HashAlgorithms {
    public static final Lazy checksumAlgorithm = new Lazy<>(() -> "SHA-256");

    private HashAlgorithms() {
    }
}
