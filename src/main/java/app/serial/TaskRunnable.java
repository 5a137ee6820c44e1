/*
 * Runs one of several actions on a stored target object, choosing the action by an integer kind
 * and casting the target to the type that action expects. Work here includes restoring and filling
 * in player state under its lock, delivering a pending message to its handler, resuming a loading
 * period, settling a side sheet, running a function with error reporting, collapsing a toolbar's
 * expanded item, and handing work to an executor. Callers must pair each kind with a target of the
 * matching type.
 */
package app.serial;

import app.tasks.DispatchingListener;

import androidx.appcompat.widget.Toolbar;

import app.tasks2.TextStatusDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import d5.ChannelSettings;
import d5.PendingMessage;

import i6.LoadingPeriod;

import app.core2.NetworkUtils;

import kotlin.jvm.functions.Function0;

/**
 * A kind whose target has another type makes run() throw ClassCastException at the cast.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The settings argument is not stored; this constructor always builds kind 2, so run()
     * delivers the given message.
     */
    public TaskRunnable(ChannelSettings settings, PendingMessage target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PlayerState playerState = (PlayerState)target;
                // The whole setup holds lock, so a thread that waits on lock for ready resumes only
                // once the restore has run and the buffer and mode are filled in.
                synchronized(playerState.lock) {
                synchronized(playerState.lock) {
                playerState.ready = true;
                playerState.lock.notify();
                }
                System.nanoTime();
                // Restore runs only when the state is not yet restored and nothing is pending;
                // with pendingCount 3 it is skipped, and only the defaults below are applied.
                if(!StateStore.isRestored(playerState)) {
                if(playerState.pendingCount==0) {
                StateStore.restore(playerState);
                }
                }
                // The null and zero checks give later code a non-null buffer and a nonzero mode,
                // while an existing mode such as 4 is kept as it is.
                if(playerState.buffer==null) {
                playerState.buffer = new ByteBuffer2(PlayerState.BUFFER_SIZE);
                }
                if(playerState.mode==0) {
                playerState.mode = 12;
                }
                // prepareRewrite runs before the fixed text is written into the state.
                if(playerState.needsRewrite) {
                StateStore.prepareRewrite(playerState);
                StringUtils.write(playerState, "rewrite data");
                }
                }
                break;
            case 1:
                ((TextStatusDialog)target).refreshText();
                break;
            case 2:
                PendingMessage message = (PendingMessage) target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // The finally block marks the message processed whether or not
                        // handleMessage throws.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                } catch (d5.PlayerException e) {
                    g7.Logger.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            case 3:
                ((i5.ResultCallback)target).onResult(null);
                break;
            case 4:
                LoadingPeriod period = (LoadingPeriod) target;
                // A period already released gets no further continue-loading callback.
                if (!period.released) {
                    period.callback.onContinueLoading(period);
                }
                break;
            case 5:
                SideSheetBehavior.StateSettlingTracker callback = (SideSheetBehavior.StateSettlingTracker) target;
                // The posted flag is cleared first, so continueSettlingToState can post again;
                // otherwise a state of 2 is set straight to targetState.
                callback.isContinueSettlingRunnablePosted = false;
                if (callback.this$0.viewDragHelper != null && callback.this$0.viewDragHelper.f()) {
                    callback.continueSettlingToState(callback.targetState);
                } else if (callback.this$0.state == 2) {
                    callback.this$0.setStateInternal(callback.targetState);
                }
                break;
            case 6:
                Function0 task = (Function0) target;
                try {
                    // lets the InterruptedException handler compile although perform() does not declare it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Exceptions from invoke are passed to reportException and not rethrown, while
                    // an InterruptedException is dropped without a report.
                    task.invoke();
                } catch (InterruptedException ignored) {
                } catch (Exception ex) {
                    NetworkUtils.reportException(ex, null);
                }
                break;
            case 7:
                Toolbar toolbar = (Toolbar) target;
                // With no presenter or no expanded item there is nothing to collapse.
                androidx.appcompat.view.menu.MenuItemImpl menu = toolbar.mExpandedMenuPresenter == null ? null : toolbar.mExpandedMenuPresenter.mCurrentExpandedItem;
                if (menu != null) {
                    menu.collapseActionView();
                }
                break;
            case 8:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2)target);
                break;
            case 9:
                MaterialButton.a((MaterialButton) target);
                break;
            default:
                ((y3.PendingWork)target).executor.execute(new DispatchingListener(9, (y3.PendingWork) target)::c);
                break;
        }
    }
}
