/*
 * Keeps running totals for an XZ Index: padded Block sizes, uncompressed sizes, encoded record
 * sizes and record count. Subclasses call update once per Block and get the exception given to the
 * constructor when a total overflows or exceeds the limits checked.
 */
package xz.index;

import errors.IndexException;

import app.util2.MiscUtils;

public abstract class IndexBase {
	public final IndexException overflowError;

	public long blocksSum = 0L;
	public long uncompressedSum = 0L;
	public long indexSum = 0L;
	public long recordCount = 0L;

	public IndexBase(IndexException overflowError) {
		this.overflowError = overflowError;
	}

	public void update(long unpaddedSize, long uncompressedSize) throws IndexException {
		// Addition binds before &, so this is (unpaddedSize + 3) & ~3, rounding up to a multiple
		// of 4, e.g. 13 becomes 16.
		blocksSum += 3L + unpaddedSize & ~3L;
		uncompressedSum += uncompressedSize;
		// Each record's encoded size is the varint length of both its sizes.
		indexSum += MiscUtils.varIntLength(unpaddedSize) + MiscUtils.varIntLength(uncompressedSize);
		recordCount++;
		// Sums must not overflow and the Index must stay within its size limit
		if (blocksSum >= 0L && uncompressedSum >= 0L
				&& (MiscUtils.varIntLength(recordCount) + 1 + indexSum + 7L & ~3L) <= 17179869184L) {
			// The Index size is 1 indicator byte, the count varint and the records, padded to 4
			// plus a 4-byte CRC32, which + 7 & ~3 yields, e.g. 6 gives 12; the two 12s add the
			// Stream Header and Footer.
			long headerAndBlocks = blocksSum + 12L;
			if ((MiscUtils.varIntLength(recordCount) + 1 + indexSum + 7L & ~3L) + headerAndBlocks + 12L >= 0L) {
				return;
			}
		}
		// Every overflow throws the same exception instance given to the constructor.
		throw overflowError;
	}
}
