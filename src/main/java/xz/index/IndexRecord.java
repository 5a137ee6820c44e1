package xz.index;

/**
 * One Index record as IndexWriter stores it: a Block's unpadded size and uncompressed size.
 */
public final class IndexRecord {
	public final long unpaddedSize;
	public final long uncompressedSize;

	public IndexRecord(long unpaddedSize, long uncompressedSize) {
		this.unpaddedSize = unpaddedSize;
		this.uncompressedSize = uncompressedSize;
	}
}
