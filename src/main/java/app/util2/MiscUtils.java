package app.util2;

import android.app.Activity;
import android.view.View;

import appnovatica.tv.R;

import actions.DialogTask;
import async.AsyncContext;
import async.Resumable;
import base.Clock;
import app.util.ObjectUtils;
import app.serial.CharUtils;
import app.serial.StringUtils;
import buffer.SegmentedBytes;
import app.ui.actions.HasCategoryItemsCheck;
import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderH;
import app.core2.SharedInstanceHolderI;
import app.core2.SharedInstanceHolderJ;
import app.core2.SharedInstanceHolderK;
import app.core2.SharedInstanceHolderL;
import app.core2.SharedInstanceHolderM;
import app.core2.Timeout;
import compress.Compression;
import dispatch.ContextDiagnostic;
import dispatch.DispatchedResumable;
import dispatch.ExceptionHandlers;
import app.serial.Segment;
import dispatch.Symbols;
import app.epg.search.EpgRefreshTask;
import app.util.AppHelper;
import extractor.ExtractorBuffer;
import extractor.TrackSink;
import app.media.codec.VideoFormat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.functions.Callback;
import hex.HexDigits;
import app.channels.Closeables;
import app.iptv.StringListReader;
import kotlin.NoWhenBranchMatchedException;
import app.lang.Lazy;
import app.lang.Pair;
import app.lang.Result;
import app.lang.Lazy.Uninitialized;
import app.io.LineSource;
import media.ByteReader;
import net.ZeroRun;
import pooling.ListenerHolder;
import pooling.PoolingListener;
import app.ranges.IntProgression;
import app.sequences.LineIterator;
import sequences.SequenceIterator;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;
import kotlin.text.Charsets;
import app.text.StringChecks;
import app.tasks.ActionTask;
import player.StringFormat;
import app.core.DurationFormat;
import app.tasks2.BottomSheet;
import app.tasks2.TutorialDialog;
import views.ViewDescendants;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.XZInputStream;
import org.tukaani.xz.XZOutputStream;
import xz.XzFilter;
import org.tukaani.xz.LZMA2Options;

import com.github.luben.zstd.Zstd;
import com.github.luben.zstd.ZstdInputStream;
import com.github.luben.zstd.ZstdOutputStream;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.t5_2;
import com.google.android.gms.internal.play_billing.u5_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.iq80.snappy.CorruptionException;
import org.iq80.snappy.Snappy;

/**
 * An instance serves three interfaces: now() reads the wall clock, a() always throws and b()
 * answers false, and as a TrackSink it consumes every byte handed to it without keeping any. All
 * other members are static and need no instance.
 */
public class MiscUtils implements Clock, u5_2, TrackSink {
    /**
     * Clock value (currentTimeMillis plus NetworkUtils.lastErrorTime) at which maybeSendReport
     * last showed its dialog. It is 0 until then, so the one-day gap is already met on the first
     * check. It is static and unsynchronized, so all callers share it.
     */
    public static long lastPromptTime;

    /**
     * Counts the 7-bit groups needed for l by shifting until nothing is left; the do-while makes 0
     * take one group. Examples: 0 and 127 give 1, 128 and 300 give 2, 16384 gives 3.
     */
    public static int varIntLength(long l) {
        int i = 0;
        do {
            i++;
            l >>= 7;
        } while (l != 0);
        return i;
    }

    /**
     * Sends th to every handler in ExceptionHandlers.handlers, then to the current thread's
     * uncaught-exception handler. A handler that throws does not stop the loop. Its failure goes
     * to the uncaught handler at once, as th itself when the handler rethrew th, or otherwise
     * wrapped in a RuntimeException with th attached as suppressed, and the next handler still
     * runs.
     */
    public static final void handleCoroutineException(AsyncContext context, Throwable th) {
        for (ErrorHandler handler : (List<ErrorHandler>) ExceptionHandlers.handlers) {
            try {
                handler.onError(th);
            } catch (Throwable handlerError) {
                Thread thread = Thread.currentThread();
                Throwable handlerException = th == handlerError ? th : new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                if (th != handlerError) {
                    AppHelper.addSuppressedSafely(handlerException, th);
                }
                thread.getUncaughtExceptionHandler().uncaughtException(thread, handlerException);
            }
        }
        // Attaches the coroutine context as a suppressed ContextDiagnostic so the final report
        // carries it. Any failure while attaching is swallowed, so th is still delivered below.
        try {
            AppHelper.addSuppressedSafely(th, new ContextDiagnostic(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    /**
     * True when at least one bound address of the interface is IPv4; an interface with no
     * addresses answers false.
     */
    public static final boolean hasIpv4Address(NetworkInterface networkInterface) {
        List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
        if (interfaceAddresses.isEmpty()) {
            return false;
        }
        Iterator<InterfaceAddress> it = interfaceAddresses.iterator();
        while (it.hasNext()) {
            if (it.next().getAddress() instanceof Inet4Address) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some bound address is an IPv6 link-local one; IPv4 and non-link-local IPv6
     * addresses are ignored.
     */
    public static final boolean hasIpv6LinkLocalAddress(NetworkInterface networkInterface) {
        List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
        if (interfaceAddresses.isEmpty()) {
            return false;
        }
        for (InterfaceAddress interfaceAddress : interfaceAddresses) {
            InetAddress address = interfaceAddress.getAddress();
            if ((address instanceof Inet6Address) && ((Inet6Address) address).isLinkLocalAddress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts an interface only if it is not loopback, is up and supports multicast. A
     * SocketException from any of these queries counts as unusable instead of propagating.
     */
    public static final boolean isUsableMulticastInterface(NetworkInterface networkInterface) {
        try {
            return !networkInterface.isLoopback() && networkInterface.isUp() && networkInterface.supportsMulticast();
        } catch (SocketException ignored) {
            return false;
        }
    }

    /**
     * True when every char is an ASCII digit 0 to 9. The empty string has no failing char and
     * answers true, and non-ASCII digits answer false.
     */
    public static boolean isDigitsOnly(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Separator set used by splitWords: space, full stop, comma, hyphen, colon, exclamation mark,
     * question mark and double quote.
     */
    public static boolean isTextSeparator(char c) {
        return " .,-:!?\"".indexOf(c) != -1;
    }

    /**
     * Builds the Lazy through its no-argument constructor and sets the fields directly. The
     * initializer is kept, and the value starts as the Uninitialized sentinel until it is
     * computed. createSynchronizedLazy instead passes the action to the one-argument constructor.
     */
    public static Lazy createLazy(Function0 action) {
        Lazy lazy = new Lazy();
        lazy.initializer = action;
        lazy.value = Uninitialized.INSTANCE;
        return lazy;
    }

    public static Lazy createSynchronizedLazy(Function0 action) {
        return new Lazy(action);
    }

    /**
     * Alternates the chars of str and other, starting with str. str must be as long as other or
     * exactly one char longer, otherwise IllegalArgumentException. Example: "abc" and "12" give
     * "a1b2c", "ab" and "12" give "a1b2", and "a" with "12" throws because the difference is -1.
     */
    public static String interleave(String str, String other) {
        int length = str.length() - other.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + other.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (other.length() > i) {
                sb.append(other.charAt(i));
            }
        }
        return sb.toString();
    }

    public static void writeCompressed(Compression compression, FileOutputStream fileOutputStream, final Callback callback) throws IOException {
        if (compression instanceof SharedInstanceHolderJ) {
            callback.invoke(fileOutputStream);
            // The caller's stream is not closed here or on the Snappy path; the wrapper branches
            // close it through the wrapper.
            return;
        }
        if (compression instanceof SharedInstanceHolderH) {
            GZIPOutputStream gzipStream = new GZIPOutputStream(fileOutputStream);
            try {
                callback.invoke(gzipStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable rethrown) {
                    Closeables.closeSuppressing(gzipStream, th);
                    throw rethrown;
                }
            }
            // The gzip trailer is written on close; skipping close would leave a truncated file.
            gzipStream.close();
            return;
        }
        if (compression instanceof SharedInstanceHolderI) {
            // Buffers everything in memory and writes it out as a single Snappy block, matching
            // the whole-buffer decode on the read side.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2 << 9);
            // The initial capacity of 1024 (2 << 9) grows as the callback writes.
            callback.invoke(byteArrayOutputStream);
            fileOutputStream.write(Snappy.compress(byteArrayOutputStream.toByteArray()));
            return;
        }
        if ((compression instanceof SharedInstanceHolderK) || (compression instanceof SharedInstanceHolderL)) {
            // K uses LZMA2 preset 2 and L preset 6. The preset only affects writing, since
            // wrapDecompressor reads both with the same XZInputStream.
            LZMA2Options options = new LZMA2Options(compression instanceof SharedInstanceHolderK ? 2 : 6);
            XZOutputStream xzStream = new XZOutputStream(fileOutputStream, options);
            try {
                callback.invoke(xzStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable rethrown) {
                    Closeables.closeSuppressing(xzStream, th);
                    throw rethrown;
                }
            }
            xzStream.close();
            return;
        }
        if (!(compression instanceof SharedInstanceHolderM)) {
            throw new NoWhenBranchMatchedException();
        }
        ZstdOutputStream zstdOutputStream = new ZstdOutputStream(fileOutputStream);
        try {
            callback.invoke(zstdOutputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable rethrown) {
                Closeables.closeSuppressing(zstdOutputStream, th);
                throw rethrown;
            }
        }
        // Close finishes the Zstandard frame and closes fileOutputStream with it.
        zstdOutputStream.close();
    }

    /**
     * Byte-array counterpart of writeCompressed, with the same subtype order and presets. Each
     * branch returns a new array; J returns a copy, so callers may change the result without
     * touching the input. Checked exceptions come back unchecked through sneakyThrow.
     */
    public static byte[] compressBytes(Compression compression, byte[] bytes) {
        try {
            LZMA2Options options;
            if (compression instanceof SharedInstanceHolderJ) {
                return Arrays.copyOf(bytes, bytes.length);
            }
            if (compression instanceof SharedInstanceHolderH) {
                // The input length is only a starting capacity; the buffer grows if the gzip
                // output is larger.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
                GZIPOutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
                try {
                    gzipStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable rethrown) {
                        Closeables.closeSuppressing(gzipStream, th);
                        throw rethrown;
                    }
                }
                // The gzip trailer exists only after close, so toByteArray has to come after it.
                gzipStream.close();
                return byteArrayOutputStream.toByteArray();
            }
            if (compression instanceof SharedInstanceHolderI) {
                return Snappy.compress(bytes);
            }
            if ((compression instanceof SharedInstanceHolderK) || (compression instanceof SharedInstanceHolderL)) {
                // Starts at a tenth of the input size as a capacity guess, which is 0 for inputs
                // under 10 bytes; the buffer grows as needed.
                ByteArrayOutputStream xzOutput = new ByteArrayOutputStream(bytes.length / 10);
                if (compression instanceof SharedInstanceHolderK) {
                    options = new LZMA2Options(2);
                } else {
                    options = new LZMA2Options(6);
                }
                XZOutputStream xzStream = new XZOutputStream(xzOutput, options);
                try {
                    xzStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable rethrown) {
                        Closeables.closeSuppressing(xzStream, th);
                        throw rethrown;
                    }
                }
                // As with gzip, the XZ index and footer are written on close, so the bytes are
                // read afterwards.
                xzStream.close();
                return xzOutput.toByteArray();
            }
            if (!(compression instanceof SharedInstanceHolderM)) {
                throw new NoWhenBranchMatchedException();
            }
            return Zstd.compress(bytes);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the rest of inputStream into a new array, starting the buffer at the larger of 8192
     * and available(). The stream is read to its end but not closed, and I/O failures are rethrown
     * unchecked.
     */
    public static final byte[] readAllBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            copyStream(inputStream, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads reader to its end in 8192-char chunks and returns the text. The reader is not closed,
     * and failures are rethrown unchecked.
     */
    public static final String readText(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                stringWriter.write(buffer, 0, read);
            }
            return stringWriter.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Binary search over the first segments.length entries of bytes.directory for the first entry
     * greater than pos, using pos + 1 as the key. An exact hit on pos + 1 returns its index, and a
     * miss returns the insertion point. Example: entries 10, 20, 30 with pos 14 search for 15, and
     * the search ends with low 1 and high 0. The result is then -2, and ~(-2) gives 1, the entry
     * 20. pos 19 hits 20 exactly and also gives 1.
     */
    public static final int indexOfSorted(SegmentedBytes bytes, int pos) {
        int result;
        int[] directory = bytes.directory;
        int target = pos + 1;
        int high = bytes.segments.length - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                // Stores a miss as -(insertion point) - 1; the return line turns it back, since
                // ~(-low - 1) equals low.
                result = (-low) - 1;
                break;
            }
            result = (low + high) >>> 1;
            int value = directory[result];
            if (value >= target) {
                if (value <= target) {
                    break;
                } else {
                    high = result - 1;
                }
            } else {
                low = result + 1;
            }
        }
        return result >= 0 ? result : ~result;
    }

    /**
     * Shows a bottom sheet for choosing a whole-hour time shift. It has one item for each offset
     * from -12 to 12, each with an EpgRefreshTask built from callback and that offset. A last
     * "Input your own value" item runs a DialogTask built from the same arguments. The optional
     * str and timeout each add a subtitle first.
     */
    public static void showTimeShiftDialog(Activity activity, final Timeout timeout, final String str, final Function0 action, final Function2 callback) {
        BottomSheet bottomSheet = new BottomSheet(4, StringFormat.stringWithSuffix(R.string.cfg_time_shift_from_utc, " (TZ)"), action);
        if (str != null) {
            BottomSheet.addSubtitle(bottomSheet, str, null, 2);
        }
        if (timeout != null) {
            BottomSheet.addSubtitle(bottomSheet, DurationFormat.formatDuration(timeout.millis), null, 2);
        }
        // i < 13 makes 12 the last of the 25 offsets, matching the -12..12 range that toTimeShift
        // reads as hours.
        for (int i = -12; i < 13; i++) {
            BottomSheet.addItem$default(bottomSheet, StringFormat.intWithSuffix(i, ":00"), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new EpgRefreshTask(callback, i), 65534);
        }
        BottomSheet.addItem$default(bottomSheet, "Input your own value", null, null, false, false, null, null, null, null, null, null, false, null, null, false, new DialogTask(activity, timeout, str, action, callback), 65534);
        bottomSheet.show(activity);
    }

    // Murmur3-style mixing of a hash code
    public static int scrambleHash(int i) {
        // Multiply, rotate left by 15, multiply again, with int overflow wrapping. Both
        // multipliers are odd, so every step is invertible on 32-bit ints and distinct inputs give
        // distinct outputs.
        return Integer.rotateLeft(i * (-862048943), 15) * 461845907;
    }

    /**
     * Splits str at each c and keeps empty pieces. A given list is cleared, filled and returned.
     * With a null list, a new ArrayList is made only once a separator is found; input without c
     * returns an immutable singleton list, and null or empty input returns an immutable empty
     * list. Example with ',': "a,,b" gives a, empty and b, and "a," gives a and an empty last
     * piece.
     */
    public static List splitByChar(String str, char c, List list) {
        List result;
        if (list != null) {
            list.clear();
        }
        if (str != null && !str.isEmpty()) {
            int i = 0;
            while (true) {
                int indexOf = str.indexOf(c, i);
                if (indexOf == -1) {
                    String substring = str.substring(i);
                    if (list == null) {
                        return Collections.singletonList(substring);
                    }
                    list.add(substring);
                    return list;
                }
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(str.substring(i, indexOf));
                // Skips the separator itself. When c is the last char, the next round finds none
                // and adds the empty tail.
                i = indexOf + 1;
            }
        } else {
            if (list == null) {
                result = Collections.emptyList();
            } else {
                result = list;
            }
            return result;
        }
    }

    // Pulls bracketed parts out as separate entries; the remaining text goes first
    public static void splitBracketed(String str, List list) {
        // Only text holding both '(' and ')', or both '[' and ']', is split at all (40, 41, 91 and
        // 93 are those chars). Otherwise the trimmed whole is the single entry.
        list.clear();
        boolean hasParens = (str.indexOf(40) == -1 || str.indexOf(41) == -1) ? false : true;
        boolean hasBrackets = (str.indexOf(91) == -1 || str.indexOf(93) == -1) ? false : true;
        if (!hasParens && !hasBrackets) {
            list.add(str.trim());
            return;
        }
        int openParens = 0;
        int openBrackets = 0;
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt == '(') {
                openParens++;
            }
            if (charAt == '[') {
                openBrackets++;
            }
        }
        // More than one '(' or more than one '[' skips splitting, and the trimmed whole is added
        // at the end of the method.
        if (openParens <= 1 && openBrackets <= 1) {
            while (true) {
                // Each round takes the earliest opener of either kind, collects its contents up to
                // the closer and cuts that part out of str. Example "Movie (2020) [HD]": the first
                // round adds 2020 and leaves "Movie [HD]", and the second adds HD and leaves
                // "Movie ". The third finds no opener and stops, so the result is Movie, 2020, HD.
                int start = str.indexOf(40);
                int bracket = str.indexOf(91);
                if (start == -1) {
                    start = bracket;
                } else if (bracket != -1) {
                    start = Math.min(start, bracket);
                }
                int contentStart = start + 1;
                int depth = 0;
                int end = contentStart;
                // Openers of either kind raise depth and closers of either kind lower it, with no
                // check that the kinds pair up. The closer that takes depth below zero ends the
                // part, and reaching the end of str sets end to -1.
                while (true) {
                    if (end >= str.length()) {
                        end = -1;
                        break;
                    }
                    if (str.charAt(end) == '(' || str.charAt(end) == '[') {
                        depth++;
                    } else if (str.charAt(end) == ')' || str.charAt(end) == ']') {
                        depth--;
                        if (depth < 0) {
                            break;
                        }
                    }
                    end++;
                }
                // Stops when no opener remains or the last one has no closer; whatever text is
                // left becomes the main entry.
                if (start == -1 || end == -1 || start >= end) {
                    break;
                }
                list.add(str.substring(contentStart, end));
                // Text before the part is kept as is and text after it is trimmed, so "A (x) B"
                // becomes "A B" with one space.
                str = str.substring(0, start) + str.substring(end + 1).trim();
            }
            // Trimmed here because a cut can leave a trailing space, as in "Movie ".
            list.add(0, str.trim());
            return;
        }
        list.add(str.trim());
    }

    /**
     * Splits str into sentences at '.', '!', '?' and the ellipsis char 8230, removing the
     * terminator, trimming each piece and dropping empty ones. A terminator does not split inside
     * double quotes, between guillemets (171 opens, 187 closes), or when the next char is ':'.
     * Example: Hi. "A. B" ok! gives Hi and "A. B" ok.
     */
    public static void splitSentences(String str, List list) {
        list.clear();
        boolean inQuotes = false;
        boolean inGuillemets = false;
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt == '\"') {
                // The same char opens and closes a quote, so an odd number of quotes makes every
                // later terminator count as quoted.
                inQuotes = !inQuotes;
            }
            // Guillemets do not nest: one 187 closes however many 171s came before.
            if (charAt == (char) 171) {
                inGuillemets = true;
            }
            if (charAt == (char) 187) {
                inGuillemets = false;
            }
            if (!inQuotes && !inGuillemets && (charAt == '.' || charAt == '!' || charAt == '?' || charAt == (char) 8230) && (i + 1 >= str.length() || str.charAt(i + 1) != ':')) {
                // Back-to-back terminators such as "..." or "?!" only move start past each one, so
                // no empty piece is made.
                if (start == i) {
                    start = i + 1;
                } else {
                    String trim = str.substring(start, i).trim();
                    if (!trim.isEmpty()) {
                        list.add(trim);
                    }
                    start = i + 1;
                }
            }
        }
        // The text after the last terminator becomes the final piece. Only this piece has a
        // leading inverted question mark removed, and only when more text follows it.
        if (start < str.length()) {
            String rest = str.substring(start, str.length()).trim();
            if (!rest.isEmpty()) {
                if (rest.length() > 1 && rest.startsWith("¿")) {
                    list.add(rest.substring(1));
                } else {
                    list.add(rest);
                }
            }
        }
    }

    /**
     * Splits str into words at the isTextSeparator chars, skipping leading separators and dropping
     * separators and empty pieces. Example: "Hello, world!" gives Hello and world, and "a-b" gives
     * a and b.
     */
    public static void splitWords(String str, List list) {
        list.clear();
        int start = 0;
        while (start < str.length() && isTextSeparator(str.charAt(start))) {
            start++;
        }
        for (int i = start; i < str.length(); i++) {
            if (isTextSeparator(str.charAt(i))) {
                if (start != i) {
                    String trim = str.substring(start, i).trim();
                    if (!trim.isEmpty()) {
                        list.add(trim);
                    }
                }
                start = i + 1;
            }
        }
        // Adds the tail after the last separator; text that ends in a separator has no tail.
        if (start < str.length()) {
            String rest = str.substring(start, str.length()).trim();
            if (!rest.isEmpty()) {
                list.add(rest);
            }
        }
    }

    /**
     * Formats an address for a host field: IPv6 in brackets using formatIpv6's compressed form,
     * and other addresses through getHostAddress. A port of 0 or below, or 80, is left off; any
     * other port is appended after ':'. Example: port 8080 gives host:8080, and port 80 gives
     * host.
     */
    public static final String formatHostPort(InetAddress inetAddress, int port) {
        String hostAddress;
        if (inetAddress instanceof Inet6Address) {
            hostAddress = '[' + formatIpv6((Inet6Address) inetAddress) + ']';
        } else {
            hostAddress = inetAddress.getHostAddress();
        }
        if (port <= 0 || port == 80) {
            return hostAddress;
        }
        return hostAddress + ':' + port;
    }

    /**
     * Describes a resumable for logs. A DispatchedResumable uses its own toString; anything else
     * gets toString plus '@' and the identity hash in hex. If toString throws, the failure is held
     * as a Result.Failure and the text falls back to the class name plus the identity hash, so
     * this method does not throw from toString.
     */
    public static final String safeToString(Resumable resumable) {
        Object text;
        if (resumable instanceof DispatchedResumable) {
            return resumable.toString();
        }
        try {
            text = resumable + "@" + identityHexString(resumable);
        } catch (Throwable th) {
            text = new Result.Failure(th);
        }
        if (Result.exceptionOf(text) != null) {
            text = resumable.getClass().getName() + '@' + identityHexString(resumable);
        }
        return (String) text;
    }

    /**
     * Formats i as unsigned hex without leading zeros. The eight nibbles are read from the top
     * down through HexDigits.CHARS, then leading '0' chars are skipped. Example: 31 gives two
     * digits, 4096 gives four, and any negative value keeps all eight because its top nibble is
     * non-zero.
     */
    public static final String toCompactHex(int i) {
        // Zero is handled first because skipping every '0' would leave an empty string.
        if (i == 0) {
            return "0";
        }
        char[] digits = HexDigits.CHARS;
        char[] chars = {digits[(i >> 28) & 15], digits[(i >> 24) & 15], digits[(i >> 20) & 15], digits[(i >> 16) & 15], digits[(i >> 12) & 15], digits[(i >> 8) & 15], digits[(i >> 4) & 15], digits[i & 15]};
        int start = 0;
        while (start < 8 && chars[start] == '0') {
            start++;
        }
        if (start < 0) {
            throw new IndexOutOfBoundsException(android.support.v4.media.a_2.i(start, "startIndex: ", ", endIndex: 8, size: 8"));
        }
        if (start > 8) {
            throw new IllegalArgumentException(android.support.v4.media.a_2.i(start, "startIndex: ", " > endIndex: 8"));
        }
        return new String(chars, start, 8 - start);
    }

    /** The text, or null when it is null or blank. */
    public static String nullIfBlank(String text) {
        return app.serial.StringUtils.nullIfBlank(text);
    }

    /** A random value of the range (from first to last, by its step), drawn from the given random. */
    public static long randomIn(kotlin.random.Random random, app.ranges.LongProgression range) {
        // Counts the values in the progression, and the division by step handles both directions.
        // Example: 0..10 by 5 has (10 - 0) / 5 + 1 = 3 values, 0, 5 and 10, and 10..0 by -5 also
        // has 3. A last on the wrong side of first gives 0 or less and throws.
        long count = (range.last - range.first) / range.step + 1;
        if (count <= 0) {
            throw new java.util.NoSuchElementException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        // nextLong(count) draws 0 to count - 1, and step scales that back into the progression.
        return range.first + range.step * random.nextLong(count);
    }

    /**
     * Parses str as a decimal int. It returns the default i when str is null or not a valid int,
     * including values out of int range. The default is the first argument.
     */
    public static int parseIntOrDefault(int i, String str) {
        if (str == null) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
            return i;
        }
    }

    // Compresses the longest run of zero groups (at least two) to "::"
    public static final String formatIpv6(Inet6Address inet6Address) {
        // Reads the 16 address bytes as eight big-endian 16-bit groups; the & 65535 undoes the
        // sign that a short such as 0xFFFF carries.
        ShortBuffer shorts = ByteBuffer.wrap(inet6Address.getAddress()).asShortBuffer();
        int[] groups = new int[8];
        for (int i = 0; i < 8; i++) {
            groups[i] = shorts.get() & 65535;
        }
        ZeroRun current = new ZeroRun();
        ZeroRun longest = new ZeroRun();
        // A ZeroRun with a negative start has not begun. A run is compared only when it ends or at
        // the end of the address, and a tie keeps the earlier run because the test is strictly
        // greater.
        for (int i = 0; i < 8; i++) {
            if (groups[i] == 0) {
                if (current.start < 0) {
                    current.start = i;
                }
                current.length++;
            } else if (current.start >= 0) {
                if (current.length > longest.length) {
                    longest = current;
                }
                current = new ZeroRun();
            }
        }
        if (current.length > longest.length) {
            longest = current;
        }
        // A longest run of a single group is not compressed; the pair -1, -1 makes no index fall
        // inside a run.
        Pair pair = longest.length < 2 ? new Pair(-1, -1) : new Pair(Integer.valueOf(longest.start), Integer.valueOf(longest.start + longest.length));
        int runStart = ((Number) pair.first).intValue();
        int runEnd = ((Number) pair.second).intValue();
        StringBuilder sb = new StringBuilder();
        // Writes each group in lowercase hex without leading zeros, separated by ':'. Inside the
        // run only the first index writes "::", and the group right after the run gets no extra
        // ':'. Example: groups 1, 0, 0, 0, 0, 0, 0, 2 give run 1 to 7 and the text 1::2, and all
        // zeros give just "::".
        for (int i = 0; i < 8; i++) {
            if (i < runStart || i >= runEnd) {
                if (i != 0 && i != runEnd) {
                    sb.append(':');
                }
                int group = groups[i];
                CharUtils.checkRadix(16);
                sb.append(Integer.toString(group, 16));
            } else if (i == runStart) {
                sb.append("::");
            }
        }
        return sb.toString();
    }

    /**
     * Shows a TutorialDialog for id i at most once a day. A day must have passed since
     * lastPromptTime, featureF must be on, and suppressPrompts must be unavailable. i must not be
     * among the comma-separated dismissedIds entries, and check must be null or return true.
     * action supplies the dialog text and is called only when the dialog is shown.
     */
    public static void maybeSendReport(d1.q_2 context, int i, HasCategoryItemsCheck check, Function0 action) {
        boolean notDismissed;
        // Both this comparison and the stamp below use currentTimeMillis plus
        // NetworkUtils.lastErrorTime, so they share the same offset.
        if (StringUtils.daysToMillis(1) + lastPromptTime < NetworkUtils.lastErrorTime + System.currentTimeMillis() && AppFlags.featureF && !AppSettings.suppressPrompts.isAvailable()) {
            String str = AppSettings.dismissedIds.get();
            if (str != null) {
                // Matches whole entries, so a stored 12 does not match id 1; a null setting means
                // nothing was dismissed.
                notDismissed = !StringChecks.split(str, new String[]{","}, 0, 6).contains(String.valueOf(i));
            } else {
                notDismissed = true;
            }
            if (!notDismissed) {
                return;
            }
            if (check == null || ((Boolean) check.invoke()).booleanValue()) {
                // Stamped before the dialog shows, so a second call within a day does nothing.
                lastPromptTime = NetworkUtils.lastErrorTime + System.currentTimeMillis();
                TutorialDialog tutorialDialog = new TutorialDialog(i, (String) action.invoke());
                tutorialDialog.show(context);
            }
        }
    }

    /**
     * Trims str and strips one pair of enclosing double quotes. null, empty, blank or a bare pair
     * of quotes gives null. The inside is not trimmed again, and a lone quote char is returned as
     * is.
     */
    public static String stripQuotes(String str) {
        if (str != null && !str.isEmpty()) {
            String trim = str.trim();
            if (trim.length() >= 2 && trim.charAt(0) == '\"' && trim.charAt(trim.length() - 1) == '\"') {
                trim = trim.substring(1, trim.length() - 1);
            }
            if (trim.isEmpty()) {
                return null;
            }
            return trim;
        }
        return null;
    }

    /**
     * Reads file as UTF-8 lines into a new list. A missing file, or an IOException while reading,
     * returns EmptyLists.EMPTY. forEachLine closes the reader both on success and on failure.
     */
    public static final List readLinesFromFile(File file) {
        List list = EmptyLists.EMPTY;
        if (!file.exists()) {
            return list;
        }
        try {
            Charset charset = Charsets.UTF_8;
            ArrayList arrayList = new ArrayList();
            forEachLine(new BufferedReader(new InputStreamReader(new FileInputStream(file), charset)), new StringListReader(1, arrayList));
            return arrayList;
        } catch (IOException ignored) {
            return list;
        }
    }

    // toTimeShift under the name that the EPG shift code uses.
    public static Timeout toTimeout(Integer num) {
        return toTimeShift(num);
    }

    /**
     * Turns a time-shift number into a Timeout. null and 0 mean no shift and give null, values
     * from -12 to 12 are hours, and anything else is seconds. Example: 3 gives three hours, 90
     * gives 90000 ms, and -13 gives -13000 ms.
     */
    public static Timeout toTimeShift(Integer num) {
        if (num != null && num.intValue() != 0) {
            if (new IntProgression(-12, 12, 1).contains(num)) {
                return new Timeout(StringUtils.hoursToMillis(num));
            }
            return new Timeout((long) (num.doubleValue() * 1000L));
        }
        return null;
    }

    /**
     * Wraps the stream in the decoder for compression, comparing against each INSTANCE singleton
     * by equality instead of by type. Snappy is not streamed: the whole input is read into memory
     * and decoded as one block, matching the single block that writeCompressed writes. K and L
     * both decode through XZInputStream.
     */
    public static InputStream wrapDecompressor(Compression compression, BufferedInputStream bufferedInputStream) throws IOException {
        if (ObjectUtils.areEqual(compression, SharedInstanceHolderJ.INSTANCE)) {
            return bufferedInputStream;
        }
        if (ObjectUtils.areEqual(compression, SharedInstanceHolderH.INSTANCE)) {
            return new GZIPInputStream(bufferedInputStream);
        }
        if (ObjectUtils.areEqual(compression, SharedInstanceHolderI.INSTANCE)) {
            byte[] allBytes = readAllBytes(bufferedInputStream);
            return new ByteArrayInputStream(Snappy.uncompress(allBytes, 0, allBytes.length));
        }
        if (ObjectUtils.areEqual(compression, SharedInstanceHolderK.INSTANCE) || ObjectUtils.areEqual(compression, SharedInstanceHolderL.INSTANCE)) {
            return new XZInputStream(bufferedInputStream);
        }
        if (ObjectUtils.areEqual(compression, SharedInstanceHolderM.INSTANCE)) {
            return new ZstdInputStream(bufferedInputStream);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Reverses compressBytes, and J returns a copy. Snappy alone may return null instead of
     * throwing, for refused or malformed data, and it returns empty input as the same empty array.
     * Other failures are rethrown unchecked.
     */
    public static byte[] decompressBytes(Compression compression, byte[] bytes) {
        try {
            if (compression instanceof SharedInstanceHolderJ) {
                return Arrays.copyOf(bytes, bytes.length);
            }
            if (compression instanceof SharedInstanceHolderH) {
                return readAllBytes(new GZIPInputStream(new ByteArrayInputStream(bytes)));
            }
            if (compression instanceof SharedInstanceHolderI) {
                if (bytes.length == 0) {
                    return bytes;
                }
                int uncompressedLength = Snappy.getUncompressedLength(bytes, 0);
                // Checks the length declared in the Snappy header before decoding. Over 10,000,000
                // is refused outright, and over 1,000,000 is refused when totalMemory plus that
                // length would pass maxMemory.
                if (uncompressedLength > 1000000 && (uncompressedLength > 10000000 || Runtime.getRuntime().maxMemory() < Runtime.getRuntime().totalMemory() + uncompressedLength)) {
                    return null;
                }
                // Also refuses a large result that claims more than 100 times the input size.
                // Example: 5,000,000 bytes from 20,000 is 250 times and gives null; the same from
                // 100,000 bytes is 50 times and is decoded if memory allows.
                if (uncompressedLength > 1000000 && uncompressedLength > bytes.length * 100) {
                    return null;
                }
                try {
                    return Snappy.uncompress(bytes, 0, bytes.length);
                } catch (IndexOutOfBoundsException e) {
                    NetworkUtils.reportException(e, null);
                    return null;
                } catch (CorruptionException e2) {
                    NetworkUtils.reportException(e2, null);
                    return null;
                }
            } else if ((compression instanceof SharedInstanceHolderK) || ObjectUtils.areEqual(compression, SharedInstanceHolderL.INSTANCE)) {
                return readAllBytes(new XZInputStream(new ByteArrayInputStream(bytes)));
            } else {
                if (compression instanceof SharedInstanceHolderM) {
                    return readAllBytes(new ZstdInputStream(new ByteArrayInputStream(bytes)));
                }
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes each entry of list followed by '\n' (char 10), so a non-empty list leaves a final
     * newline. The file is replaced and written as UTF-8. On failure the writer is closed and the
     * error rethrown; on success close flushes the writer's buffered text.
     */
    public static final void writeLinesToFile(File file, List list) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
        try {
            Iterator<String> it = ((List<String>) list).iterator();
            while (it.hasNext()) {
                outputStreamWriter.write(it.next());
                outputStreamWriter.write(10);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable rethrown) {
                Closeables.closeSuppressing(outputStreamWriter, th);
                throw rethrown;
            }
        }
        outputStreamWriter.close();
    }

    // Picks the decoder from the stream's magic bytes (zstd, xz, gzip), else tries snappy
    public static InputStream detectAndDecompress(BufferedInputStream bufferedInputStream) {
        // mark(6) and a reset after six reads let the chosen decoder start at the first byte. At
        // end of stream read gives -1, which matches no magic, so short input falls through to
        // Snappy.
        try {
            bufferedInputStream.mark(6);
            int byte0 = bufferedInputStream.read();
            int byte1 = bufferedInputStream.read();
            int byte2 = bufferedInputStream.read();
            int byte3 = bufferedInputStream.read();
            int byte4 = bufferedInputStream.read();
            int byte5 = bufferedInputStream.read();
            bufferedInputStream.reset();
            // Only the Snappy fallback needs the whole input as a byte array; the Lazy keeps the
            // other paths from evaluating it.
            final Lazy lazy = new Lazy(new ActionTask(12, bufferedInputStream));
            if (byte0 == 40 && byte1 == 181 && byte2 == 47 && byte3 == 253) {
                return wrapDecompressor(SharedInstanceHolderM.INSTANCE, bufferedInputStream);
            }
            if (byte0 == 253 && byte1 == 55 && byte2 == 122 && byte3 == 88 && byte4 == 90 && byte5 == 0) {
                // L stands for both XZ presets here, since wrapDecompressor reads them alike.
                return wrapDecompressor(SharedInstanceHolderL.INSTANCE, bufferedInputStream);
            }
            if (byte0 == 31 && byte1 == 139) {
                return wrapDecompressor(SharedInstanceHolderH.INSTANCE, bufferedInputStream);
            }
            // Snappy is the last guess. decompressBytes answers null for data it refuses or cannot
            // decode, and that null is passed on to the caller.
            byte[] decompressed = decompressBytes(SharedInstanceHolderI.INSTANCE, (byte[]) lazy.getValue());
            if (decompressed != null) {
                return new ByteArrayInputStream(decompressed);
            }
            return null;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Accepts a chain only if every filter but the last answers allowedBeforeLast, the last
     * answers allowedAsLast, and no more than three filters alter size. Any other chain throws
     * UnsupportedOptionsException.
     */
    public static void validateXzFilterChain(XzFilter[] filters) throws UnsupportedOptionsException {
        int i = 0;
        for (int j = 0; j < filters.length - 1; j++) {
            if (!filters[j].allowedBeforeLast()) {
                throw new UnsupportedOptionsException("Unsupported XZ filter chain");
            }
        }
        if (filters[filters.length - 1].allowedAsLast()) {
            int sizeChanging = 0;
            while (i < filters.length) {
                if (filters[i].altersSize()) {
                    sizeChanging++;
                }
                i++;
            }
            if (sizeChanging > 3) {
                throw new UnsupportedOptionsException("Unsupported XZ filter chain");
            }
            return;
        }
        throw new UnsupportedOptionsException("Unsupported XZ filter chain");
    }

    /**
     * Tries compareAndSet on target's field and returns true once it succeeds. It retries only
     * while the field still holds expected, compared by reference; as soon as it holds anything
     * else, it returns false.
     */
    public static boolean compareAndSetRetry(AtomicReferenceFieldUpdater updater, g2_2 target, Object expected, Object update) {
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected);
        return false;
    }

    /**
     * Compares count bytes of first from firstOffset with second from secondOffset. There is no
     * bounds check, so a range past either end throws ArrayIndexOutOfBoundsException, and a count
     * of 0 or below answers true.
     */
    public static final boolean regionMatches(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
        for (int i = 0; i < count; i++) {
            if (first[firstOffset + i] != second[secondOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the views yielded by ViewDescendants for view, through a coroutine-backed
     * SequenceIterator. It calls release on each PoolingListener in each visited view's
     * ListenerHolder tag.
     */
    public static final void notifyViewPoolingListeners(View view) {
        ViewDescendants descendants = new ViewDescendants(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = ObjectUtils.createCoroutine(iterator, iterator, descendants);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            ListenerHolder holder = (ListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            // A view with no holder gets an empty one stored under the tag, so every visited view
            // has a holder afterwards.
            if (holder == null) {
                holder = new ListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList<PoolingListener> listeners = holder.listeners;
            // Going from the last index down to 0 means a listener that removes itself during
            // release does not shift the ones not yet released.
            for (int index = ArrayUtils.lastIndex(listeners); -1 < index; index--) {
                listeners.get(index).release();
            }
        }
    }

    /**
     * Checks that offset and offset + byteCount lie within size. OR-ing offset and byteCount is
     * negative when either is, so one test rules out both. Comparing size - offset with byteCount
     * avoids the overflow that offset + byteCount could hit. Example: size 10 and offset 4 pass
     * with count 6 and throw with count 7.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) >= 0 && offset <= size && size - offset >= byteCount) {
            return;
        }
        throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }

    /**
     * When skip is true the list is left as it was, not cleared.
     */
    public static void splitWordsUnlessSkipped(String str, List list, boolean skip) {
        if (!skip) {
            splitWords(str, list);
        }
    }

    /**
     * Asks for a time shift as "[-]minutes[:seconds]" in a text dialog titled title, starting with
     * initial when given; onApply gets the minutes and the seconds (the sign on the minutes), an
     * unreadable answer gives 0 and 0.
     */
    public static void showEditDialog(Activity activity, String initial, String title, Function0 onCancel, Function2 onApply) {
        app.tasks2.TextInputDialog dialog = new app.tasks2.TextInputDialog(title, false, null, 6);
        if (initial != null) {
            app.tasks2.TextInputDialog.setText(dialog, initial, 2);
        }
        dialog.showDialog(activity, onCancel, new Callback<String, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(String text) {
                int minutes = 0;
                int seconds = 0;
                String value = text == null ? "" : text.trim();
                try {
                    // Example: "-5:30" gives -5 and 30, and "5" gives 5 and 0. "5:" and "abc" fail
                    // to parse and give 0 and 0, so minutes never pass without valid seconds.
                    int colon = value.indexOf(':');
                    minutes = Integer.parseInt(colon >= 0 ? value.substring(0, colon).trim() : value);
                    seconds = colon >= 0 ? Integer.parseInt(value.substring(colon + 1).trim()) : 0;
                } catch (NumberFormatException e) {
                    minutes = 0;
                    seconds = 0;
                }
                onApply.invoke(minutes, seconds);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    /** splitSentences under the name that the Xtream list reader calls: splits at full stops. */
    public static void splitList(String str, List list) {
        splitSentences(str, list);
    }

    /**
     * Orders nulls first. Identical references, including two nulls, give 0 without calling
     * compareTo; null against a value gives -1 and a value against null gives 1. Otherwise
     * comparable.compareTo(other) decides.
     */
    public static int nullSafeCompare(Comparable comparable, Comparable other) {
        if (comparable == other) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (other == null) {
            return 1;
        }
        return comparable.compareTo(other);
    }

    /**
     * Copies source from start up to but not including end into dest at destOffset; an end below
     * start makes arraycopy throw.
     */
    public static void copyIntRange(int destOffset, int start, int end, int[] source, int[] dest) {
        System.arraycopy(source, start, dest, destOffset, end - start);
    }

    public static void copyObjectRange(int destOffset, int start, int end, Object[] source, Object[] dest) {
        System.arraycopy(source, start, dest, destOffset, end - start);
    }

    /**
     * Copies into dest from index 0; the 4 bit of mask starts the copy at source index 0 instead
     * of start. Example: start 3 and end 7 copy 4 elements, or 7 when the bit is set.
     */
    public static void copyObjectRangeMasked(int start, int end, int mask, Object[] source, Object[] dest) {
        int from;
        if ((mask & 4) != 0) {
            from = 0;
        } else {
            from = start;
        }
        System.arraycopy(source, from, dest, 0, end - from);
    }

    /**
     * Copies source from start up to end into the front of dest.
     */
    public static void copyBytesPrefix(byte[] source, int start, byte[] dest, int end) {
        System.arraycopy(source, start, dest, 0, end - start);
    }

    /**
     * toIndex equal to size passes because it is an exclusive end; only a larger value throws.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(toIndex, "toIndex (", size, ") is greater than size (", ")."));
        }
    }

    /**
     * Copies in 8192-byte chunks until read reports -1; a read of 0 bytes keeps the loop going.
     * Neither stream is flushed or closed.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * Builds an insertion-ordered map with the 43 Settings2 codes as keys, each mapped to null.
     * The capacity fits the count but is never below 16, and keys that compare equal collapse into
     * one entry. The returned LinkedHashMap is a new copy in the same order.
     */
    public static final LinkedHashMap buildCodeMap() {
        Iterable iterable = Arrays.asList(Settings2.CODE_01, Settings2.CODE_02, Settings2.CODE_03, Settings2.CODE_04, Settings2.CODE_05, Settings2.CODE_06, Settings2.CODE_07, Settings2.CODE_08, Settings2.CODE_09, Settings2.CODE_10, Settings2.CODE_11, Settings2.CODE_12, Settings2.CODE_13, Settings2.CODE_14, Settings2.CODE_15, Settings2.CODE_16, Settings2.CODE_17, Settings2.CODE_18, Settings2.CODE_19, Settings2.CODE_20, Settings2.CODE_21, Settings2.CODE_22, Settings2.CODE_23, Settings2.CODE_24, Settings2.CODE_25, Settings2.CODE_26, Settings2.CODE_27, Settings2.CODE_28, Settings2.CODE_29, Settings2.CODE_30, Settings2.CODE_31, Settings2.CODE_32, Settings2.CODE_33, Settings2.CODE_34, Settings2.CODE_35, Settings2.CODE_36, Settings2.CODE_37, Settings2.CODE_38, Settings2.CODE_39, Settings2.CODE_40, Settings2.CODE_41, Settings2.CODE_42, Settings2.CODE_43);
        int capacity = CapacityUtils.capacityFor(CollectionUtils.sizeOrDefault(iterable));
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object key : iterable) {
            map.put(key, null);
        }
        return new LinkedHashMap(map);
    }

    /**
     * Passes each line of reader to callback in order, reusing reader when it is already a
     * BufferedReader and otherwise wrapping it with an 8192-char buffer. The reader is closed
     * afterwards; on failure Closeables.closeSuppressing closes it before the throwable is
     * rethrown.
     */
    public static final void forEachLine(Reader reader, Callback callback) throws IOException {
        BufferedReader bufferedReader;
        if (reader instanceof BufferedReader) {
            bufferedReader = (BufferedReader) reader;
        } else {
            bufferedReader = new BufferedReader(reader, 8192);
        }
        try {
            Iterator it = new LineIterator(new LineSource(bufferedReader)).iterator();
            while (it.hasNext()) {
                callback.invoke(it.next());
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable rethrown) {
                Closeables.closeSuppressing(bufferedReader, th);
                throw rethrown;
            }
        }
        bufferedReader.close();
    }

    /**
     * Hex of the identity hash code, so an overridden hashCode does not change it.
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Unwraps a value that may be the Symbols.NO_SEGMENT sentinel. The sentinel throws
     * IllegalStateException, and any other value is cast to Segment.
     */
    public static final Segment requireSegment(Object obj) {
        if (obj != Symbols.NO_SEGMENT) {
            return (Segment) obj;
        }
        throw new IllegalStateException("Does not contain segment");
    }

    /**
     * Always throws IllegalStateException, whatever class is passed.
     */
    @Override // com.google.android.gms.internal.play_billing.u5_2
    public t5_2 a(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * Answers false for every class.
     */
    @Override // com.google.android.gms.internal.play_billing.u5_2
    public boolean b(Class cls) {
        return false;
    }

    /**
     * Wall-clock milliseconds, with none of the offset that maybeSendReport adds.
     */
    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Consumes length bytes of sample data by skipping them; nothing is stored.
     */
    @Override
    public void writeData(int length, ByteReader reader) {
        reader.skip(length);
    }

    /**
     * Consumes up to length bytes and discards them, returning the count, or -1 at end of input.
     * Peeked bytes are used first; only when none are peeked does it read the source, at most 4096
     * bytes into the shared SCRATCH buffer. Example: 10 peeked bytes and length 4 use 4 of them,
     * move the other 6 to the front, advance position by 4 and return 4.
     */
    @Override
    public int writeInput(ExtractorBuffer input, int length, boolean allowEnd) throws IOException, InterruptedException {
        int min = Math.min(input.peekLength, length);
        int remaining = input.peekLength - min;
        input.peekLength = remaining;
        input.peekPosition = 0;
        byte[] peekBuffer = input.peekBuffer;
        // Shifts the unconsumed peeked bytes to index 0, matching the reset of peekPosition to 0.
        System.arraycopy(peekBuffer, min, peekBuffer, 0, remaining);
        if (min == 0) {
            min = input.readFromSource(ExtractorBuffer.SCRATCH, 0, Math.min(length, 4096), 0, true);
        }
        // At end of input readFromSource gives -1, which leaves position unchanged and is returned
        // as is.
        if (min != -1) {
            input.position += min;
        }
        return min;
    }

    /**
     * Sample metadata is ignored.
     */
    @Override
    public void writeMetadata(long time, int flags, int size, int offset, byte[] data) {
    }

    /**
     * Format changes are ignored.
     */
    @Override
    public void setFormat(VideoFormat videoFormat) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The player's default key bindings, each a hotkey setting and its key code; the settings
     * defaults (DefaultsProvider kind 3) add the colour and menu keys over them. The table of the
     * other keys is not in this copy, so it starts empty.
     */
    public static java.util.Map<Object, Integer> defaultKeyBindings() {
        // A new map on each call, so a caller may fill it without affecting other callers.
        return new java.util.LinkedHashMap<>();
    }
}
