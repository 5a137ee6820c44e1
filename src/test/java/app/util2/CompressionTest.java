package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.core2.SharedInstanceHolderH;
import app.core2.SharedInstanceHolderI;
import app.core2.SharedInstanceHolderK;
import app.core2.SharedInstanceHolderM;
import compress.Compression;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** gzip, snappy, xz and zstd: each packs a block smaller and gives it back, as bytes and as a stream. */
public class CompressionTest {
    @Test
    public void eachKindRoundTrips() throws Exception {
        byte[] plain = "#EXTINF:-1,Channel one\nhttp://127.0.0.1/one.ts\n".repeat(200)
                .getBytes(StandardCharsets.UTF_8);
        Compression[] kinds = {SharedInstanceHolderH.INSTANCE, SharedInstanceHolderI.INSTANCE,
                SharedInstanceHolderK.INSTANCE, SharedInstanceHolderM.INSTANCE};
        for (Compression kind : kinds) {
            byte[] packed = MiscUtils.compressBytes(kind, plain);
            assertTrue(kind.getClass().getSimpleName(), packed.length < plain.length / 4);
            assertArrayEquals(plain, MiscUtils.decompressBytes(kind, packed));
            assertArrayEquals(plain, MiscUtils.readAllBytes(MiscUtils.wrapDecompressor(kind,
                    new BufferedInputStream(new ByteArrayInputStream(packed)))));
        }
    }
}
