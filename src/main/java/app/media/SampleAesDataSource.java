/*
 * Wraps an upstream data source so that manifest requests can be rewritten in memory. A request
 * whose path ends in .m3u8 and whose e is 0 and f is -1 is read completely, closed upstream,
 * possibly rewritten to carry a SAMPLE-AES key tag built from keyId, and then served from a byte
 * buffer. Every other request passes straight to upstream. Whether manifestBytes is non-null
 * decides whether read, getUri and l use the buffer or the upstream, and close clears that state
 * so the next open starts fresh.
 */
package app.media;

import android.net.Uri;
import android.util.Base64;

import app.tasks2.DiscontinuityMapper;

import f7.c0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A wrapper DataSource that buffers complete .m3u8 manifests and, when a manifest
 * carries no key of its own, inserts a SAMPLE-AES key tag whose URI holds the
 * key id as base64 data.
 */
public final class SampleAesDataSource implements f7.i {
    /**
     * Non-null only between a buffered open and close; readOffset is the next byte to serve from
     * it.
     */
    public byte[] manifestBytes;
    public int readOffset;
    public f7.l_2 dataSpec;
    public final f7.i upstream;
    public final String keyId;

    public SampleAesDataSource(f7.i upstream, String keyId) {
        this.upstream = upstream;
        this.keyId = keyId;
    }

    @Override
    public final void m(c0_2 listener) {
        this.upstream.m(listener);
    }

    @Override
    public final long k(f7.l_2 dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        String path = dataSpec.a.getPath();
        if (path == null) {
            path = "";
        }

        boolean isManifest = db.k_2.W(path, ".m3u8", true);
        boolean isFullRequest = dataSpec.e == 0L && dataSpec.f == -1L;

        if (isManifest && isFullRequest) {
            long contentLength = this.upstream.k(dataSpec);
            boolean shouldRewrite = true;
            ByteArrayOutputStream byteArrayOutputStream;
            int bytesRead;
            int totalBytesRead;

            // Manifests larger than the cap are passed through unchanged
            if (contentLength != -1L && contentLength > 15360L * 1024L) {
                return contentLength;
            }

            try {
                byte[] buffer = new byte[8192];
                byteArrayOutputStream = new ByteArrayOutputStream();
                totalBytesRead = 0;
                // The manifest is read in 8 KiB chunks until -1. Passing the 15360 KiB cap throws,
                // and passing 8192 KiB keeps the bytes but disables the rewrite. For example, a 10
                // MiB manifest is served unchanged, and a 16 MiB one fails.
                while (true) {
                    bytesRead = this.upstream.read(buffer, 0, buffer.length);
                    if (bytesRead == -1) {
                        break;
                    }
                    totalBytesRead += bytesRead;
                    if (totalBytesRead > 15360 * 1024) {
                        throw new IOException("Manifest exceeds maximum size: " + 15360 * 1024 + " bytes");
                    }
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                    if (totalBytesRead > 8192 * 1024) {
                        shouldRewrite = false;
                    }
                }
                byte[] readBytes = byteArrayOutputStream.toByteArray();
                if (shouldRewrite) {
                    Charset charset = db.a_2.b;
                    String fullManifestString = new String(readBytes, charset);
                    readBytes = rewriteManifestWithKey(fullManifestString).getBytes(charset);
                }
                this.manifestBytes = readBytes;
                this.readOffset = 0;
                // The returned length is that of the possibly rewritten bytes, not the upstream's
                // reported length.
                return this.manifestBytes.length;
            } finally {
                // The upstream is closed on success and on failure, since all content now lives in
                // memory.
                this.upstream.close();
            }
        } else {
            this.manifestBytes = null;
            return this.upstream.k(dataSpec);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Copies at most the bytes remaining; for example, with 100 left and length 8192, it
        // returns 100, and the next call returns -1.
        if (this.manifestBytes != null) {
            if (this.readOffset >= this.manifestBytes.length) {
                return -1;
            }
            int available = this.manifestBytes.length - this.readOffset;
            int bytesToRead = Math.min(length, available);
            System.arraycopy(this.manifestBytes, this.readOffset, buffer, offset, bytesToRead);
            this.readOffset = this.readOffset + bytesToRead;
            return bytesToRead;
        }
        return this.upstream.read(buffer, offset, length);
    }

    @Override
    public final Uri getUri() {
        f7.l_2 ds;
        // In buffered mode this reports the URI of the buffered request.
        return this.manifestBytes != null && (ds = this.dataSpec) != null && ds.a != null
                ? ds.a
                : this.upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> l() {
        // No response headers are exposed for a buffered manifest.
        return this.manifestBytes != null ? app.collections.EmptyMaps.e : this.upstream.l();
    }

    @Override
    public final void close() throws IOException {
        this.manifestBytes = null;
        this.readOffset = 0;
        this.dataSpec = null;
        this.upstream.close();
    }

    /**
     * Returns the manifest unchanged when it already has this key format or an AES-128 key, lacks
     * #EXTM3U, or the key id does not give exactly 16 bytes.
     */
    public final String rewriteManifestWithKey(String manifest) {
        // If manifest already has the SAMPLE-AES key format or an AES-128 key, leave alone
        if (db.l_2.c0(manifest, "KEYFORMAT=\"urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e\"", false)
                || db.l_2.c0(manifest, "METHOD=AES-128", false)) {
            return manifest;
        }
        // Must be a valid HLS manifest
        if (!db.l_2.c0(manifest, "#EXTM3U", false)) {
            return manifest;
        }
        byte[] keyBytes;
        try {
            // Parse hex key ID to bytes
            String keyHex = db.k_2.Y(this.keyId, "-", "", false);
            ba.k_2.f(2, 2);
            int hexLength = keyHex.length();
            List<String> hexPairs = new ArrayList<>(hexLength / 2 + (hexLength % 2 == 0 ? 0 : 1));
            int end;
            for (int start = 0; start >= 0 && start < hexLength; start = end) {
                end = start + 2;
                hexPairs.add(keyHex.subSequence(start, end >= 0 && end <= hexLength ? end : hexLength).toString());
            }
            // Map each pair to a byte
            List tempList = new ArrayList(ia.k_2.H(hexPairs));
            Iterator<String> iterator = hexPairs.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                ba.k_2.e(16);
                // A chunk that is not hex throws NumberFormatException, which the catch turns into
                // returning the manifest unchanged. For example, 32 hex digits with dashes give 16
                // bytes.
                byte by = (byte) Integer.parseInt(item, 16);
                tempList.add(by);
            }
            keyBytes = ia.q_2.n0(tempList);
        } catch (Exception e) {
            return manifest;
        }
        // Only proceed if we have a 16-byte key
        if (keyBytes.length != 16) return manifest;
        // Flag 10 is URL_SAFE (8) plus NO_WRAP (2), so the base64 text has no line breaks.
        String base64Key = Base64.encodeToString(keyBytes, 10);
        // Master playlists get a session key, media playlists a key
        boolean isMaster = db.l_2.c0(manifest, "#EXT-X-STREAM-INF", false)
                || (db.l_2.c0(manifest, "#EXT-X-MEDIA", false)
                && !db.l_2.c0(manifest, "#EXTINF", false));
        String tagName = isMaster ? "EXT-X-SESSION-KEY" : "EXT-X-KEY";
        // Inject after #EXTM3U
        String result = db.k_2.Z(manifest, "#EXTM3U", "#EXTM3U" + android.support.v4.media.a_2.k("\n#", tagName, ":METHOD=SAMPLE-AES,KEYFORMAT=\"urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e\",URI=\"data:text/plain;base64,", base64Key, "\"\n"), false);
        // For media playlists, also add the key after every #EXT-X-DISCONTINUITY
        if (!isMaster && db.l_2.c0(result, "#EXT-X-DISCONTINUITY", false)) {
            String keyTag = android.support.v4.media.a_2.j("#EXT-X-KEY:METHOD=SAMPLE-AES,KEYFORMAT=\"urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e\",URI=\"data:text/plain;base64,", base64Key, "\"");
            // Each #EXT-X-DISCONTINUITY and its line ending are matched, with the ending captured
            // in group 1, and the match is replaced by what DiscontinuityMapper builds from
            // keyTag.
            result = new db.f_2("#EXT-X-DISCONTINUITY(\r?\n)").b(result, new DiscontinuityMapper(keyTag, 1));
        }
        return result;
    }
}
