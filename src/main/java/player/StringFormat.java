package player;

import analytics.Frame;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Insets;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.android.gms.internal.cast.y3_2;

import events.Dispatcher;

import extractor.Extractor;
import extractor.ExtractorFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import mp4.Mp4Extractor;

import org.videolan.libvlc.interfaces.IVLCVout;

import reporting.Events;

import source.Sink;
import source.Source;

import app.core2.CurrentActivityHolder;

public final class StringFormat implements IVLCVout.OnNewVideoLayoutListener, Events.Listener, Dispatcher.Receiver, ExtractorFactory {
    public final int id;

    public StringFormat(int i) {
        this.id = i;
    }

    /**
     * Constructor arguments other than the id are not stored. Two forms ignore their int and fix
     * the id at 8 or 6.
     */
    public StringFormat(Frame.Slot slot, Source source, Sink sink, int i) {
        this.id = i;
    }

    public StringFormat(Frame.Slot slot, boolean z, int i) {
        this.id = 8;
    }

    public StringFormat(Frame.Slot slot, String str, long j, long j2) {
        this.id = 6;
    }

    public StringFormat(Frame.Slot slot, Object obj, int i) {
        this.id = i;
    }

    @Override
    public void onReport(Events.Holder holder, Events event) {
        holder.release();
    }

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    }

    @Override
    public void invoke(Object obj) {
        // the listener callbacks of every variant are no-ops
    }

    @Override
    public Extractor[] createExtractors() {
        // A new extractor instance is returned on every call.
        return new Extractor[]{new Mp4Extractor()};
    }

    public static int bottomInset(Insets insets) {
        return insets.bottom;
    }

    public static void closeResource(Cursor cursor) {
        if (cursor instanceof AutoCloseable) {
            cursor.close();
        } else if (cursor instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) cursor;
            // The common pool is never shut down.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            // Waits in a loop until terminated. The first interrupt escalates to
                            // shutdownNow, and waiting then continues.
                            terminated = service.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        // The interrupt status is restored after waiting so callers can still see
                        // it.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (cursor instanceof TypedArray) {
            ((TypedArray) cursor).recycle();
        } else if (cursor instanceof MediaMetadataRetriever) {
            // release() declares IOException on newer platforms; it is passed on unchecked.
            try {
            ((MediaMetadataRetriever) cursor).release();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        } else if ((Object) cursor instanceof MediaDrm) {
            ((MediaDrm) (Object) cursor).release();
        } else {
            // Any other type is rejected.
            throw new IllegalArgumentException();
        }
    }

    public static int flatIndex(int rowIndex, int numColumns, int columnIndex) {
        return columnIndex + (y3_2.f(rowIndex) * numColumns);
    }

    public static String resourceString(int resId, String suffix) {
        return CurrentActivityHolder.appContext.getString(resId).concat(suffix);
    }

    // Text followed by a number, as used for zero-padding date parts ("0" + 7 gives "07").
    public static String append(String prefix, int value) {
        return prefix + value;
    }

    /** append under the name that the file caches build their file names with ("plml" + 3). */
    public static String concatInt(String prefix, int value) {
        return append(prefix, value);
    }

    public static String joinIntAndString(int p1, String p2) {
        return p1 + p2;
    }

    public static String joinIntAndStrings(int p1, String p2, String p3) {
        return p1 + p2 + p3;
    }

    /** The number, then the separator, then the text: (5, ". ", "News") gives "5. News". */
    public static String prefixNumber(int number, String separator, String text) {
        return joinIntAndStrings(number, separator, text);
    }

    public static String joinMixed(int p1, String p2, int p3, String p4, String p5) {
        // Arguments are not joined in order, e.g. (1, "a", 2, "b", "c") gives "a1b2c".
        return p2 + p1 + p4 + p3 + p5;
    }

    /**
     * joinMixed under the name that the duration labels use.
     */
    public static String concat(int p1, String p2, int p3, String p4, String p5) {
        return joinMixed(p1, p2, p3, p4, p5);
    }

    /**
     * resourceString under the name that the time-shift menus use.
     */
    /**
     * resourceString under the name that menu labels use.
     */
    public static String resourceStringWithSuffix(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    public static String stringWithSuffix(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    /** resourceString under the names that the settings rows call. */
    public static String concatResource(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    public static String resourceWithSuffix(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    /**
     * joinIntAndString under the name that the hour lists use.
     */
    // joinIntAndString under the name that the search counts use ("100+").
    public static String withSuffix(int p1, String p2) {
        return joinIntAndString(p1, p2);
    }

    public static String intWithSuffix(int p1, String p2) {
        return joinIntAndString(p1, p2);
    }

    // joinIntAndString under the name that the memory report uses ("512Mb").
    public static String withUnit(int p1, String p2) {
        return joinIntAndString(p1, p2);
    }

    /**
     * joinMixed under the name that the range checks use.
     */
    public static String concatTwoInts(int p1, String p2, int p3, String p4, String p5) {
        return joinMixed(p1, p2, p3, p4, p5);
    }

    public static String concat(CharSequence p1, String p2, String p3) {
        return concat(p1 != null ? p1.toString() : null, p2, p3);
    }

    /**
     * joinStrings under the name that the guide's date label uses.
     */
    public static String concat(String p1, String p2, String p3) {
        return joinStrings(p1, p2, p3);
    }

    /**
     * joinIntAndString under the name that the provider menu uses.
     */
    public static String concat(int p1, String p2) {
        return joinIntAndString(p1, p2);
    }

    /** joinIntAndStrings under the name that the hour lists use ("3 hours"). */
    public static String concat(int p1, String p2, String p3) {
        return joinIntAndStrings(p1, p2, p3);
    }

    /** resourceString under the name that the track menus use. */
    public static String getStringWithSuffix(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    /**
     * An empty text as null.
     */
    public static String emptyToNull(String s) {
        return app.serial.StringUtils.emptyToNull(s);
    }

    /**
     * joinIntAndString under the name that percentages and file names use.
     */
    public static String appendSuffix(int p1, String p2) {
        return joinIntAndString(p1, p2);
    }

    /**
     * A numbered file name, e.g. (12, ".jpg") gives "12.jpg", as the seek previews name them.
     */
    public static String formatIndexName(int index, String suffix) {
        return joinIntAndString(index, suffix);
    }

    /** An episode number and its suffix, e.g. (3, ".") gives "3.", as the episode cards show it. */
    public static String formatNumber(int number, String suffix) {
        return joinIntAndString(number, suffix);
    }

    /**
     * resourceString under the name that the settings labels use.
     */
    public static String format(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    /**
     * joinStringAndInt under the name that cache keys and thread names use.
     */
    public static String format(String p1, int p2) {
        return joinStringAndInt(p1, p2);
    }

    /**
     * joinIntAndStrings under the name that numbered labels use.
     */
    public static String format(int p1, String p2, String p3) {
        return joinIntAndStrings(p1, p2, p3);
    }

    /**
     * joinStrings under the name that folder labels use.
     */
    public static String format(String p1, String p2, String p3) {
        return joinStrings(p1, p2, p3);
    }

    /**
     * joinStrings under the name that group and channel labels use.
     */
    public static String join(String p1, String p2, String p3) {
        return joinStrings(p1, p2, p3);
    }

    public static String join(int p1, String p2, String p3) {
        return joinIntAndStrings(p1, p2, p3);
    }

    public static String joinWith(String p1, String p2, String p3) {
        return joinStrings(p1, p2, p3);
    }

    /** joinStringAndInt under the name that the duration line uses. */
    public static String concatNumber(String p1, int p2) {
        return joinStringAndInt(p1, p2);
    }

    /** joinIntAndStrings under the name that the season line uses ("2 Season"). */
    public static String concatNumber(int p1, String p2, String p3) {
        return joinIntAndStrings(p1, p2, p3);
    }

    public static String joinStringAndInt(String p1, int p2) {
        return p1 + p2;
    }

    /**
     * joinStringAndInt under the name that thread names use.
     */
    public static String concat(String p1, int p2) {
        return joinStringAndInt(p1, p2);
    }

    public static String joinStrings(String p1, String p2, String p3) {
        return p1 + p2 + p3;
    }

    // appendAll under the name that the session backup calls.
    public static String appendToString(StringBuilder builder, String p1, String p2) {
        return appendAll(builder, p1, p2);
    }

    public static String appendAll(StringBuilder builder, String p1, String p2) {
        builder.append(p1);
        builder.append(p2);
        return builder.toString();
    }

    /**
     * Maps the names in order to 1 through 10. A null name and an unknown name both throw, with
     * different exception types.
     */
    public static int reportTypeFromName(String name) {
        StringBuilder sb;
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("CRASH")) {
            return 1;
        } else if (name.equals("NON_FATAL")) {
            return 2;
        } else if (name.equals("FATAL")) {
            return 3;
        } else if (name.equals("ERROR")) {
            return 4;
        } else if (name.equals("WARNING")) {
            return 5;
        } else if (name.equals("NOTICE")) {
            return 6;
        } else if (name.equals("INFO")) {
            return 7;
        } else if (name.equals("DEBUG")) {
            return 8;
        } else if (name.equals("MINIDUMP")) {
            return 9;
        } else if (name.equals("ANR")) {
            return 10;
        } else {
            sb = new StringBuilder();
            sb.append("No enum constant ru.ok.tracer.crash.report.ReportType.");
            sb.append(name);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /** The three parts joined in order: a base url, a value and the query that follows it. */
    public static String withQuery(String base, String value, String query) {
        return base + value + query;
    }


    /** resourceString, joinIntAndStrings and append under the names that the channel manager and EPG provider menus use. */
    public static String formatRes(int resId, String suffix) {
        return resourceString(resId, suffix);
    }

    public static String appendNumber(String prefix, int value) {
        return append(prefix, value);
    }

    /** joinStrings under the name that the shared-link rewriting uses. */
    public static String build(String p1, String p2, String p3) {
        return joinStrings(p1, p2, p3);
    }
}
