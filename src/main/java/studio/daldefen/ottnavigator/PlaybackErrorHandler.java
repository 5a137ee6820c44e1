/*
 * Runs on the main handler after PlayerListener.reportError and decides how to react to a playback
 * error. It sorts the error into a stream kind ("ts", "hls" or the unknown "?") and builds a
 * PlaybackStarter for that kind. It then either runs the starter at once or shows a message and
 * runs the starter two seconds later. A per-url counter in controller.urlProgress turns the second
 * failure on one url into a shown message. After running the starter at once, it may post a
 * DelayedSeek to a stored position.
 */
package studio.daldefen.ottnavigator;

import android.os.Handler;
import android.view.View;

import appnovatica.tv.R;

import app.serial.StringUtils;

import d5.t0_2;

import db.l_2;

import app.core.UiHelper;

import i6.i0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.channels.ChannelUtils;
import app.channels.Closeables;

import app.core2.NetworkUtils;

import app.folder.VodNode;

import app.units.UnitLabels;

public final class PlaybackErrorHandler implements Runnable {
    public final WeakReference<View> viewRef;
    public final Exception error;
    public final VodPlayController controller;

    public PlaybackErrorHandler(WeakReference<View> weakReference, Exception e, VodPlayController controller) {
        this.viewRef = weakReference;
        this.error = e;
        this.controller = controller;
    }

    @Override
    public final void run() {
        Exception error = this.error;
        VodPlayController controller = this.controller;
        try {
            WeakReference<View> reference = this.viewRef;
            // A null reference skips this check; a reference whose view was collected or is
            // detached drops the error without any further action.
            if (reference != null) {
                View view = reference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            int position = 0;
            String message;
            String kind;
            boolean unknown;
            // "ts" needs a t0_2 error with a non-null message that passes the "EXTM3U" check.
            // "hls" needs an i0_2 error whose message passes either hidden-string check (the first
            // with true, the second with false). Everything else is "?".
            if (!(error instanceof t0_2) || (message = error.getMessage()) == null || !l_2.c0(message, "EXTM3U", false)) {
                if (error instanceof i0_2) {
                    String formatMessage = error.getMessage();
                    if (formatMessage != null) {
                        String[] labels = UnitLabels.labels;
                        if (l_2.c0(formatMessage, Closeables.hiddenString(14057427959808L, labels), true)
                                || l_2.c0(formatMessage, Closeables.hiddenString(14104672600064L, labels), false)) {
                            kind = "hls";
                            unknown = false;
                        } else {
                            kind = "?";
                            unknown = true;
                        }
                    } else {
                        kind = "?";
                        unknown = true;
                    }
                } else {
                    kind = "?";
                    unknown = true;
                }
            } else {
                kind = "ts";
                unknown = false;
            }

            PlaybackStarter finishRunnable = new PlaybackStarter(controller, kind);

            // Unknown kinds always show the message and never touch urlProgress.
            boolean showError = unknown;
            if (!unknown) {
                app.lang.Pair progress = controller.urlProgress;
                String lastUrl = progress != null ? (String) progress.e : null;
                // Counting only advances while the stored url equals the current one; a new url
                // starts a fresh entry at 1.
                if (b4.b_2.e(lastUrl, controller.info.url)) {
                    String url = controller.info.url;
                    app.lang.Pair previous = controller.urlProgress;
                    // Trace for url U: the first failure stores (U, 1) and runs the starter
                    // without a message; the second makes (U, 2) and shows the message; the third
                    // makes (U, 3) and again runs without one.
                    Integer count = (previous != null ? ((Number) previous.j).intValue() : 0) + 1;
                    controller.urlProgress = new app.lang.Pair<>(url, count);
                    // the second failure on the same url is reported instead of retried
                    showError = count.intValue() == 2;
                } else {
                    controller.urlProgress = new app.lang.Pair<>(controller.info.url, 1);
                }
            }
            if (showError) {
                // The first line is the external-player hint. The error message follows, plus the
                // e field when the error is a y5.c_2 that has one, and a null message becomes an
                // empty string.
                ArrayList lines = ia.j_2.C(new String[]{BaseApplication.AppAccess.get()
                        .getString(R.string.error_this_video_requires_external_player)});
                if (error instanceof y5.c_2 && ((y5.c_2) error).e != null) {
                    String[] split = {StringUtils.nullToEmpty(error.getMessage()), String.valueOf(((y5.c_2) error).e)};

                    ia.n_2.I(lines, ia.i.l0(split));
                } else {
                    lines.add(StringUtils.nullToEmpty(error.getMessage()));
                }

                UiHelper.showMessage(controller.activity, ia.q_2.a0(lines, "\n", null, null, null, 62), null);
                // The starter still runs, two seconds after the message, through
                // DelayedPlaybackStart.
                long delay = 2 * 1000L;
                DelayedPlaybackStart start = new DelayedPlaybackStart(finishRunnable);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(start);
                    return;
                }
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(start, delay);
                return;
            }
            // No message here: the starter runs immediately on this thread.
            finishRunnable.b();
            VodNode vodItem = controller.info.vodItem;
            if (vodItem != null) {
                // Position stays 0 when nothing is stored, and any value up to 30 posts no seek.
                Integer timestamp = ChannelUtils.findStoredId(vodItem, null, 2);
                if (timestamp != null) {
                    position = timestamp;
                }
                if (position > 30) {
                    // Stamping lastSeekMillis lets PlayerListener treat state 4 arriving within
                    // ten seconds of this as a resume and call playNext without the dialog.
                    controller.lastSeekMillis = System.currentTimeMillis() + NetworkUtils.timeOffset;
                    long delay = -1L;
                    DelayedSeek seek = new DelayedSeek(controller, position);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(seek);
                        return;
                    }
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(seek, delay);
                }
            }
        } catch (Exception e2) {
            // A failure here is reported, and the original error is otherwise dropped.
            NetworkUtils.reportException(e2, null);
        }
    }
}
