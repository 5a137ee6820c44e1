/*
 * Value describing one media track: MIME type, picture size, crop, rotation and colour, audio
 * channel and sample settings, bitrate, language, timing and codec init data. A value of -1 marks
 * a field as not set, and the factories use Long.MAX_VALUE for subsampleOffsetUs. Every factory
 * and copy method goes through the one large constructor, which rejects an empty MIME type and
 * replaces null init data with an empty list. equals and hashCode compare by value, with byte
 * arrays compared by content, and the hash is cached after first use. Parceling writes and reads
 * fields in one fixed order.
 */
package app.media.codec;

import android.media.MediaFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import media.MediaConstants;

import com.google.android.gms.internal.cast.m5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VideoFormat implements Parcelable {
    public static final Parcelable.Creator<VideoFormat> CREATOR = new Parcelable.Creator<VideoFormat>() {
        @Override
        public final VideoFormat createFromParcel(Parcel in) {
            return new VideoFormat(in);
        }

        @Override
        public final VideoFormat[] newArray(int size) {
            return new VideoFormat[size];
        }
    };
    public final long durationUs;
    public final List<byte[]> initData;
    public final String id;
    public final String language;
    public final String mimeType;
    public final int width;
    public final int height;
    public final ColorInfo colorInfo;
    public final int rotationDegrees;
    public final int stereoMode;
    public final byte[] projectionData;
    /**
     * The only mutable field apart from the hash cache; it is not compared, hashed or parceled.
     */
    public MediaFormat mediaFormat;
    /**
     * The factories other than createTimedFormat set this to Long.MAX_VALUE.
     */
    public final long subsampleOffsetUs;
    public final float frameRate;
    public final int pcmEncoding;
    public final int cropWidth;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int encoderDelay;
    public final int bitrate;
    public final int cropHeight;
    /**
     * 0 means the hash has not been computed yet.
     */
    public int cachedHashCode;
    public final int maxBufferCount;
    /**
     * copyWithoutId sets this to true and the static factories pass false; it is parceled as 1 or
     * 0.
     */
    public final boolean selected;

    public VideoFormat(String id, String mimeType, int width, int height, long durationUs,
                       int channelCount, int sampleRate, int pcmEncoding, float frameRate,
                       int bitrate, int encoderDelay, String language, long subsampleOffsetUs,
                       List<byte[]> initData, boolean selected,
                       int cropWidth, int cropHeight, int maxInputSize, int maxBufferCount,
                       int stereoMode, byte[] projectionData, int rotationDegrees,
                       ColorInfo colorInfo) {
        this.id = id;
        // TextUtils.isEmpty is true for both null and zero-length text, so either is rejected.
        if (TextUtils.isEmpty(mimeType))
            throw new IllegalArgumentException();
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.durationUs = durationUs;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.encoderDelay = encoderDelay;
        this.language = language;
        this.subsampleOffsetUs = subsampleOffsetUs;
        // Null becomes an immutable empty list, so equals, hashCode and writeToParcel can call
        // size and get without null checks.
        this.initData = initData == null ? Collections.<byte[]>emptyList() : initData;
        this.selected = selected;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.maxInputSize = maxInputSize;
        this.maxBufferCount = maxBufferCount;
        this.stereoMode = stereoMode;
        // The byte arrays and initData are kept by reference; nothing here copies them.
        this.projectionData = projectionData;
        this.rotationDegrees = rotationDegrees;
        this.colorInfo = colorInfo;
    }

    /**
     * Reads in the same order writeToParcel writes; no MIME check is made here.
     */
    public VideoFormat(Parcel in) {
        this.id = in.readString();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.durationUs = in.readLong();
        this.channelCount = in.readInt();
        this.sampleRate = in.readInt();
        this.pcmEncoding = in.readInt();
        this.frameRate = in.readFloat();
        this.bitrate = in.readInt();
        this.encoderDelay = in.readInt();
        this.language = in.readString();
        this.subsampleOffsetUs = in.readLong();
        this.initData = new ArrayList<>();
        // The parcel list is read into a fresh ArrayList with a null class loader.
        in.readList(this.initData, null);
        this.selected = in.readInt() == 1;
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.maxInputSize = in.readInt();
        this.maxBufferCount = in.readInt();
        this.stereoMode = in.readInt();
        // A 0/1 flag precedes the bytes so that a null array comes back as null.
        this.projectionData = in.readInt() != 0 ? in.createByteArray() : null;
        this.rotationDegrees = in.readInt();
        // Read with ColorInfo's class loader; a null written by writeParcelable comes back as
        // null.
        this.colorInfo = in.readParcelable(ColorInfo.class.getClassLoader());
    }

    /**
     * Video factory: audio fields, frame rate, crop, stereo mode and rotation are -1, and
     * subsampleOffsetUs is Long.MAX_VALUE. maxDecoderBufferSize becomes maxBufferCount, and the
     * last argument becomes maxInputSize.
     */
    public static VideoFormat createVideoFormat(String id, String sampleMimeType, int width,
                                                int height, long durationUs, int bitrate, int maxDecoderBufferSize,
                                                List<byte[]> initData, String language, int maxInputSize) {
        return new VideoFormat(id, sampleMimeType, width, height, durationUs, -1,
                -1, -1, -1.0F, bitrate, -1,
                language, Long.MAX_VALUE, initData, false, -1, -1, maxInputSize, maxDecoderBufferSize,
                -1, null, -1, null);
    }

    public static VideoFormat createTimedFormat(int trackType, long durationUs,
                                                long subsampleOffsetUs, String id, String sampleMimeType, String language) {
        // trackType is stored in the width field and height is -1. subsampleOffsetUs comes from
        // the caller instead of the Long.MAX_VALUE used elsewhere.
        return new VideoFormat(id, sampleMimeType, trackType, -1, durationUs,
                -1, -1, -1, -1.0F, -1,
                -1, language, subsampleOffsetUs, null, false, -1, -1,
                -1, -1, -1, null, -1, null);
    }

    public static VideoFormat createAudioFormat(String sampleMimeType, long durationUs,
                                                int channelCount, int sampleRate, List<byte[]> initData, float frameRate) {
        // No id or language. Channel count, sample rate and frame rate are set; pcmEncoding,
        // picture size and bitrate are -1.
        return new VideoFormat(null, sampleMimeType, -1, -1, durationUs,
                channelCount, sampleRate, -1, frameRate, -1, -1,
                null, Long.MAX_VALUE, initData, false, -1, -1, -1,
                -1, -1, null, -1, null);
    }

    public static VideoFormat createFullFormat(String id, String sampleMimeType, int width,
                                               int height, long durationUs, int channelCount, int sampleRate, List<byte[]> initData,
                                               int pcmEncoding, float frameRate, byte[] projectionData, int rotationDegrees,
                                               ColorInfo colorInfo) {
        // Sets picture, audio, encoding, frame rate, projection, rotation and colour together.
        // Bitrate, encoder delay, crop, buffer values and stereo mode stay -1, and language stays
        // null.
        return new VideoFormat(id, sampleMimeType, width, height, durationUs, channelCount, sampleRate,
                pcmEncoding, frameRate, -1, -1, null, Long.MAX_VALUE, initData,
                false, -1, -1, -1, -1, -1,
                projectionData, rotationDegrees, colorInfo);
    }

    public static final void setOptionalInteger(MediaFormat format, String key, int value) {
        // -1 is the not-set marker, so such values leave the key absent from the MediaFormat
        // instead of storing -1.
        if (value != -1)
            format.setInteger(key, value);
    }

    public final VideoFormat copyWithoutId() {
        // Keeps only the MIME type, duration, crop size, rotation and colorInfo. Id, language and
        // init data are dropped, other numbers reset to -1, subsampleOffsetUs becomes
        // Long.MAX_VALUE, and selected becomes true.
        return new VideoFormat(null, this.mimeType, -1, -1, durationUs,
                -1, -1, -1, -1.0F, -1,
                -1, null, Long.MAX_VALUE, null, true, this.cropWidth,
                this.cropHeight, -1, -1, -1,
                null, this.rotationDegrees, this.colorInfo);
    }

    public final VideoFormat copyWithMaxInputSize(int maxBufferCount, int stereoMode) {
        // Copies every field but replaces maxBufferCount and stereoMode with the arguments;
        // maxInputSize is kept.
        return new VideoFormat(this.id, this.mimeType, this.width, this.height, this.durationUs,
                this.channelCount, this.sampleRate, this.pcmEncoding, this.frameRate, this.bitrate,
                this.encoderDelay, this.language, this.subsampleOffsetUs, this.initData,
                this.selected, this.cropWidth, this.cropHeight, this.maxInputSize, maxBufferCount,
                stereoMode, this.projectionData, this.rotationDegrees, this.colorInfo);
    }

    public final VideoFormat copyWithCropSize(int cropWidth, int cropHeight) {
        // Copies every field except the crop size, which comes from the arguments.
        return new VideoFormat(this.id, this.mimeType, this.width, this.height, this.durationUs,
                this.channelCount, this.sampleRate, this.pcmEncoding, this.frameRate, this.bitrate,
                this.encoderDelay, this.language, this.subsampleOffsetUs, this.initData,
                this.selected, cropWidth, cropHeight, this.maxInputSize, this.maxBufferCount,
                this.stereoMode, this.projectionData, this.rotationDegrees, this.colorInfo);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || VideoFormat.class != obj.getClass())
            return false;

        VideoFormat other = (VideoFormat) obj;
        List otherInitData = other.initData;
        // Scalars, strings, colour, projection and the init-data list size are checked first. The
        // loop below therefore runs only when both lists have the same size, and it can index both
        // safely.
        if (this.selected != other.selected || this.width != other.width ||
                this.height != other.height || this.durationUs != other.durationUs
                || this.channelCount != other.channelCount || this.sampleRate != other.sampleRate
                || this.pcmEncoding != other.pcmEncoding || this.frameRate != other.frameRate
                || this.cropWidth != other.cropWidth || this.cropHeight != other.cropHeight
                || this.bitrate != other.bitrate || this.encoderDelay != other.encoderDelay
                || this.maxInputSize != other.maxInputSize || this.maxBufferCount !=
                other.maxBufferCount || this.stereoMode != other.stereoMode
                || this.subsampleOffsetUs != other.subsampleOffsetUs ||
                !MediaConstants.areEqual(this.id, other.id)
                || !MediaConstants.areEqual(this.language, other.language)
                || !MediaConstants.areEqual(this.mimeType, other.mimeType)
                || this.initData.size() != otherInitData.size()
                || !MediaConstants.areEqual(this.colorInfo, other.colorInfo)
                || !Arrays.equals(this.projectionData, other.projectionData)
                || this.rotationDegrees != other.rotationDegrees)
            return false;

        // Init-data entries are compared pairwise by content and in order.
        for (int i = 0; i < this.initData.size(); ++i)
            if (!Arrays.equals(this.initData.get(i), (byte[]) otherInitData.get(i)))
                return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash leaves out colorInfo and mediaFormat and casts both long fields to int, keeping
        // only their low 32 bits. For example, a durationUs of 4294967301 (2^32 + 5) hashes as 5,
        // and Long.MAX_VALUE becomes -1. selected adds 1231 when true and 1237 when false.
        if (this.cachedHashCode == 0) {
            int result = (527 + (this.id == null ? 0 : this.id.hashCode())) * 31;
            result = (result + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31 +
                    this.width;
            result = result * 31 + this.height;
            result = result * 31 + this.channelCount;
            result = result * 31 + this.sampleRate;
            result = result * 31 + this.pcmEncoding;
            result = result * 31 + Float.floatToRawIntBits(this.frameRate);
            result = (result * 31 + (int) this.durationUs) * 31 +
                    (this.selected ? 1231 : 1237);
            result = (result * 31 + this.cropWidth) * 31 + this.cropHeight;
            result = (result * 31 + this.bitrate) * 31 + this.encoderDelay;
            result = (result * 31 + this.maxInputSize) * 31 + this.maxBufferCount;
            result = (result * 31 + this.stereoMode) * 31 + (this.language != null ?
                    this.language.hashCode() : 0);
            result = result * 31 + (int) this.subsampleOffsetUs;
            for (int i = 0; i < this.initData.size(); ++i)
                result = result * 31 + Arrays.hashCode(this.initData.get(i));

            result = result * 31 + Arrays.hashCode(this.projectionData);
            this.cachedHashCode = result * 31 + this.rotationDegrees;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        // Lists id through maxBufferCount in order, then passes the builder, stereoMode and the
        // closing parenthesis to m5_2.k. subsampleOffsetUs, init data, projection, rotation and
        // colour are not shown.
        return m5_2.k(new StringBuilder("MediaFormat(").append(this.id).append(", ").append(this.mimeType)
                .append(", ").append(this.width).append(", ").append(this.height).append(", ")
                .append(this.channelCount).append(", ").append(this.sampleRate).append(", ")
                .append(this.pcmEncoding).append(", ").append(this.frameRate).append(", ").append(this.bitrate)
                .append(", ").append(this.encoderDelay).append(", ").append(this.language).append(", ")
                .append(this.durationUs).append(", ").append(this.selected).append(", ").append(this.cropWidth)
                .append(", ").append(this.cropHeight).append(", ").append(this.maxInputSize).append(", ")
                .append(this.maxBufferCount).append(", "), this.stereoMode, ")");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field order here is the read order of the Parcel constructor; any new field must be
        // added at the same point on both sides.
        dest.writeString(this.id);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.durationUs);
        dest.writeInt(this.channelCount);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.pcmEncoding);
        dest.writeFloat(this.frameRate);
        dest.writeInt(this.bitrate);
        dest.writeInt(this.encoderDelay);
        dest.writeString(this.language);
        dest.writeLong(this.subsampleOffsetUs);
        dest.writeList(this.initData);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.cropWidth);
        dest.writeInt(this.cropHeight);
        dest.writeInt(this.maxInputSize);
        dest.writeInt(this.maxBufferCount);
        dest.writeInt(this.stereoMode);
        // The flag lets the reading side know whether projection bytes follow.
        dest.writeInt(this.projectionData != null ? 1 : 0);
        if (this.projectionData != null)
            dest.writeByteArray(this.projectionData);
        dest.writeInt(this.rotationDegrees);
        dest.writeParcelable(this.colorInfo, flags);
    }
}
