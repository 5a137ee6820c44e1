/*
 * Checks an XZ Index read from a stream against the Blocks seen while decoding. update is called
 * once per decoded Block to gather sums and a digest of the size pairs; readAndVerify then parses
 * the stored records into a fresh reader and compares sums and digest. It also checks the zero
 * padding and the CRC32, and any mismatch ends in CorruptedInputException.
 */
package xz.index;

import hashing.Digest;

import errors.CorruptedInputException;
import errors.IndexException;

import app.util2.MiscUtils;

import checks.FallbackDigest;
import checks.StrongDigest;

import app.codec.BinaryReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class IndexReader extends IndexBase {
	public final Digest checksum;

	public IndexReader() {
		super(new CorruptedInputException());
		Digest digest;
		try {
			// Falls back to FallbackDigest when StrongDigest reports its algorithm missing.
			digest = new StrongDigest();
		} catch (NoSuchAlgorithmException e) {
			digest = new FallbackDigest();
		}
		this.checksum = digest;
	}

	@Override
	public final void update(long unpaddedSize, long uncompressedSize) throws IndexException {
		super.update(unpaddedSize, uncompressedSize);
		// Each pair is fed as 16 big-endian bytes, so the digest depends on record order as well
		// as values.
		ByteBuffer buffer = ByteBuffer.allocate(16);
		buffer.putLong(unpaddedSize);
		buffer.putLong(uncompressedSize);
		byte[] bytes = buffer.array();
		this.checksum.update(bytes, 0, bytes.length);
	}

	public final void readAndVerify(InputStream inputStream) throws IOException {
		CRC32 crc32 = new CRC32();
		// The indicator byte is fed as 0 here because it is expected to have been read already,
		// yet the CRC must cover it.
		crc32.update(0);
		CheckedInputStream checkedInputStream = new CheckedInputStream(inputStream, crc32);
		if (BinaryReader.readVarint(checkedInputStream) != this.recordCount) {
			throw new CorruptedInputException("XZ Block Header or the start of XZ Index is corrupt");
		}
		// A second reader sums what the Index claims, with the same overflow checks and digest as
		// the decoded Blocks.
		IndexReader indexReader = new IndexReader();
		for (long record = 0L; record < this.recordCount; record++) {
			long unpaddedSize = BinaryReader.readVarint(checkedInputStream);
			long uncompressedSize = BinaryReader.readVarint(checkedInputStream);
			try {
				indexReader.update(unpaddedSize, uncompressedSize);
			} catch (IndexException indexException) {
				throw new CorruptedInputException("XZ Index is corrupt");
			}
			/**
			 * Checked after each record, so an Index claiming more than was decoded fails before
			 * it is read to the end.
			 */
			if (indexReader.blocksSum > this.blocksSum || indexReader.uncompressedSum > this.uncompressedSum || indexReader.indexSum > this.indexSum) {
				throw new CorruptedInputException("XZ Index is corrupt");
			}
		}
		// Equal sums alone could hide altered pairs that balance out; the digests compare every
		// pair in order.
		if (indexReader.blocksSum != this.blocksSum || indexReader.uncompressedSum != this.uncompressedSum || indexReader.indexSum != this.indexSum || !Arrays.equals(indexReader.checksum.digest(), this.checksum.digest())) {
			throw new CorruptedInputException("XZ Index is corrupt");
		}
		DataInputStream dataInputStream = new DataInputStream(checkedInputStream);
		// Pads the Index to a multiple of 4, e.g. a 1-byte count and indexSum 4 give 1 + 1 + 4 = 6
		// bytes, so 3 & -6 is 2.
		int padding = (int) (3L & 4L - (MiscUtils.varIntLength(this.recordCount) + 1 + this.indexSum + 4L));
		while (padding > 0) {
			if (dataInputStream.readUnsignedByte() != 0) {
				throw new CorruptedInputException("XZ Index is corrupt");
			}
			--padding;
		}
		// Taken before reading the stored bytes, which are little-endian and follow the padding,
		// which is itself covered.
		long crcValue = crc32.getValue();
		for (int i = 0; i < 4; ++i) {
			if ((crcValue >>> i * 8 & 255) == (long) dataInputStream.readUnsignedByte()) continue;
			throw new CorruptedInputException("XZ Index is corrupt");
		}
	}
}
