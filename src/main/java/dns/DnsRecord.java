/*
 * A DNS record holding only a name, type and class, which can be read from a message and encoded
 * to wire form. toBytes encodes the name, the 16-bit type and the 16-bit class once and caches the
 * result. equals and hashCode compare those bytes, so two records are equal exactly when their
 * encodings match. The built constructors always use class IN, while the parsing constructor looks
 * the class up in BY_VALUE.
 */
package dns;

import app.collections.ListUtils;

import dnsconstants.DnsConstants;

public final class DnsRecord {
   public final dnsname.DnsName name;
   public final DnsConstants.RecordType type;
   public final DnsConstants.RecordClass recordClass;
   /**
    * Encoded form, filled on the first toBytes call; name, type and class are final, so the cached
    * bytes stay valid.
    */
   public byte[] wireBytes;

   public DnsRecord(dnsname.DnsName name, DnsConstants.RecordType type) {
      this.name = name;
      this.type = type;
      this.recordClass = DnsConstants.RecordClass.IN;
   }

   public DnsRecord(java.io.DataInputStream in, byte[] dnsMessage) throws java.io.IOException {
      // Fields are read in wire order: name, then type, then class.
      this.name = dnsname.DnsName.parse(in, dnsMessage);
      this.type = DnsConstants.RecordType.fromValue(in.readUnsignedShort());
      int unsignedShort2 = in.readUnsignedShort();
      // Only the low 15 bits select the class, so a raw 0x8001 finds the same class as 0x0001; a
      // value with no entry throws and reports the raw number.
      this.recordClass = DnsConstants.RecordClass.BY_VALUE.get(unsignedShort2 & 0x7fff);
      if (this.recordClass == null) {
         throw new java.io.IOException("Unknown record class: " + unsignedShort2);
      }
   }

   public final byte[] toBytes() {
      if (this.wireBytes == null) {
         java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(512);
         java.io.DataOutputStream dataOutputStream = new java.io.DataOutputStream(byteArrayOutputStream);
         try {
            this.name.writeTo(dataOutputStream);
            dataOutputStream.writeShort(this.type.value);
            dataOutputStream.writeShort(this.recordClass.value);
            dataOutputStream.flush();
         } catch (java.io.IOException e) {
            // Writing into a ByteArrayOutputStream does not itself fail, so an IOException can
            // only come from the name encoding; it is rethrown unchecked.
            throw new RuntimeException(e);
         }
         this.wireBytes = byteArrayOutputStream.toByteArray();
      }
      return this.wireBytes;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof DnsRecord)) {
         return false;
      }
      return java.util.Arrays.equals(toBytes(), ((DnsRecord) obj).toBytes());
   }

   @Override
   public final int hashCode() {
      return java.util.Arrays.hashCode(toBytes());
   }

   @Override
   public final String toString() {
      // Prints as the name, a dot, a tab, the class and another tab, then the type.
      return ListUtils.concat(this.name.text, ".\t", String.valueOf(this.recordClass), "\t", String.valueOf(this.type));
   }

   public DnsRecord(dnsname.DnsName dnsName, DnsConstants.RecordType recordType, int i) {
      DnsConstants.RecordClass recordClass = DnsConstants.RecordClass.IN;
      this.name = dnsName;
      this.type = recordType;
      this.recordClass = recordClass;
   }
}
