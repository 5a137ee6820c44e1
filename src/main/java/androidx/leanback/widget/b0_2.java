/*
 * Runs one of four deferred jobs chosen by the kind code e on the target j. Kind 0 simulates a tap
 * on a SearchBar's e view, kind 1 finishes a billing task with a fixed result, and any kind above
 * 2 calls update on a ConnectionContext. Kind 2 decides whether a ConstraintTrackingWorker may
 * start the worker it delegates to, in this order: read the delegate class name, create the
 * delegate, load its TaskSpec, check constraints for that one spec, then start the delegate and
 * hook its PendingResult. Each failed step posts a value to worker.q.j and stops.
 */
package androidx.leanback.widget;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import billing.BillingConnection;
import billing.BillingTask;

import callbacks.CallbackRunnable;

import api.call.ConnectionContext;

import constraints.ConstraintChecker;

import futures.PendingResult;

import logging.Logger;

import runtime.WorkRuntime;

import storage.TaskSpec;
import storage.TaskSpecDaoImpl;

import java.util.Collections;

public final class b0_2 implements Runnable {
    public final int e;
    public final Object j;
    public b0_2(int kind, Object target) {
        this.e = kind;
        this.j = target;
    }
    @Override
    public final void run() {
        switch (this.e) {
            case 0: {
                SearchBar bar = (SearchBar) this.j;
                // Focus is requested first, then action 0 (down) and action 1 (up) are sent at the
                // view's width and height, its bottom-right corner, so the view receives a whole
                // tap.
                bar.e.requestFocusFromTouch();
                bar.e.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0,
                                bar.e.getWidth(),
                                bar.e.getHeight(), 0));
                bar.e.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                1,
                                bar.e.getWidth(),
                                bar.e.getHeight(), 0));
                return;
            }
            case 1: {
                BillingTask listener = (BillingTask) this.j;
                BillingConnection bc = listener.connection;
                bc.setState(0);
                // The connection state is set to 0 first, and the same result object is then
                // logged and handed to the task.
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                bc.logEvent(24, 6, result);
                listener.complete(result);
                return;
            }
            case 2: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.j;
                String className = worker.j.b.c(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // TextUtils.isEmpty covers both a null and an empty class name.
                if (TextUtils.isEmpty(className)) {
                    Logger.get().error(ConstraintTrackingWorker.s,
                            "No worker to delegate to.");
                    worker.q.j(new ListenableWorker.a_2.a_3());
                    return;
                }
                worker.r = worker.j.d.a(
                        worker.e, className, worker.n);
                // A delegate that can't be created ends the run with the same a_3 value as a
                // missing class name.
                if (worker.r == null) {
                    Logger.get().debug();
                    worker.q.j(new ListenableWorker.a_2.a_3());
                    return;
                }
                TaskSpecDaoImpl dao = (TaskSpecDaoImpl) WorkRuntime
                        .from(worker.e).database.specDao();
                TaskSpec spec = dao.findById(
                        worker.j.a.toString());
                // A spec row missing for this worker's id also ends with a_3, before any
                // constraint check.
                if (spec == null) {
                    worker.q.j(new ListenableWorker.a_2.a_3());
                    return;
                }
                ConstraintChecker constraints = new ConstraintChecker(
                        worker.e,
                        WorkRuntime.from(worker.e).executor,
                        worker);
                // The checker is given only this worker's spec, so areMet with the same id judges
                // just that row.
                constraints.replace(Collections.singletonList(spec));
                if (!constraints.areMet(
                        worker.j.a.toString())) {
                    Logger.get().debug();
                    // Unmet constraints post b_2 instead of a_3.
                    worker.q.j(new ListenableWorker.a_2.b_2());
                    return;
                }
                Logger.get().debug();
                try {
                    PendingResult future =
                            worker.r.c();
                    CallbackRunnable cb = new CallbackRunnable(
                            worker, future, 4, false);
                    // The CallbackRunnable runs on worker.j.c once the delegate's result
                    // completes.
                    future.addListener(cb, worker.j.c);
                } catch (Throwable t) {
                    Logger.get().debug(t);
                    // Any Throwable from starting the delegate lands here; under the lock o, flag
                    // p picks b_2 over a_3, and returning inside the block still releases the
                    // lock.
                    Object lock = worker.o;
                    synchronized (lock) {
                        if (worker.p) {
                            Logger.get().debug();
                            worker.q.j(
                                    new ListenableWorker.a_2.b_2());
                        } else {
                            worker.q.j(new ListenableWorker.a_2.a_3());
                        }
                        return;
                    }
                }
                return;
            }
            default: {
                ConnectionContext ctx = (ConnectionContext) this.j;
                ctx.update();
                return;
            }
        }
    }
}
