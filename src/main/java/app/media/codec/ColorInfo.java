/*
 * Value type for a colour space, range and transfer plus optional HDR static-info bytes,
 * comparable by value and parcelable. equals checks all four fields and compares the array by
 * content, and hashCode uses the same fields and caches its result. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package app.media.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ColorInfo implements Parcelable {
    public static final Parcelable.Creator<ColorInfo> CREATOR = new Parcelable.Creator<ColorInfo>() {
        @Override
        public final ColorInfo createFromParcel(Parcel in) {
            return new ColorInfo(in);
        }

        @Override
        public final ColorInfo[] newArray(int size) {
            return new ColorInfo[size];
        }
    };
    public final byte[] hdrStaticInfo;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public int cachedHashCode;

    /**
     * Note the argument order: hdrStaticInfo comes before colorTransfer. The array reference is
     * stored as given.
     */
    public ColorInfo(int colorSpace, int colorRange, byte[] hdrStaticInfo, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public ColorInfo(Parcel in) {
        this.colorSpace = in.readInt();
        this.colorRange = in.readInt();
        this.colorTransfer = in.readInt();
        // A 0/1 flag precedes the bytes so that a null array survives the round trip.
        this.hdrStaticInfo = in.readInt() != 0 ? in.createByteArray() : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || ColorInfo.class != obj.getClass())
            return false;

        ColorInfo other = (ColorInfo) obj;

        if (this.colorSpace != other.colorSpace || this.colorRange != other.colorRange ||
                this.colorTransfer != other.colorTransfer ||
                !Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed. Example with space 1, range 2, transfer 3 and no HDR bytes:
        // (527+1)*31 = 16368, then (16368+2)*31+3 = 507473, then 507473*31 + 0 = 15731663. A real
        // hash of 0 is simply recomputed on each call.
        if (this.cachedHashCode == 0) {
            int result = (527 + this.colorSpace) * 31;
            result = (result + this.colorRange) * 31 + this.colorTransfer;
            result = result * 31 + Arrays.hashCode(this.hdrStaticInfo);
            this.cachedHashCode = result;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        // Shows only whether HDR bytes are present, not their content.
        return "ColorInfo(" + this.colorSpace + ", " + this.colorRange + ", " +
                this.colorTransfer + ", " + (this.hdrStaticInfo != null) + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeInt(this.colorSpace);
        dest.writeInt(this.colorRange);
        dest.writeInt(this.colorTransfer);
        dest.writeInt(this.hdrStaticInfo != null ? 1 : 0);

        if (this.hdrStaticInfo != null)
            dest.writeByteArray(this.hdrStaticInfo);
    }
}
