package app.media;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a DASH manifest for a stream with a known ClearKey key id: each adaptation set that
 * carries no ClearKey protection gets a ClearKey ContentProtection element with the key id as its
 * default KID, so that the player asks the ClearKey license for it. With no key id, or when the
 * manifest already names ClearKey, the manifest is read unchanged.
 */
public final class ClearKeyDashManifestParser extends m6.d_2 {
    /** The ClearKey DRM system id. */
    public static final String CLEARKEY_SCHEME = "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e";
    private static final Pattern ADAPTATION_SET = Pattern.compile("<AdaptationSet\\b[^>]*?(/?)>");

    public final String keyId;

    public ClearKeyDashManifestParser(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public Object a(Uri uri, InputStream input) throws IOException {
        if (keyId == null) {
            return super.a(uri, input);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        String text = out.toString(StandardCharsets.UTF_8.name());
        return super.a(uri, new ByteArrayInputStream(injectKeyId(text).getBytes(StandardCharsets.UTF_8)));
    }

    /** The manifest with a ClearKey element after the opening tag of each adaptation set. */
    public final String injectKeyId(String manifest) {
        if (manifest.toLowerCase().contains(CLEARKEY_SCHEME)) {
            return manifest;
        }
        String element = "<ContentProtection schemeIdUri=\"" + CLEARKEY_SCHEME + "\" cenc:default_KID=\"" + keyId
                + "\" xmlns:cenc=\"urn:mpeg:cenc:2013\"/>";
        StringBuilder result = new StringBuilder(manifest.length() + 256);
        Matcher matcher = ADAPTATION_SET.matcher(manifest);
        int last = 0;
        while (matcher.find()) {
            result.append(manifest, last, matcher.end());
            // A self-closed adaptation set has no content to protect.
            if (matcher.group(1).isEmpty()) {
                result.append(element);
            }
            last = matcher.end();
        }
        result.append(manifest, last, manifest.length());
        return result.toString();
    }
}
