/*
 * Holds per-sample encryption details: an IV, per-subsample clear and encrypted byte counts, and a
 * framework CryptoInfo that exists only on SDK 16 or later and is null below that.
 */
package app.media.codec;

import android.media.MediaCodec;

import media.MediaConstants;

public final class CryptoData {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = MediaConstants.SDK_INT >= 16
            ? new MediaCodec.CryptoInfo() : null;
    public byte[] iv;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
}
