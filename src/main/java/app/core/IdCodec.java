package app.core;

import app.lang.Lazy;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes a device id before it is hashed into a provider's device key: URL-safe Base64 of its
 * UTF-8 bytes, without padding. codecHolder holds the shared encoder.
 */
public final class IdCodec {
    public static final Lazy<Base64.Encoder> codecHolder = new Lazy<>(() -> Base64.getUrlEncoder().withoutPadding());

    public static String encode(String id) {
        return codecHolder.getValue().encodeToString((id != null ? id : "").getBytes(StandardCharsets.UTF_8));
    }
}
