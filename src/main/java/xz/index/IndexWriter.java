/*
 * Collects one record per written Block through update, which also applies IndexBase's limits.
 * writeTo then encodes them as an XZ Index: indicator byte, record count, the size pairs, zero
 * padding to a 4-byte boundary and a CRC32 over all of it.
 */
package xz.index;

import errors.IndexException;

import app.util2.MiscUtils;

import app.codec.BinaryWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class IndexWriter extends IndexBase {
	/**
	 * Kept in the order update was called; writeTo writes them in that order.
	 */
	public final ArrayList<IndexRecord> records = new ArrayList<>();

	public IndexWriter() {
		super(new IndexException("XZ Stream or its Index has grown too big"));
	}

	@Override
	public final void update(long unpaddedSize, long uncompressedSize) throws IndexException {
		super.update(unpaddedSize, uncompressedSize);
		this.records.add(new IndexRecord(unpaddedSize, uncompressedSize));
	}

	public final void writeTo(OutputStream outputStream) throws IOException {
		CRC32 crc32 = new CRC32();
		CheckedOutputStream checkedOutputStream = new CheckedOutputStream(outputStream, crc32);
		// The zero indicator byte goes through the checked stream, so the CRC covers it.
		checkedOutputStream.write(0);
		BinaryWriter.writeVarint(checkedOutputStream, this.recordCount);
		Iterator<IndexRecord> iterator = this.records.iterator();
		while (iterator.hasNext()) {
			IndexRecord indexRecord = iterator.next();
			BinaryWriter.writeVarint(checkedOutputStream, indexRecord.unpaddedSize);
			BinaryWriter.writeVarint(checkedOutputStream, indexRecord.uncompressedSize);
		}
		// Same padding rule as IndexReader, e.g. 6 bytes before padding take 2 zero bytes.
		for (int i = (int) (3L & 4L - (MiscUtils.varIntLength(this.recordCount) + 1 + this.indexSum + 4L)); i > 0; i--) {
			checkedOutputStream.write(0);
		}
		long crcValue = crc32.getValue();
		for (int i = 0; i < 4; i++) {
			// Written to the raw stream so the CRC does not checksum itself, lowest byte first.
			outputStream.write((byte) (crcValue >>> i * 8));
		}
	}
}
