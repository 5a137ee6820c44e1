/*
 * Gathers unrelated static helpers: a reader for a table directory in a memory-mapped buffer, an
 * ID3 tag frame walker, ASCII case and edit-distance string utilities, thin coroutine wrappers,
 * close-and-delete helpers, and a UPnP device and service description loader. On the UPnP path,
 * loadDeviceDescription fetches the device XML and fills the device through parseDeviceElement,
 * then calls loadServiceDescriptions, which relies on the service list and URLBase that parsing
 * filled in. On the ID3 path, parseId3Tag routes frames to readGeobFrame, readApicFrame and the
 * shared terminator helpers. Helpers that call APIs throwing checked exceptions rethrow them
 * unchecked through sneakyThrow.
 */
package app.channels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Closeables implements g3.d_2, o0.n0_2 {
    /** readMp4Metadata under the name that the emoji font loader calls. */
    public static z0.b_2 read(MappedByteBuffer mappedBuffer) throws IOException {
        return readMp4Metadata(mappedBuffer);
    }

    /**
     * Walks a big-endian table directory to the table whose type matches the first constant.
     * Inside that table it finds the entry whose tag matches either of two constants, then
     * switches to little-endian and reads a root offset and a table offset from that entry's data.
     * Throws IOException when there are more than 100 tables, when no table or no entry matches,
     * or when a read runs past the buffer limit.
     */
    public static z0.b_2 readMp4Metadata(MappedByteBuffer mappedBuffer) throws IOException {
        // The reads below move the position and change the byte order, so they work on a
        // duplicate; the caller's buffer keeps its own position and order.
        ByteBuffer dup = mappedBuffer.duplicate();
        dup.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) dup).position(dup.position() + 4);
        // Masking with 0xffff reads the 16-bit count as unsigned, so 0xFFFF becomes 65535 rather
        // than -1 and then fails the limit check.
        int tableCount = dup.getShort() & 0xffff;
        // Bounds how many 16-byte directory records the loop will read before it gives up on the
        // buffer.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) dup).position(dup.position() + 6);
        long metaOffset;
        int i = 0;
        // Each directory record is 16 bytes: type, 4 skipped bytes, an unsigned 32-bit offset, and
        // 4 more skipped bytes. After the last record, metaOffset is reset to -1 so that running
        // out reads as "not found".
        while (true) {
            if (i >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int type = dup.getInt();
            ((Buffer) dup).position(dup.position() + 4);
            metaOffset = dup.getInt() & 0xffffffffL;
            ((Buffer) dup).position(dup.position() + 4);
            // On a match, the loop breaks with metaOffset still holding that record's offset; on
            // any other record it moves on.
            if (1835365473 == type) {
                break;
            }
            i++;
        }
        // The position arithmetic sets the absolute position to metaOffset, measured from the
        // start of the buffer, and then skips the table's 12-byte preamble.
        if (metaOffset != -1L) {
            ((Buffer) dup).position(dup.position() + ((int) (metaOffset - dup.position())));
            ((Buffer) dup).position(dup.position() + 12);
            // Read as unsigned, like the offsets. A count of zero skips the loop and ends in the
            // IOException below.
            long count = dup.getInt() & 0xffffffffL;
            for (int i2 = 0; i2 < count; i2++) {
                // Each entry is 12 bytes: tag, data offset relative to metaOffset, and a third int
                // that is read only to step past it.
                int tag = dup.getInt();
                long dataOffset = dup.getInt() & 0xffffffffL;
                dup.getInt();
                // The first entry whose tag matches either constant wins. Its data starts at
                // metaOffset plus dataOffset; for example, metaOffset 400 and dataOffset 60 give
                // absolute position 460.
                if (1164798569 == tag || 1701669481 == tag) {
                    ((Buffer) dup).position((int) (dataOffset + metaOffset));
                    z0.b_2 metadataList = new z0.b_2(2);
                    // Everything from here on is little-endian, even though the directory above
                    // was big-endian. The order is set on dup, which is stored in the result, so
                    // the result keeps little-endian order.
                    dup.order(ByteOrder.LITTLE_ENDIAN);
                    // The root is located by a forward offset stored at the current position. For
                    // example, if the position is 1000 and the int at 1000 is 12, then rootOffset
                    // is 1012.
                    int rootOffset = dup.position() + dup.getInt(dup.position());
                    metadataList.b = dup;
                    metadataList.c = rootOffset;
                    // The table offset is found by subtracting the int stored at the root.
                    // Continuing the example, if the int at 1012 is 8, then d is 1004, and e is
                    // the short read at 1004.
                    int tableOffset = metadataList.d = rootOffset - dup.getInt(rootOffset);
                    metadataList.e = ((ByteBuffer) metadataList.b).getShort(tableOffset);
                    return metadataList;
                }
            }
        }
        // Reached when no table or no entry matched.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Sets array slots from i up to, but not including, to to null. Nothing happens when i >= to.
     */
    public static final void clearArray(Object[] array, int i, int to) {
        while (i < to) {
            array[i] = null;
            i++;
        }
    }

    /**
     * Runs block on the calling thread and blocks until it finishes. Returns its result or
     * rethrows its failure.
     */
    public static Object runBlocking(Function2 block) {
        // Any throwable from the block or from blocking is rethrown unchanged through sneakyThrow,
        // so checked exceptions pass through without a throws clause.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 1 minus the edit distance divided by the longer length, so 1.0 means identical and
     * 0.0 means every position differs. For example, "kitten" and "sitting" have distance 3 and
     * max 7, giving (7-3)/7 ≈ 0.571. Neither string may be null.
     */
    public static double similarity(String s1, String s2) {
        int max;
        // Short-circuits to 1.0 when b4.b_2.e reports true for the pair, or when both strings are
        // empty. The empty case also keeps the division below from dividing by zero.
        if (b4.b_2.e(s1, s2) || (max = Math.max(s1.length(), s2.length())) <= 0) {
            return 1.0d;
        }
        double d = max;
        int length = s1.length();
        int length2 = s2.length();
        // Levenshtein edit distance table
        int[][] distances = new int[length + 1][];
        for (int i = 0; i <= length; i++) {
            distances[i] = new int[length2 + 1];
        }
        // Row 0 and column 0 hold the cost of building a prefix from nothing: i deletions or j
        // insertions.
        for (int i = 0; i <= length; i++) {
            distances[i][0] = i;
        }
        for (int j = 1; j <= length2; j++) {
            distances[0][j] = j;
        }
        for (int i = 1; i <= length; i++) {
            for (int j = 1; j <= length2; j++) {
                int cost = s1.charAt(i - 1) == s2.charAt(j - 1) ? 0 : 1;
                int[] row = distances[i];
                int previousRow[] = distances[i - 1];
                // Takes the cheapest of a deletion from above, an insertion from the left, or a
                // diagonal step that costs 0 when the characters match and 1 otherwise.
                row[j] = Math.min(previousRow[j] + 1, Math.min(row[j - 1] + 1, previousRow[j - 1] + cost));
            }
        }
        // The bottom-right cell holds the full distance; it is subtracted from the longer length
        // and then normalised by that length.
        return (d - distances[length][length2]) / d;
    }

    /**
     * Formats the packed color as a CSS-style rgba string, with alpha scaled from 0-255 down to
     * 0-1. For example, 0x80FF0000 gives red 255, alpha 128/255 ≈ 0.502, and so
     * "rgba(255,0,0,0.502)".
     */
    public static String colorToRgba(int color) {
        Object[] objArr = {Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(Color.alpha(color) / 255.0d)};
        int i = g7.f0_2.a;
        // Locale.US keeps the decimal point a dot, whatever the device locale.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", objArr);
    }

    /**
     * Lowercases only ASCII A-Z. Returns the same String instance when no uppercase ASCII letter
     * is present, so that case needs no copy. Non-ASCII letters are left unchanged.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return str;
            }
            char charAt = str.charAt(i);
            // The scan up to here found no uppercase letter. Copying starts only at the first one,
            // and the inner loop carries on from that index.
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        // For ASCII letters, flipping bit 0x20 switches case. For example, 'A'
                        // (65) ^ 32 gives 97, which is 'a'.
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
    }

    /**
     * The mirror of toLowerAscii for a-z. It returns the same instance when nothing needs
     * changing, and flips bit 0x20 from the first lowercase letter onward.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return str;
            }
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
    }

    /**
     * Runs block with newElements merged into the caller's context, suspending the caller until
     * it finishes.
     */
    public static final Object invokeCoroutine(CoroutineContext newElements, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(newElements, block, continuation);
    }

    /**
     * Renders length elements starting at array[offset] in the familiar "[a, b]" form. Any element
     * that is the collection itself prints as "(this Collection)", which keeps a collection that
     * contains itself from recursing forever. The caller must keep offset+length within the array.
     */
    public static final String collectionToString(Object[] array, int offset, int length, java.util.Collection collection) {
        // A starting capacity sized for short elements: three characters per element plus the
        // brackets.
        StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = array[offset + i];
            if (obj == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Starts block in scope and returns its deferred result. Bit 0 of flags runs it without the
     * given dispatcher; the default dispatcher serves a context that has none. produceChannel
     * follows the same steps.
     */
    public static Deferred produce(CoroutineScope scope, CoroutineContext dispatcher, Function2 block, int flags) {
        // When bit 0 of flags is set, the given dispatcher is dropped for EmptyCoroutineContext.
        // For example, flags 1 ignores dispatcher, and flags 0 uses it.
        CoroutineContext context = (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher;
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
    }

    /**
     * Closes closeable, which may be null; cause is the failure already in flight, if any. With no
     * cause, a close failure propagates. With a cause, a close failure is handed to a7.f_2.d
     * together with cause and is not rethrown, so the original failure stays the one the caller
     * sees.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no earlier failure, close() errors reach the caller unchanged, through the
                // sneakyThrow below.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // Only close failures are caught here; cause itself is not thrown by this
                    // method.
                    a7.f_2.d(cause, closeException);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchecked, which is how the IOException declared by close() escapes a
            // method that declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * closeFinally under the name that the EPG store uses.
     */
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /**
     * closeFinally under the name that the trace store uses.
     */
    public static void closeAndSuppress(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeSuppressing(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /** closeFinally under the names that the playlist file import and the file stream source use. */
    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /**
     * A new UPnP control point; the caller initializes, searches, stops and closes it.
     */
    public static pb.ControlPoint getControlPoint() {
        return new pb.ControlPoint();
    }

    /**
     * Lists the network interfaces, keeps those that pass eb.z_2.E and also pass either eb.z_2.C
     * or eb.z_2.D, and wraps them with an a5.b_2 comparator in a pb.h_2. A failed or null lookup
     * gives an empty candidate set rather than an error.
     */
    public static pb.h_2 getActiveInterfaces() {
        Enumeration<NetworkInterface> enumeration;
        try {
            // getNetworkInterfaces can throw or return null; both cases lead to the empty fallback
            // below.
            enumeration = NetworkInterface.getNetworkInterfaces();
        } catch (Throwable unused) {
            enumeration = null;
        }
        Iterable interfaces = null;
        if (enumeration != null) {
            interfaces = Collections.list(enumeration);
        }
        // app.collections.EmptyLists.e stands in when there was no enumeration, so the filter loop
        // needs no null check.
        Iterable candidates = interfaces == null ? app.collections.EmptyLists.e : interfaces;
        ArrayList arrayList = new ArrayList();
        for (Object obj : candidates) {
            NetworkInterface networkInterface = (NetworkInterface) obj;
            // The interface is kept only when E holds and at least one of C or D holds.
            if (eb.z_2.E(networkInterface) && (eb.z_2.C(networkInterface) || eb.z_2.D(networkInterface))) {
                arrayList.add(obj);
            }
        }
        a5.b_2 comparator = new a5.b_2(5, null);
        return new pb.h_2(arrayList, comparator);
    }

    /**
     * Deletes everything under directory, depth first, but leaves directory itself in place. A
     * directory that does not exist is a silent no-op. Deletion carries on past individual
     * failures, and the first IOException is rethrown once all children have been tried.
     */
    public static final void deleteRecursively(okio.FileSystem fileSystem, okio.Path directory) {
        try {
            List<okio.Path> children;
            try {
                // lets the checked catch below compile
                if (false) {
                    throw (FileNotFoundException) null;
                }
                // Listing is the only step where FileNotFoundException means "nothing to do"; the
                // same exception on a child counts as a failure like any other.
                children = fileSystem.list(directory);
            } catch (FileNotFoundException unused) {
                return;
            }
            IOException e = null;
            // Each child is handled on its own, so one undeletable entry does not stop its
            // siblings.
            for (okio.Path child : children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // A subdirectory is emptied through recursion before its own entry is deleted,
                    // because deleting a non-empty directory would fail.
                    if (fileSystem.metadata(child).isDirectory()) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e2) {
                    // Only the first failure is kept; later ones are dropped so that one exception
                    // surfaces.
                    if (e == null) {
                        e = e2;
                    }
                }
            }
            if (e != null) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares two strings ignoring case for ASCII letters only. Characters that differ and are
     * not the two cases of one ASCII letter make the result false. str must not be null, since its
     * length is read before the identity check.
     */
    public static boolean equalsIgnoreCaseAscii(String str, String str2) {
        int length = str.length();
        if (str == str2) {
            return true;
        }
        if (length != str2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            char charAt2 = str2.charAt(i);
            if (charAt != charAt2) {
                // OR-ing with 0x20 folds 'A'-'Z' onto 'a'-'z', and subtracting 'a' maps letters to
                // 0-25. Non-letters land at 26 or above, or wrap around to a large char. For
                // example, 'A' and 'a' both give 0, while '[' | 0x20 is '{', which gives 26.
                char c = (char) ((charAt | ' ') - 'a');
                char c2 = (char) ((charAt2 | ' ') - 'a');
                // A mismatch passes only if both characters are the same letter; a value of 26 or
                // more marks a non-letter.
                if (c >= 26 || c != c2) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps the encoding byte to a charset name: 1 to UTF-16, 2 to UTF-16BE, 3 to UTF-8, and 0 or
     * any other value to ISO-8859-1.
     */
    public static String getEncodingName(int encoding) {
        return encoding != 1 ? encoding != 2 ? encoding != 3 ? "ISO-8859-1" : "UTF-8" : "UTF-16BE" : "UTF-16";
    }

    public static Drawable loadDrawable(Context context, int i) {
        return n.p0_2.b().d(context, i);
    }

    /** loadDrawable under the name that the launcher tiles call. */
    public static Drawable getDrawable(Context context, int i) {
        return loadDrawable(context, i);
    }

    /**
     * Returns the Job element of context, or throws IllegalStateException with the context in the
     * message when there is none.
     */
    public static final Job requireJob(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    /**
     * Counts how far bytes match their copies i2 positions earlier. The scan starts at i+i3, stops
     * before i+i4, and the result is measured from i, so it includes the starting offset i3. For
     * example, with i=10, i2=4, i3=0 and i4=8, if a[10..12] equal a[6..8] but a[13] differs from
     * a[9], the result is 3. When i3 >= i4, it returns i3.
     */
    public static int commonPrefixLength(byte[] a, int i, int i2, int i3, int i4) {
        int i5 = i + i4;
        int i6;
        // The loop body is empty; all the work is in the condition and the increment.
        for (i6 = i + i3; i6 < i5 && a[i6] == a[i6 - i2]; i6++) {
        }
        return i6 - i;
    }

    /**
     * Builds a string from key and the data chunks. The low 32 bits of key are mixed into two
     * seeds through y9.a_2.a, and a start index comes from the high 32 bits combined with seed
     * bits. Then each step advances the state with y9.a_2.a and folds in the next table character.
     * The first character read sets the output length and each later one yields one output
     * character.
     */
    public static String unscrambleString(long key, String[] data) {
        long low = 0xffffffffL & key;
        long mixed = (low ^ (low >>> 33)) * 7109453100751455733L;
        long seed1 = y9.a_2.a(((mixed ^ (mixed >>> 28)) * -3808689974395783757L) >>> 32);
        long seed2 = y9.a_2.a(seed1);
        // The index addresses data as one long sequence of 8191-character chunks.
        int index = (int) ((key >>> 32) ^ ((seed1 >>> 32) & 0xffffL) ^ ((seed2 >>> 16) & ~0xffffL));
        // Bits 32-47 of the state are the output length. For example, index 8195 reads
        // data[1].charAt(4).
        long state = y9.a_2.a(seed2) ^ (((long) data[index / 8191].charAt(index % 8191)) << 32);
        int length = (int) ((state >>> 32) & 0xffffL);
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Characters are taken one after another after the start index, crossing into the next
            // chunk at each multiple of 8191.
            int position = index + i + 1;
            state = y9.a_2.a(state) ^ (((long) data[position / 8191].charAt(position % 8191)) << 32);
            chars[i] = (char) ((int) ((state >>> 32) & 0xffffL));
        }
        return new String(chars);
    }

    /**
     * Answers every hidden-string lookup, whatever name its caller uses. Nothing is decoded and the
     * table, when one is given, is ignored: the answer is a placeholder made from the key alone,
     * "s" and the key in hex, so that two keys never share a text and one key always gets the same.
     */
    public static String hiddenString(long key, String... table) {
        return "s" + Long.toHexString(key);
    }

    /**
     * Finds the end of an encoded string that starts at from. Encodings 0 and 3 end at the first
     * zero byte. The others need a zero at an even index followed by another zero. Returns
     * data.length when no terminator exists.
     */
    public static int findTerminator(int from, byte[] data, int encoding) {
        int terminator = findNullTerminator(data, from);
        // Single-byte encodings stop at the first zero byte.
        if (encoding == 0 || encoding == 3) {
            return terminator;
        }
        while (true) {
            // A two-byte terminator needs a following byte, so a zero at the last index cannot
            // count, and the search reports data.length.
            if (terminator >= data.length - 1) {
                return data.length;
            }
            // The even index keeps pairs aligned. For example, with bytes 41 00 00 00, the zero at
            // 1 is odd and is rejected; the search resumes at 2, finds 00 00 at an even index, and
            // returns 2.
            if (terminator % 2 == 0 && data[terminator + 1] == 0) {
                return terminator;
            }
            terminator = findNullTerminator(data, terminator + 1);
        }
    }

    /**
     * Returns the index of the first zero byte at or after from. Returns data.length when there is
     * none, or when from is already at or past the end.
     */
    public static int findNullTerminator(byte[] data, int from) {
        int position = from;
        while (true) {
            if (position < data.length) {
                if (data[position] == 0) {
                    return position;
                }
                position++;
            } else {
                return data.length;
            }
        }
    }

    /**
     * Registers handler to run when job completes (or, with onCancelling, when it starts
     * cancelling).
     */
    public static final DisposableHandle invokeOnJobCompletion(Job job, boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        return job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    /**
     * Bit 0 of flags forces onCancelling to false, whatever was passed; bit 1 sets
     * invokeImmediately. For example, flags 3 gives onCancelling false and invokeImmediately true,
     * and flags 0 gives the given onCancelling and invokeImmediately false.
     */
    public static DisposableHandle invokeOnJobCompletionWithDefaults(Job job, boolean onCancelling, Function1 handler, int flags) {
        if ((flags & 1) != 0) {
            onCancelling = false;
        }
        return invokeOnJobCompletion(job, onCancelling, (flags & 2) != 0, handler);
    }

    /**
     * Returns true when view is linearLayout or has it somewhere in its parent chain. A null view
     * gives false.
     */
    public static boolean isViewDescendant(LinearLayout linearLayout, View view) {
        while (view != null) {
            if (view == linearLayout) {
                return true;
            }
            ViewParent parent = view.getParent();
            // The climb stops at the first parent that is not a View, such as a null parent or a
            // non-View root.
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
        }
        return false;
    }

    /**
     * The same context choice as produce, but the block starts through launch, so the caller gets
     * a Job with no result value.
     */
    public static Job produceChannel(CoroutineScope scope, CoroutineContext dispatcher, Function2 block, int flags) {
        CoroutineContext context = (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher;
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /**
     * Fetches the description XML for device, stores the raw text in device.b, and fills the
     * device from its "device" element. It then loads every service description, including those
     * of sub-devices. An empty download or a missing "device" element throws IOException before
     * any service is fetched.
     */
    public static void loadDeviceDescription(ob.g_2 httpClient, pb.l_2.a_2 device) throws IOException {
        String baseUrl = device.a;
        URL url = ob.f_2.b(device.n.b(), baseUrl);
        String response = httpClient.b(url).b.d();
        // An empty body is treated as a failed download, and the message includes the URL.
        if (response.length() == 0) {
            throw new IOException("download error: " + url);
        }
        // The raw text is stored before parsing, so sub-devices created during parsing copy it
        // from device.b.
        device.b = response;
        Element deviceElement = ba.v_2.p("device", b8.a_2.m(response).getDocumentElement());
        // A document without a "device" element fails here, with no message.
        if (deviceElement == null) {
            throw new IOException();
        }
        // The order matters: parsing fills device.j, device.h and device.k, which
        // loadServiceDescriptions reads.
        parseDeviceElement(device, deviceElement);
        loadServiceDescriptions(httpClient, device);
    }

    /**
     * For each service of device, downloads its description XML and appends the parsed actions to
     * service.f and the state variables to service.g. It then recurses into each sub-device in
     * device.k. A service with no SCPDURL aborts everything with IOException, while an empty
     * download only skips that service.
     */
    public static void loadServiceDescriptions(ob.g_2 client, pb.l_2.a_2 device) throws IOException {
        ArrayList services = device.j;
        int size = services.size();
        for (int i = 0; i < size; i++) {
            pb.n_2.a_2 service = (pb.n_2.a_2) services.get(i);
            String str = service.c;
            // A missing SCPDURL is a hard failure, and it stops the remaining services and
            // sub-devices too.
            if (str == null) {
                throw new IOException("scpdUrl is null");
            }
            // This marker path means there is no description to fetch, so the service is skipped.
            if (!str.equals("/ssdp/notfound")) {
                // Relative SCPDURLs resolve against URLBase when the device declared one, and
                // otherwise against the URL the description came from.
                String baseUrl = device.h;
                if (baseUrl == null) {
                    baseUrl = device.a;
                }
                String response = client.b(ob.f_2.a(device.n.b(), baseUrl, str)).b.d();
                // An empty response leaves the service with no actions or variables, without
                // raising an error.
                if (response.length() != 0) {
                    Document xml = b8.a_2.m(response);
                    NodeList actionNodes = xml.getElementsByTagName("action");
                    // Every "action" element in the document counts, wherever it is nested. Each
                    // one gets a name and its arguments from direct child elements only.
                    for (int j = 0; j < actionNodes.getLength(); j++) {
                        Element element = (Element) actionNodes.item(j);
                        pb.a_2.a_3 action = new pb.a_2.a_3();
                        for (Node next = element.getFirstChild(); next != null; next = next.getNextSibling()) {
                            if (!(next instanceof Element)) {
                                continue;
                            }
                            String localName = next.getLocalName();
                            if (localName != null) {
                                // Hash-based switches over element names check equals after the
                                // hash match, so a colliding name is ignored rather than misread.
                                switch (localName.hashCode()) {
                                    case 3373707:
                                        if (localName.equals("name")) {
                                            action.b = next.getTextContent();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 552328443:
                                        if (localName.equals("argumentList")) {
                                            for (Node argumentNode = next.getFirstChild(); argumentNode != null; argumentNode = argumentNode.getNextSibling()) {
                                                if (!(argumentNode instanceof Element)) {
                                                    continue;
                                                }
                                                if (b4.b_2.e(argumentNode.getLocalName(), "argument")) {
                                                    pb.c_2.a_2 argument = new pb.c_2.a_2();
                                                    for (Node child = argumentNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                                                        if (!(child instanceof Element)) {
                                                            continue;
                                                        }
                                                        String localName2 = child.getLocalName();
                                                        String textContent = child.getTextContent();
                                                        int hashCode = localName2.hashCode();
                                                        if (hashCode != -962590849) {
                                                            if (hashCode != -775500862) {
                                                                if (hashCode == 3373707 && localName2.equals("name")) {
                                                                    argument.a = textContent;
                                                                }
                                                            } else if (localName2.equals("relatedStateVariable")) {
                                                                argument.c = textContent;
                                                            }
                                                        } else if (localName2.equals("direction")) {
                                                            // Any direction other than "in", in any case, stores
                                                            // false, and that includes a missing or empty value.
                                                            argument.b = "in".equalsIgnoreCase(textContent);
                                                        }
                                                    }
                                                    action.c.add(argument);
                                                }
                                            }
                                            break;
                                        } else {
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                        }
                        // The action is added even when it had no name or argument elements.
                        service.f.add(action);
                    }
                    // Each "stateVariable" needs a name and a dataType, otherwise an
                    // IllegalStateException ends the load. Allowed values are collected in
                    // document order into stateVariable.d, which is passed on as the value list.
                    NodeList stateVariableNodes = xml.getElementsByTagName("stateVariable");
                    for (int j = 0; j < stateVariableNodes.getLength(); j++) {
                        Element element2 = (Element) stateVariableNodes.item(j);
                        pb.o_2.a_2 stateVariable = new pb.o_2.a_2();
                        String attribute = element2.getAttribute("sendEvents");
                        // The sendEvents attribute is compared with "no" through db.k_2.X, and the
                        // result is negated into stateVariable.a.
                        stateVariable.a = !db.k_2.X(attribute, "no");
                        db.k_2.X(element2.getAttribute("multicast"), "yes");
                        ArrayList list = stateVariable.d;
                        for (Node next3 = element2.getFirstChild(); next3 != null; next3 = next3.getNextSibling()) {
                            if (!(next3 instanceof Element)) {
                                continue;
                            }
                            String localName3 = next3.getLocalName();
                            if (localName3 != null) {
                                // When a child element repeats, the later one overwrites name,
                                // dataType and defaultValue.
                                switch (localName3) {
                                    case "allowedValueRange":
                                        for (Node rangeNode = next3.getFirstChild(); rangeNode != null; rangeNode = rangeNode.getNextSibling()) {
                                            if (!(rangeNode instanceof Element)) {
                                                continue;
                                            }
                                            String localName4 = rangeNode.getLocalName();
                                            rangeNode.getTextContent();
                                            int hashCode2 = localName4.hashCode();
                                            if (hashCode2 != 3540684) {
                                                if (hashCode2 != 844740128) {
                                                    if (hashCode2 == 1064538126) {
                                                        localName4.equals("minimum");
                                                    }
                                                } else {
                                                    localName4.equals("maximum");
                                                }
                                            } else {
                                                localName4.equals("step");
                                            }
                                        }
                                        break;
                                    case "defaultValue":
                                        stateVariable.e = next3.getTextContent();
                                        break;
                                    case "name":
                                        stateVariable.b = next3.getTextContent();
                                        break;
                                    case "allowedValueList":
                                        // Only "allowedValue" children contribute; other nodes
                                        // inside the list are skipped.
                                        for (Node valueNode = next3.getFirstChild(); valueNode != null; valueNode = valueNode.getNextSibling()) {
                                            if (!(valueNode instanceof Element)) {
                                                continue;
                                            }
                                            if ("allowedValue".equals(valueNode.getLocalName())) {
                                                list.add(valueNode.getTextContent());
                                            }
                                        }
                                        break;
                                    case "dataType":
                                        stateVariable.c = next3.getTextContent();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // These checks run after all children are read, so the order of the child
                        // elements does not matter.
                        String str2 = stateVariable.b;
                        if (str2 == null) {
                            throw new IllegalStateException("name must be set.");
                        }
                        if (stateVariable.c == null) {
                            throw new IllegalStateException("dataType must be set.");
                        }
                        // The stored variable takes the value list, the sendEvents flag, the name
                        // and the default value.
                        service.g.add(new pb.o_2(list, stateVariable.a, str2, stateVariable.e));
                    }
                }
            }
        }
        // Sub-devices are loaded after all of this device's own services, depth first.
        Iterator iterator = ((Iterable) device.k).iterator();
        while (iterator.hasNext()) {
            loadServiceDescriptions(client, (pb.l_2.a_2) iterator.next());
        }
    }

    /**
     * Reads the rest of a frame: one encoding value, then frameSize-1 bytes of body. It walks the
     * body's layout: a zero-terminated ISO-8859-1 text, one picture-type byte, and a description
     * whose terminator depends on the encoding. The bytes after that run to the end of the body.
     */
    public static t4.a_2 readApicFrame(int frameSize, c5.l_2 id3Data) throws UnsupportedEncodingException {
        int encoding = id3Data.n();
        String encodingName = getEncodingName(encoding);
        // The encoding value has already been read, so the body is one byte shorter than
        // frameSize.
        byte[] frameData = new byte[frameSize - 1];
        id3Data.c(0, frameData, frameSize - 1);
        int findNullTerminator = findNullTerminator(frameData, 0);
        new String(frameData, 0, findNullTerminator, "ISO-8859-1");
        // The byte right after the first terminator is the picture type; the description starts
        // one byte later.
        byte pictureType = frameData[findNullTerminator + 1];
        int i2 = findNullTerminator + 1 + 1;
        int findTerminator = findTerminator(i2, frameData, encoding);
        new String(frameData, i2, findTerminator - i2, encodingName);
        // The terminator is one byte wide, or two bytes for encodings other than 0 and 3. For
        // example, a UTF-16 description ending at 20 leaves the payload starting at 22.
        int i3 = findTerminator + 1;
        if (encoding != 0 && encoding != 3) {
            i3++;
        }
        Arrays.copyOfRange(frameData, i3, frameSize - 1);
        return new t4.a_2();
    }

    /**
     * Fills device from the direct children of a device element. deviceList builds sub-devices
     * recursively, iconList validates and adds icons to device.i, and serviceList adds service
     * records to device.j. Every other child goes into the namespace-keyed property map in
     * device.l, and some of them also set named fields. Element order matters, because sub-devices
     * copy URLBase as it stands when their deviceList is reached.
     */
    public static void parseDeviceElement(pb.l_2.a_2 device, Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            String localName = node.getLocalName();
            if (localName != null) {
                // The three list names are matched by hash and then by equals. An element whose
                // hash matches but whose name does not falls through to the property store below.
                int hashCode = localName.hashCode();
                if (hashCode != -1928623885) {
                    if (hashCode != -738165577) {
                        if (hashCode == 780937236 && localName.equals("deviceList")) {
                            ArrayList arrayList = new ArrayList();
                            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                                if (!(child instanceof Element)) {
                                    continue;
                                }
                                Element childElement = (Element) child;
                                if (b4.b_2.e(childElement.getLocalName(), "device")) {
                                    // A sub-device shares device.m and device.n and copies b and
                                    // h. If URLBase comes after deviceList in the XML, the
                                    // sub-device keeps the earlier, possibly null, value.
                                    pb.l_2.a_2 subDevice = new pb.l_2.a_2(device.m, device.n);
                                    subDevice.b = device.b;
                                    subDevice.h = device.h;
                                    parseDeviceElement(subDevice, childElement);
                                    arrayList.add(subDevice);
                                }
                            }
                            // Each deviceList replaces device.k, so a second deviceList drops the
                            // sub-devices parsed from the first.
                            device.k = arrayList;
                            continue;
                        }
                    } else if (localName.equals("iconList")) {
                        for (Node iconNode = node.getFirstChild(); iconNode != null; iconNode = iconNode.getNextSibling()) {
                            if (!(iconNode instanceof Element)) {
                                continue;
                            }
                            if (b4.b_2.e(iconNode.getLocalName(), "icon")) {
                                pb.m_2.a_2 icon = new pb.m_2.a_2();
                                for (Node child = iconNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                                    if (!(child instanceof Element)) {
                                        continue;
                                    }
                                    String localName2 = child.getLocalName();
                                    String textContent = child.getTextContent();
                                    int i = 0;
                                    switch (localName2) {
                                        case "mimetype":
                                            icon.a = textContent;
                                            break;
                                        case "height": {
                                            // When db.j_2.U returns null, for example for empty
                                            // text, the dimension stays 0, and the checks below
                                            // then reject the icon.
                                            Integer height = db.j_2.U(10, textContent);
                                            if (height != null) {
                                                i = height.intValue();
                                            }
                                            icon.b = i;
                                            break;
                                        }
                                        case "url":
                                            icon.e = textContent;
                                            break;
                                        case "depth": {
                                            Integer depth = db.j_2.U(10, textContent);
                                            if (depth != null) {
                                                i = depth.intValue();
                                            }
                                            icon.d = i;
                                            break;
                                        }
                                        case "width": {
                                            Integer width = db.j_2.U(10, textContent);
                                            if (width != null) {
                                                i = width.intValue();
                                            }
                                            icon.c = i;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                // An icon with a missing mimetype or url, or with a width, height
                                // or depth of 0 or less, aborts the whole parse with
                                // IllegalStateException instead of being skipped.
                                if (icon.a == null) {
                                    throw new IllegalStateException("mimetype must be set.");
                                }
                                int i2 = icon.c;
                                if (i2 <= 0) {
                                    throw new IllegalStateException(("width must be > 0. actually " + icon.c).toString());
                                }
                                int i3 = icon.b;
                                if (i3 <= 0) {
                                    throw new IllegalStateException(("height must be > 0. actually " + icon.b).toString());
                                } else if (icon.d <= 0) {
                                    throw new IllegalStateException(("depth must be > 0. actually " + icon.d).toString());
                                } else {
                                    String str2 = icon.e;
                                    if (str2 != null) {
                                        // Only height, width and url go into the stored icon; the
                                        // mimetype and depth are only checked.
                                        device.i.add(new pb.m_2(i3, i2, str2));
                                    } else {
                                        throw new IllegalStateException("url must be set.");
                                    }
                                }
                            }
                        }
                        continue;
                    }
                } else if (localName.equals("serviceList")) {
                    for (Node serviceNode = node.getFirstChild(); serviceNode != null; serviceNode = serviceNode.getNextSibling()) {
                        if (!(serviceNode instanceof Element)) {
                            continue;
                        }
                        if (b4.b_2.e(serviceNode.getLocalName(), "service")) {
                            // Service fields come from direct child elements and a later duplicate
                            // overwrites. Nothing is required here; a missing SCPDURL only fails
                            // later, in loadServiceDescriptions.
                            pb.n_2.a_2 service = new pb.n_2.a_2();
                            for (Node child = serviceNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                                if (!(child instanceof Element)) {
                                    continue;
                                }
                                String localName3 = child.getLocalName();
                                String textContent2 = child.getTextContent();
                                switch (localName3) {
                                    case "serviceType":
                                        service.a = textContent2;
                                        break;
                                    case "SCPDURL":
                                        service.c = textContent2;
                                        break;
                                    case "serviceId":
                                        service.b = textContent2;
                                        break;
                                    case "eventSubURL":
                                        service.e = textContent2;
                                        break;
                                    case "controlURL":
                                        service.d = textContent2;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Added in document order, and that order is the order
                            // loadServiceDescriptions fetches them in.
                            device.j.add(service);
                        }
                    }
                    continue;
                }
            }
            // Reached for every element other than the three list names, including names that only
            // collide by hash with one of them.
            String namespaceURI = node.getNamespaceURI();
            String nodeValue = node.getTextContent();
            LinkedHashMap properties = device.l;
            // Elements without a namespace are grouped under the empty-string key.
            if (namespaceURI == null) {
                namespaceURI = "";
            }
            Map map = (Map) properties.get(namespaceURI);
            if (map == null) {
                map = new LinkedHashMap();
                properties.put(namespaceURI, map);
            }
            // The inner maps keep insertion order; a repeated local name in one namespace keeps
            // the last text but its first position.
            map.put(localName, nodeValue);
            // Some names also set a device field: deviceType, friendlyName, manufacturer,
            // modelName, UDN and URLBase. The other matched names stay only in the map.
            switch (localName.hashCode()) {
                case -2010829484:
                    if (localName.equals("modelName")) {
                        device.g = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case -1969347631:
                    if (localName.equals("manufacturer")) {
                        device.f = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case -1859924717:
                    if (localName.equals("modelDescription")) {
                        break;
                    } else {
                        break;
                    }
                case -619048570:
                    if (localName.equals("modelURL")) {
                        break;
                    } else {
                        break;
                    }
                case 83871:
                    if (localName.equals("UDN")) {
                        device.c = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case 84232:
                    if (localName.equals("UPC")) {
                        break;
                    } else {
                        break;
                    }
                case 83787357:
                    if (localName.equals("serialNumber")) {
                        break;
                    } else {
                        break;
                    }
                case 346619858:
                    if (localName.equals("modelNumber")) {
                        break;
                    } else {
                        break;
                    }
                case 418072542:
                    if (localName.equals("manufacturerURL")) {
                        break;
                    } else {
                        break;
                    }
                case 461933014:
                    if (localName.equals("friendlyName")) {
                        device.e = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case 548242624:
                    if (localName.equals("URLBase")) {
                        device.h = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case 781190832:
                    if (localName.equals("deviceType")) {
                        device.d = nodeValue;
                        break;
                    } else {
                        break;
                    }
                case 1714273269:
                    if (localName.equals("presentationURL")) {
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * Uses the same body layout steps as readApicFrame, but with no picture-type byte. After the
     * ISO-8859-1 text come two encoded texts, each closed by an encoding-dependent terminator, and
     * the remaining bytes run to the end of the body.
     */
    public static t4.c_2 readGeobFrame(int frameSize, c5.l_2 id3Data) throws UnsupportedEncodingException {
        int encoding = id3Data.n();
        String encodingName = getEncodingName(encoding);
        byte[] frameData = new byte[frameSize - 1];
        id3Data.c(0, frameData, frameSize - 1);
        int findNullTerminator = findNullTerminator(frameData, 0);
        new String(frameData, 0, findNullTerminator, "ISO-8859-1");
        int i2 = findNullTerminator + 1;
        int findTerminator = findTerminator(i2, frameData, encoding);
        new String(frameData, i2, findTerminator - i2, encodingName);
        // The step over the terminator widens to two bytes for two-byte encodings, and again after
        // the second text.
        int i3 = findTerminator + 1;
        if (encoding != 0 && encoding != 3) {
            i3++;
        }
        int findTerminator2 = findTerminator(i3, frameData, encoding);
        new String(frameData, i3, findTerminator2 - i3, encodingName);
        int i4 = findTerminator2 + 1;
        if (encoding != 0 && encoding != 3) {
            i4++;
        }
        // Whatever follows the second text, up to the end of the body, is the payload slice.
        Arrays.copyOfRange(frameData, i4, frameSize - 1);
        return new t4.c_2();
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    /**
     * Checks that the three leading values spell "ID3", adjusts the tag size for the flags, and
     * then reads frames until the size budget runs out or a frame size is out of range. Each frame
     * becomes one list entry, chosen by its four id values. The returned list cannot be modified.
     */
    public List parseId3Tag(byte[] data, int id3Offset) throws d4.d0_2 {
        ArrayList arrayList = new ArrayList();
        c5.l_2 parsableByteArray = new c5.l_2(data, id3Offset);
        int id1 = parsableByteArray.n();
        int id2 = parsableByteArray.n();
        int id3 = parsableByteArray.n();
        // The check works on numeric values; the message formats them as characters so a mismatch
        // shows what was found.
        if (id1 != 73 || id2 != 68 || id3 != 51) {
            throw new d4.d0_2(String.format(Locale.US, "Unexpected ID3 file identifier, expected \"ID3\", actual \"%c%c%c\".", Integer.valueOf(id1), Integer.valueOf(id2), Integer.valueOf(id3)));
        }
        parsableByteArray.x(2);
        int flags = parsableByteArray.n();
        int tagSize = parsableByteArray.m();
        // With flag bit 2 set, the extended header size is read. Anything past its first 4 bytes
        // is skipped, and the whole size is deducted from the budget.
        if ((flags & 2) != 0) {
            int extendedHeaderSize = parsableByteArray.m();
            if (extendedHeaderSize > 4) {
                parsableByteArray.x(extendedHeaderSize - 4);
            }
            tagSize -= extendedHeaderSize;
        }
        // With flag bit 8 set, 10 more bytes come off the budget.
        if ((flags & 8) != 0) {
            tagSize -= 10;
        }
        // The budget is signed, so a final frame that overshoots drives it negative and ends the
        // loop.
        while (tagSize > 0) {
            try {
                int frameId0 = parsableByteArray.n();
                int frameId1 = parsableByteArray.n();
                int frameId2 = parsableByteArray.n();
                int frameId3 = parsableByteArray.n();
                int frameSize = parsableByteArray.m();
                // A size of 1 or less leaves no body after the encoding value, and a size above
                // the input length cannot fit. Either case ends parsing and keeps the frames read
                // so far.
                if (frameSize <= 1 || frameSize > data.length) {
                    break;
                }
                parsableByteArray.x(2);
                n7.f_2 frame;
                // Frames are told apart by comparing their four id values against fixed codes. The
                // earlier branches take priority over the broader first-value test further down.
                if (frameId0 == 84 && frameId1 == 88 && frameId2 == 88 && frameId3 == 88) {
                    int encoding = parsableByteArray.n();
                    String encodingName = getEncodingName(encoding);
                    byte[] frameData = new byte[frameSize - 1];
                    parsableByteArray.c(0, frameData, frameSize - 1);
                    int findTerminator = findTerminator(0, frameData, encoding);
                    new String(frameData, 0, findTerminator, encodingName);
                    int i2 = findTerminator + 1;
                    if (encoding != 0 && encoding != 3) {
                        i2++;
                    }
                    int findTerminator2 = findTerminator(i2, frameData, encoding);
                    new String(frameData, i2, findTerminator2 - i2, encodingName);
                    frame = new t4.f_2();
                } else if (frameId0 == 80 && frameId1 == 82 && frameId2 == 73 && frameId3 == 86) {
                    // This kind reads the full frameSize with no encoding value, and takes a
                    // zero-terminated owner text followed by the remaining bytes.
                    byte[] frameData2 = new byte[frameSize];
                    parsableByteArray.c(0, frameData2, frameSize);
                    int findNullTerminator = findNullTerminator(frameData2, 0);
                    new String(frameData2, 0, findNullTerminator, "ISO-8859-1");
                    Arrays.copyOfRange(frameData2, findNullTerminator + 1, frameSize);
                    frame = new t4.d_2();
                } else if (frameId0 == 71 && frameId1 == 69 && frameId2 == 79 && frameId3 == 66) {
                    frame = readGeobFrame(frameSize, parsableByteArray);
                } else if (frameId0 == 65 && frameId1 == 80 && frameId2 == 73 && frameId3 == 67) {
                    frame = readApicFrame(frameSize, parsableByteArray);
                } else if (frameId0 == 84) {
                    String.format(Locale.US, "%c%c%c%c", Integer.valueOf(frameId0), Integer.valueOf(frameId1), Integer.valueOf(frameId2), Integer.valueOf(frameId3));
                    int encoding2 = parsableByteArray.n();
                    String encodingName2 = getEncodingName(encoding2);
                    byte[] frameData3 = new byte[frameSize - 1];
                    parsableByteArray.c(0, frameData3, frameSize - 1);
                    new String(frameData3, 0, findTerminator(0, frameData3, encoding2), encodingName2);
                    frame = new t4.e_2();
                } else {
                    String.format(Locale.US, "%c%c%c%c", Integer.valueOf(frameId0), Integer.valueOf(frameId1), Integer.valueOf(frameId2), Integer.valueOf(frameId3));
                    parsableByteArray.c(0, new byte[frameSize], frameSize);
                    frame = new t4.b_2();
                }
                arrayList.add(frame);
                // Each frame costs its body size plus 10. For example, a budget of 100 after a
                // frame of size 20 leaves 70.
                tagSize -= frameSize + 10;
            } catch (UnsupportedEncodingException e) {
                throw new d4.d0_2(e);
            }
        }
        // Returned as an unmodifiable view over the frames collected.
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * The unchecked cast to T lets checked exceptions escape without a throws clause. Because the
     * method is declared to return RuntimeException, callers can write throw sneakyThrow(x) and
     * the compiler treats that path as ending. It never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
