/*
 * Packs a deferred action into one Runnable: opcode picks one of twelve numbered branches or the
 * default, and target is cast to whatever that branch needs, so a mismatched pair fails with
 * ClassCastException at run time. Branches cover saving player state, back handling that tolerates
 * two known errors, writing tracer tags to a cache file, running a wrapped Runnable with logging,
 * releasing a pool handle, refreshes and cache eviction, a delayed VOD seek and a font load that
 * reports to a callback.
 */
package app.serial;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Trace;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.BaseActivity;
import app.channels.Closeables;
import app.collections.ListUtils;
import app.compat.Sdk;
import app.core2.NetworkUtils;
import app.epg2.EpgStore;
import app.fonts.FontResult;
import app.graphics.FontFiles;
import app.graphics.TypefaceBuilder;
import app.graphics.TypefaceFactory;
import app.io.FilePaths;
import app.util.ObjectUtils;
import app.list.ListController;
import app.media.MediaUtil;
import app.model2.ProgramInfo;
import app.model2.ProgramUtils;
import app.player.PlaybackEngine;
import app.pool.ReleaseListener;
import app.pool.ResourcePool;
import app.process.ProcessName;
import app.source.SourceHolder;
import app.time.ServerClock;
import app.trace.TraceSection;
import app.tracer.TracerTags;
import app.util2.MiscUtils;
import studio.daldefen.ottnavigator.VodPlayController;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.List;

public final class DeferredTask implements Runnable {

    public final int opcode;
    /**
     * Receiver of the selected action; its required type depends entirely on opcode.
     */
    public final Object target;

    public DeferredTask(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                PlayerState state = (PlayerState) target;
                // getClass() is only a null check: a null state throws NullPointerException here
                // before PreferenceUtils.save runs.
                state.getClass();
                PreferenceUtils.save(state);
                return;
            case 1:
                try {
                    BaseActivity.handleBackPressed((BaseActivity) target);
                } catch (IllegalStateException e) {
                    // Only an exception whose message matches exactly is swallowed and any other
                    // is rethrown; the NullPointerException branch below follows the same rule.
                    if (!ObjectUtils.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!ObjectUtils.areEqual(
                            e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    )) {
                        throw e;
                    }
                }
                return;
            case 2:
                ((com.google.android.material.timepicker.e_2) target).h();
                return;
            case 3:
                ((TracerTags) target).setState(TracerTags.State.LOADED);
                try {
                    Context context = ((TracerTags) target).context;
                    String dirName;
                    // The process whose name equals the package name writes under "tracer"; a
                    // process such as "app:sync" gets "tracer-app-sync", passed through
                    // Uri.encode.
                    if ((dirName = ProcessName.getProcessName()).equals(context.getPackageName())) {
                        dirName = "tracer";
                    } else {
                        dirName = "tracer-" + Uri.encode(dirName.replace(':', '-'));
                    }
                    File file;
                    StringUtils.ensureDirectory(file = new File(context.getCacheDir(), dirName));
                    file = FilePaths.resolve(file, "tags");
                    List tags;
                    // The tags are copied while their lock is held, so the file write works on a
                    // snapshot outside the lock.
                    synchronized (((TracerTags) target).tags) {
                        tags = ListUtils.toList(((TracerTags) target).tags);
                    }
                    MiscUtils.writeLinesToFile(file, tags);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 4:
                Runnable runnable = (Runnable) target;
                // Exceptions are logged under tag "Util" and not rethrown; Errors are not caught
                // by this clause and still propagate.
                try {
                    runnable.run();
                } catch (Exception ex) {
                    MediaUtil.logError("Util", "postOrRun: " + ex.getMessage(), ex);
                }
                return;
            case 5:
                ResourcePool.Handle handle = (ResourcePool.Handle) target;
                // The released flag makes a repeated run a no-op; the listener hears the key
                // first, then the handle leaves its owner's handles.
                if (!handle.released) {
                    ReleaseListener listener = handle.listener;
                    if (listener != null) {
                        listener.onReleased(handle.key);
                    }

                    handle.outer.handles.remove(handle);
                    handle.released = true;
                }
                return;
            case 6:
                ((SourceHolder) target).release();
                return;
            case 7:
                ((ListController) target).refresh(true);
                return;
            case 8:
                ((TextInputLayout) target).m.requestLayout();
                return;
            case 9:
                ((EpgStore) target).cache.evictAll();
                return;
            case 10:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) target);
                return;
            case 11:
                VodPlayController player = ((VodPlayController) target);
                ProgramInfo info = player.quickSettings;
                if (info != null) {
                    // The seek fires only once the info is more than one second old by the
                    // offset-corrected clock: requested at 5000 ms gives a deadline of 6000, so a
                    // corrected now of 6200 seeks while 5900 does nothing.
                    long deadline = info.requestedAt + 1000L;
                    ServerClock clock = NetworkUtils.serverClock;
                    if (deadline < System.currentTimeMillis() + NetworkUtils.timeOffset) {
                        PlaybackEngine exoPlayer = player.player;
                        if (exoPlayer != null) {
                            long pos = player.playbackPosition();
                            // Target is the current playback position plus the offset ProgramUtils
                            // derives from the info.
                            exoPlayer.seekTo(ProgramUtils.seekOffset(info) + pos);
                        }
                        // Clearing quickSettings makes later runs of this branch do nothing while
                        // it stays null; this happens even when no player was there to seek.
                        player.quickSettings = null;
                        player.isSeeking = false;
                        player.showControls(true);
                    }
                }
                return;
            default: {
                androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2) target;
                // When the field checked under this lock is already null the task ends without
                // fetching; the callback reads below take the same lock.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontResult font = loader.c();
                    int status = font.status;
                    if (status == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any status other than 0, including 2, becomes a RuntimeException that the
                    // outer catch turns into a failure report.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    androidx.emoji2.text.h_2 repo;
                    try {
                        int version = Sdk.version;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.g_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        FontResult[] fonts = new FontResult[]{font};
                        TypefaceBuilder builder = TypefaceFactory.impl;
                        TraceSection.begin("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            // endSection runs on both the normal and the rethrow path, so the
                            // section opened just above closes either way; the same pattern
                            // repeats for the other sections here.
                            typeface = TypefaceFactory.impl.create(context, fonts, 0);
                        } catch (Throwable e) {
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                        MappedByteBuffer buffer = FontFiles.map(loader.a, font.uri);
                        // A missing mapped file or typeface counts as a failure and reaches the
                        // callback through the outer catch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.h_2(typeface, Closeables.read(buffer));
                        } catch (Throwable e) {
                            int sdkVersion = Sdk.version;
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        int version = Sdk.version;
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    synchronized (loader.d) {
                        // On success the callback, if still set, gets the built object under the
                        // lock; loader.b() runs after either outcome.
                        androidx.emoji2.text.d_2.i callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    loader.b();
                    return;
                } catch (Throwable e) {
                    failure = e;
                }
                // Any Throwable from fetching or building lands here, and the callback, if still
                // set, receives it instead of a result.
                synchronized (loader.d) {
                    androidx.emoji2.text.d_2.i callback = loader.h;
                    if (callback != null) {
                        callback.a(failure);
                    }
                }
                loader.b();
                return;
            }
        }
    }

}
