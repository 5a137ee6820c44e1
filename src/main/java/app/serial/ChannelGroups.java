/*
 * Gathers unrelated static helpers plus one LabeledCheck implementation that reads the shared
 * ProviderFlags bitmask. The byte helpers read and write little-endian integers and zlib data,
 * with readLongLe built on readBytes and writeShortLe built on writeLongLe. toJsonArray and
 * parseCrashReports turn SessionInfo lists into JSON arrays and back using the same keys.
 * toJsonArray and ensureDirectory pass checked exceptions through sneakyThrow. Other helpers build
 * position-probe grid cells, sum ancestor elevation for a SurfaceDrawable, compile GL shaders,
 * draw random numbers from inclusive ranges, convert time units and compare redirect hosts.
 */
package app.serial;

import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Trace;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import appnovatica.tv.R;

import app.actions.LabeledCheck;
import app.actions.ProviderFlags;

import app.util.ObjectUtils;

import elevation.ElevationOverlay;

import files.FileTools;

import http.HttpDefaults;
import http.HttpResponse;

import app.lang.Lazy;

import logging.Severity;

import media.ArrayUtils;
import media.PlayerLog;

import app.core2.NetworkUtils;

import outline.CornerShape;

import qr.Cell;
import qr.CellInfo;
import qr.CellPosition;
import qr.CellType;

import random.AppSettings;

import app.ranges.IntProgression;
import app.ranges.LongProgression;

import rtp.RtpSource;

import session.SessionInfo;

import app.text.StringChecks;

import surface.CutCorner;
import surface.RoundedCorner;
import surface.SurfaceDrawable;

import player.StringFormat;

import xml.ChildNodeIterator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import studio.daldefen.ottnavigator.BaseApplication;

public class ChannelGroups implements LabeledCheck {

    @Override
    public boolean isNetworkRestricted() {
        // True only when bit 0x80 is set and bit 0 is clear, so flags 0x80 give true and 0x81 give
        // false.
        return ((ProviderFlags.flags & 0b10000000) == 0b10000000) && ((ProviderFlags.flags & 1) != 1);
    }

    @Override
    public String getNoNetworkMessage() {
        // The message exists only when bit 0 is set, which is exactly when isNetworkRestricted
        // returns false; in every other case the result is null.
        if ((ProviderFlags.flags & 1) == 1) {
            BaseApplication app = BaseApplication.instance;
            return BaseApplication.AppAccess.get().getString(R.string.no_network_connection);
        }
        return null;
    }
    /**
     * The range is inclusive at both ends, while the two-argument nextLong excludes its upper
     * bound, hence end + 1. When end is Long.MAX_VALUE that would overflow, so the window is
     * shifted down by one and 1 is added back: 5..MAX draws from [4, MAX) and yields 5..MAX. Only
     * the full long domain falls through to the unbounded nextLong.
     */
    public static final long nextLongInRange(AppSettings settings, LongProgression range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        long start = range.first;
        long end = range.last;
        if (end < Long.MAX_VALUE) {
            return settings.nextLong(start, end + 1);
        } else if (start > Long.MIN_VALUE) {
            return settings.nextLong(start - 1, end) + 1;
        } else {
            return settings.nextLong();
        }
    }
    /**
     * Yields null for a null object, a missing key, or a value of another type such as a string or
     * array, rather than throwing as getJSONObject would.
     */
    public static final JSONObject optJsonObject(JSONObject obj, String key) {
        Object result;
        if (obj != null) {
            result = obj.opt(key);
            if (result == null) return null;
        } else {
            return null;
        }

        if (!(result instanceof JSONObject)) {
            Lazy lazy = NetworkUtils.sharedLogger;
            return null;
        }
        return (JSONObject) result;
    }
    /**
     * Loops because read may return fewer bytes than requested. A stream that ends early raises
     * IllegalStateException, and a count of 0 returns an empty array without reading.
     */
    public static byte[] readBytes(InputStream stream, int count) throws IOException {
        byte[] result = new byte[count];
        int totalRead = 0;
        while (totalRead < count) {
            int bytesRead = stream.read(result, totalRead, count - totalRead);
            if (bytesRead < 0) {
                String message = StringFormat.concat("Not enough bytes to read: ", count);
                throw new IllegalStateException(message);
            }
            totalRead += bytesRead;
        }
        return result;
    }
    /**
     * expectedSize counts compressed bytes taken from the stream, and bufferSize is the capacity
     * for inflated output. The whole buffer is returned and the inflated length is not, so any
     * bytes past the inflated data stay zero. Input is fed in chunks of 2048 bytes.
     */
    public static byte[] inflateStream(FileInputStream stream, int expectedSize, int bufferSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[bufferSize];
            byte[] buffer = new byte[2048];
            int resultOffset = 0;
            int totalRead = 0;
            // The loop also stops when a preset dictionary is requested, and the finished check
            // below then rejects that case.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < expectedSize) {
                int bytesRead = stream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalRead + " bytes. Expected " + expectedSize + " bytes");
                }
                inflater.setInput(buffer, 0, bytesRead);
                try {
                    int inflatedDataSize = inflater.inflate(result, resultOffset, bufferSize - resultOffset);
                    resultOffset = resultOffset + inflatedDataSize;
                    totalRead = totalRead + bytesRead;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            // Both checks must pass: exactly expectedSize compressed bytes consumed and the zlib
            // stream complete. A short or truncated stream therefore fails instead of returning
            // partial data.
            if (totalRead != expectedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" +  expectedSize + " actual=" + totalRead);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return result;
        } finally {
            // Frees the inflater's native memory on every path, including the exceptions thrown
            // above.
            inflater.end();
        }
    }
    /**
     * Byte i contributes at bit 8*i, so the bytes 0x34 0x12 with byteCount 2 give 0x1234 (4660).
     * Masking with 0xFF stops sign extension of bytes at 0x80 or above.
     */
    public static long readLongLe(InputStream stream, int byteCount) throws IOException {
        byte[] bytes = readBytes(stream, byteCount);
        long result = 0;
        for (int i = 0; i < byteCount; i++) {
            long n = bytes[i] & 0xFFL;
            result += n << (i * 8);
        }
        return result;
    }
    public static final void renameFile(File file, File to) throws IOException {
        if (!file.renameTo(to)) throw new IOException("Can't rename " + file + " to " + to);
    }
    /**
     * Clamps to the int range before casting, because Math.round(double) returns a long. For
     * example, 3e9 gives Integer.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundDoubleToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (value > 2147483647.0d) {
            return Integer.MAX_VALUE;
        } else {
            if (value < -2147483648.0d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(value);
        }
    }
    /**
     * Math.round(float) already saturates at the int bounds, so only NaN needs an explicit check;
     * it would otherwise round to 0.
     */
    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
    /**
     * An existing cell keeps its type and position, and only its dark flag changes. An empty slot
     * gets a DEFAULT cell with UNKNOWN position, sized by grid.length, which treats the grid as
     * square.
     */
    public static void setCellFlag(int row, int col, boolean dark, Cell[][] grid) {
        Cell[] cells = grid[row];
        Cell cell = cells[col];
        if (cell != null) {
            cell.dark = dark;
        }
        else {
            grid[row][col] = new Cell(dark, row, col, grid.length, new CellInfo(CellType.DEFAULT, CellPosition.UNKNOWN));
        }
    }
    /**
     * Does nothing unless an overlay exists and is enabled.
     */
    public static void updateElevation(View view, SurfaceDrawable shape) {
        ElevationOverlay parameters = shape.state.overlay;
        if (parameters != null) {
            if (parameters.enabled) {
                ViewParent parent = view.getParent();
                float e = 0.0F;
                // Walks up the ancestors and adds the elevation of each View. The walk stops at
                // the first parent that is not a View, so a detached view sums to 0.
                while (parent instanceof View) {
                    View p = (View) parent;
                    e += p.getElevation();
                    parent = parent.getParent();
                }
                SurfaceDrawable.State shapeState = shape.state;
                // updateZ runs only when the summed elevation changed, so repeated calls with an
                // unchanged hierarchy cost only the walk.
                if (shapeState.parentElevation != e) {
                    shapeState.parentElevation = e;
                    shape.updateZ();
                }
            }
        }
    }
    // Fills a 7x7 position probe and its one-cell margin, clipped to the grid.
    public static void initPositionGrid(int topEdge, int leftEdge, Cell[][] grid) {
        // Uses grid.length for both the row and column bound, so the grid is taken as square.
        int size = grid.length;
        // dx and dy run from -1 to 7, a 9x9 window: the probe occupies offsets 0..6 and the extra
        // ring is margin. Cells outside the grid are skipped, so a probe at (0,0) loses its top
        // and left margin.
        for (int dy = -1; dy < 8; dy++) {
            for (int dx = -1; dx < 8; dx++) {
                int row = dy + topEdge;
                int col = dx + leftEdge;
                if ((0 <= row) && (row < size) && (0 <= col) && (col < size)) {
                    // Dark cells are the outer ring (offset 0 or 6 within 0..6) and the 3x3 core
                    // at offsets 2..4. The ring at offsets 1 and 5 and all margin cells stay
                    // light, so dx=3,dy=3 is dark and dx=1,dy=3 is light.
                    boolean dark = ((0 <= dx && dx < 7 && (dy == 0 || dy == 6))
                            || (0 <= dy && dy < 7 && (dx == 0 || dx == 6))
                            || (2 <= dy && dy < 5 && 2 <= dx && dx <= 4));
                    // MARGIN remains whenever dx or dy is -1 or 7, for example dy=0,dx=7. CENTER
                    // covers every interior cell from 1 to 5, light or dark.
                    CellPosition position = CellPosition.MARGIN;
                    if (dy == 0) {
                        if (dx == 0) {
                            position = CellPosition.TOP_LEFT_CORNER;
                        } else if (dx == 6) {
                            position = CellPosition.TOP_RIGHT_CORNER;
                        } else if (dx != 7 && dx != -1) {
                            position = CellPosition.TOP_MID;
                        }
                    } else {
                        if (dy == 6) {
                            if (dx == 0) {
                                position = CellPosition.BOTTOM_LEFT_CORNER;
                            } else if (dx == 6) {
                                position = CellPosition.BOTTOM_RIGHT_CORNER;
                            } else if (dx != 7 && dx != -1) {
                                position = CellPosition.BOTTOM_MID;
                            }
                        } else if (dy != 7 && dy != -1) {
                            if (dx == 0) {
                                position = CellPosition.LEFT_MID;
                            } else if (dx == 6) {
                                position = CellPosition.RIGHT_MID;
                            } else if (dx != 7 && dx != -1) {
                                position = CellPosition.CENTER;
                            }
                        }
                    }
                    // Overwrites whatever was in the slot, unlike setCellFlag, which reuses
                    // existing cells.
                    grid[row][col] = new Cell(dark, row, col, size, new CellInfo(CellType.POSITION_PROBE, position));
                }
            }
        }
    }

    public static int toOpaqueColor(int color) {
        // Keeps the RGB bits and forces full alpha, so 0x80123456 becomes 0xFF123456.
        return (color & 0xffffff) | 0xFF000000;
    }

    /**
     * n is the fallback for null, for text parseInt rejects such as "12a" or " 5", and for values
     * outside the int range.
     */
    public static final int parseIntOr(int n, String s) {
        if (s == null) {
            return n;
        }

        int result = n;
        try {
            result = Integer.parseInt(s);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static int parseIntSafe(int n, String s) {
        return parseIntOr(n, s);
    }
    /**
     * Malformed JSON yields null instead of a JSONException.
     */
    public static final JSONObject parseJsonObject(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            Lazy lazy = NetworkUtils.sharedLogger;
            return null;
        }
    }
    /**
     * Writes the low byteCount bytes, least significant first, and drops any higher bytes. For
     * example, 0x12345 with a count of 2 writes 0x45 0x23. It is the inverse of readLongLe.
     */
    public static void writeLongLe(ByteArrayOutputStream stream, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            bytes[i] = (byte) ((value >> (i * 8)) & 0xffL);
        }
        stream.write(bytes);
    }
    /**
     * Writes the same keys parseCrashReports reads. Any exception, including the checked
     * JSONException, escapes unchecked through sneakyThrow. Elements that are not SessionInfo fail
     * with ClassCastException.
     */
    public static JSONArray toJsonArray(List reports) {
        try {
            JSONArray jSONArray = new JSONArray();
            for (SessionInfo report : (List<SessionInfo>) reports) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("versionName", report.versionName);
                jSONObject.put("versionCode", report.versionCode);
                jSONObject.put("environment", report.environment);
                jSONObject.put("sessionUuid", report.sessionUuid);
                jSONObject.put("processName", report.processName);
                jSONObject.put("status", report.status.toString());
                Severity severity = report.maxSeverity;
                // Severities other than the five named ones are written as "DEBUG". A null
                // severity goes to put with a null value, which org.json treats as removing the
                // key, and parseCrashReports then reads it back as null.
                jSONObject.put("maxSeverity", severity != null
                        ? (severity.equals(Severity.FATAL) ? "FATAL"
                        : severity.equals(Severity.ERROR) ? "ERROR"
                        : severity.equals(Severity.WARNING) ? "WARNING"
                        : severity.equals(Severity.NOTICE) ? "NOTICE"
                        : severity.equals(Severity.INFO) ? "INFO"
                        : "DEBUG")
                        : null);
                jSONObject.put("isInBackground", report.isInBackground);
                jSONArray.put(jSONObject);
            }
            return jSONArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Returns null for null or blank input (as StringChecks.isBlank judges it). If trimming
     * removed nothing, the original instance comes back rather than a copy; "  ab " gives "ab".
     */
    public static final String trimToNull(String s) {
        if (s != null && !StringChecks.isBlank(s)) {
            String r = StringChecks.trim(s).toString();
            return (r.length() == 0) ? null : ((r.length() == s.length()) ? s : r);
        }
        return null;
    }

    public static void writeShortLe(ByteArrayOutputStream stream, int value) throws IOException {
        // Only the low 16 bits are written, so 0x10002 becomes 0x02 0x00.
        writeLongLe(stream, (long) value, 2);
    }
    public static void replaceSpan(SpannableStringBuilder spannableString, Object other, int start, int end) {
        Object[] spans = spannableString.getSpans(start, end, other.getClass());
        // Removes only spans of the same class that cover exactly start..end with flags 33.
        // Repeated calls therefore replace the span instead of stacking copies, while spans with
        // other ranges or flags are kept.
        for (Object span : spans) {
            if (spannableString.getSpanStart(span) == start &&
                    spannableString.getSpanEnd(span) == end &&
                    spannableString.getSpanFlags(span) == 33) {
                spannableString.removeSpan(span);
            }
        }
        spannableString.setSpan(other, start, end, 33);
    }
    public static void attachShader(int type, int program, String source) {
        int[] iArr = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // A compile failure is only logged, with the info log and source; the shader is still
        // attached and the method carries on.
        GLES20.glGetShaderiv(shader, 35713, iArr, 0);
        if (iArr[0] != 1) {
            PlayerLog.error("GlUtil", GLES20.glGetShaderInfoLog(shader) + ", source: " + source);
        }
        GLES20.glAttachShader(program, shader);
        // Deleting right after attaching is allowed in GL: the shader object stays alive while the
        // program holds it and is freed with the program.
        GLES20.glDeleteShader(shader);
        checkGlError();
    }
    public static void beginTrace(String str) {
        // Trace exists from API 18, so older devices skip tracing. Each beginTrace must be paired
        // with endTrace on the same thread.
        if (ArrayUtils.sdkInt >= 18) {
            Trace.beginSection(str);
        }
    }
    public static void checkGlError() {
        // GL can hold several pending error flags, so this drains and logs each one until no error
        // remains. It never throws.
        while (true) {
            int glGetError = GLES20.glGetError();
            if (glGetError == 0) {
                return;
            }
            PlayerLog.error("GlUtil", "glError " + GLU.gluErrorString(glGetError));
        }
    }
    /**
     * min is checked first, so when min exceeds max, low values return min.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
    /**
     * Same order as clampFloat: clampInt(5, 10, 3) returns 10.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
    public static byte[] deflate(byte[] uncompressedData) throws IOException {
        // Level 1 favours speed over ratio. The output is zlib-wrapped, matching the default
        // Inflater used in inflateStream.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Closing the stream finishes the compressed data before toByteArray reads it. A Deflater
        // passed in from outside is not ended by the stream, hence the explicit end().
        try (DeflaterOutputStream dos = new DeflaterOutputStream(result, deflater)) {
            dos.write(uncompressedData);
        } finally {
            deflater.end();
        }
        return result.toByteArray();
    }
    public static CornerShape createCodec(int type) {
        CornerShape codec;
        // Only type 1 yields a CutCorner; 0, 2 and every other value yield a RoundedCorner.
        switch (type) {

            case 1:
                codec = new CutCorner();
                break;

            case 0:
            case 2:
                codec = new RoundedCorner();
                break;

            default:
                codec = new RoundedCorner();
                break;
        }
        return codec;
    }
    /**
     * Initialising with a null keyStore makes the factory use the platform default trust store.
     * Only the first manager is returned, and it must be an X509TrustManager or the cast throws.
     */
    public static final X509TrustManager getTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        TrustManager[] trustManagers = factory.getTrustManagers();
        if (trustManagers.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return (X509TrustManager) trustManagers[0];
    }
    /**
     * Both bounds are inclusive. An empty range is reported as NoSuchElementException instead of
     * IllegalArgumentException.
     */
    public static final long randomLongBetween(long from, long to) {
        LongProgression range = new LongProgression(from, to);
        AppSettings.Default defaultRandom = AppSettings.DEFAULT;
        try {
            return nextLongInRange(defaultRandom, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }
    public static final void deleteFileOrThrow(File file) throws IOException {
        // A file that does not exist counts as success; one that exists but cannot be fully
        // removed raises IOException.
        if (file.exists() && !FileTools.deleteRecursively(file)) {
            throw new IOException("Can't delete " + file);
        }
    }
    public static void endTrace() {
        if (ArrayUtils.sdkInt >= 18) {
            Trace.endSection();
        }
    }
    /**
     * Both log helpers share the tag "FastKV" and prefix the message with the state's name.
     */
    public static void logError(PlayerState playerState, String s) {
        Log.e("FastKV", playerState.name + " " + s);
    }
    /**
     * Returns the first node, starting from the first child, whose local name equals str. It
     * returns null when the element has no children or none match.
     */
    public static final Element findChildElement(String str, Element element) {
        Object child;
        Object found = null;
        Node firstChild = element.getFirstChild();
        if (firstChild != null) {
            ChildNodeIterator iterator = new ChildNodeIterator();
            iterator.node = firstChild;
            while (true) {
                if (!iterator.hasNext()) {
                    child = null;
                    break;
                }
                child = iterator.next();
                if (ObjectUtils.areEqual(((Element) child).getLocalName(), str)) {
                    break;
                }
            }
            if (child != null) {
                found = child;
            }
        }
        return (Element) found;
    }
    /**
     * versionName, versionCode and status are required, and getString and getLong throw
     * JSONException when they are absent. A status that names no SessionInfo.Status constant makes
     * valueOf throw IllegalArgumentException.
     */
    public static ArrayList parseCrashReports(String crashReportsEncodedInJson) throws JSONException {
        JSONArray jSONArray = new JSONArray(crashReportsEncodedInJson);
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            String string = jSONObject.getString("versionName");
            long versionCode = jSONObject.getLong("versionCode");
            String environment = jSONObject.optString("environment", "");
            if (environment.length() <= 0) {
                environment = null;
            }
            // An absent or empty sessionUuid is replaced by a fresh random UUID, so every parsed
            // report carries an id.
            String sessionUuid = jSONObject.optString("sessionUuid", "");
            if (sessionUuid.length() <= 0) {
                sessionUuid = null;
            }
            if (sessionUuid == null) {
                sessionUuid = UUID.randomUUID().toString();
            }
            String processName = jSONObject.optString("processName", "");
            if (processName.length() <= 0) {
                processName = null;
            }
            SessionInfo.Status status = SessionInfo.Status.valueOf(jSONObject.getString("status"));
            String maxSeverity = jSONObject.optString("maxSeverity", "");
            if (maxSeverity.length() <= 0) {
                maxSeverity = null;
            }
            Severity severity = null;
            if (maxSeverity != null) {
                // unrecognised values fall back to DEBUG
                severity = Severity.DEBUG;
                // Each case matches a hash code and then confirms with equals. A string that only
                // shares a hash falls through and keeps DEBUG.
                switch (maxSeverity.hashCode()) {
                    case -1986360616:
                        if (maxSeverity.equals("NOTICE")) severity = Severity.NOTICE;
                        break;

                    case 2251950:
                        if (maxSeverity.equals("INFO")) severity = Severity.INFO;
                        break;

                    case 64921139:
                        maxSeverity.equals("DEBUG");
                        break;

                    case 66247144:
                        if (maxSeverity.equals("ERROR")) severity = Severity.ERROR;
                        break;

                    case 66665700:
                        if (maxSeverity.equals("FATAL")) severity = Severity.FATAL;
                        break;

                    case 1842428796:
                        if (maxSeverity.equals("WARNING")) severity = Severity.WARNING;
                        break;
                }
            }
            // isInBackground defaults to false when absent.
            arrayList.add(new SessionInfo(versionCode, string, environment, sessionUuid, processName, status, severity, jSONObject.optBoolean("isInBackground")));
        }
        return arrayList;
    }
    public static final long daysToMillis(Number tagCloseAttemptsBeforeDeletion) {
        // Multiplies before the final cast, so fractional days survive until then: 1.5 gives
        // 129,600,000 ms. The cast truncates toward zero.
        double daysToDelete = tagCloseAttemptsBeforeDeletion.doubleValue() * 1000;
        return (long) (daysToDelete * 60 * 60 * 24);
    }
    public static final long hoursToMillis(Number hours) {
        // 0.5 hours gives 1,800,000 ms.
        double d = hours.doubleValue() * 1000;
        return (long) (d * 60 * 60);
    }
    public static RtpSource createRtpSource(int port) {
        String str = "rtp://0.0.0.0:";
        return new RtpSource(Uri.parse(String.format(Locale.US, str + "%d", port)));
    }
    public static final boolean isRedirectToDifferentHost(HttpResponse response, InetAddress remoteHost) {
        String location = response.getLocation();
        boolean sameHost = false;
        if (location != null) {
            int flags = HttpDefaults.flags;
            if (StringChecks.startsWith(location, "http://", true)) {
                try {
                    sameHost = ObjectUtils.areEqual(remoteHost, InetAddress.getByName(new URL(location).getHost()));
                } catch (IOException unused) {
                }
            }
        }
        return !sameHost;
    }
    public static final long minutesToMillis(Integer minutes) {
        // For example, 3 minutes gives 180,000 ms. A null argument throws NullPointerException.
        double value = minutes.doubleValue() * 1000 * 60;
        return (long) value;
    }
    public static void logInfo(PlayerState playerState, String s) {
        Log.i("FastKV", playerState.name + " " + s);
    }
    public static final boolean hasContent(HttpResponse response) {
        if (response.getContent() != null) {
            Arrays.copyOf(new Object[0], 0);
            return true;
        }
        return false;
    }
    /**
     * An existing directory passes. An existing non-directory, or a failed mkdirs (which also
     * creates missing parents), raises IOException; that exception escapes unchecked through
     * sneakyThrow, since the method declares none.
     */
    public static final void ensureDirectory(File file) {
        try {
            if (file.exists()) {
                if (!file.isDirectory()) {
                    throw new IOException(file + " is not a directory");
                }
            }
            else if (!file.mkdirs()) throw new IOException("Can't create " + file);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Same shifting scheme as nextLongInRange, but the range comes first here:
     * 0..Integer.MAX_VALUE draws from [-1, MAX) and adds 1.
     */
    public static final int nextIntInRange(IntProgression range, AppSettings random) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int start = range.first;
        int end = range.last;
        if (end < Integer.MAX_VALUE) {
            return random.nextInt(start, end + 1);
        } else if (start > Integer.MIN_VALUE) {
            return random.nextInt(start - 1, end) + 1;
        } else {
            return random.nextInt();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is rethrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), although the
        // method never returns.
        throw (T) thrown;
    }
}
