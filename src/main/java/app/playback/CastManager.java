/*
 * Static entry point for casting; its methods share the castSession and castInitialized fields.
 * initCast must have run and set castInitialized before the other methods act, and every method
 * also checks castFeatureEnabled and the castEnabled setting. updateCastButton shows or hides a
 * CastProxy based on the cast context's current state. castChannel and castItem need a session
 * with a non-null n field and an active trial; they then schedule a task on TaskScheduler and
 * return true.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import appnovatica.tv.R;

import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.folder.VodNode;
import app.settings.Settings2;
import app.tasks2.ActionTask4;
import app.tasks2.DispatchTask3;

import com.google.android.gms.internal.play_billing.z5_2;

import java.lang.ref.WeakReference;

import player.CastStateCallback;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.CastProxy;

public final class CastManager {

    /**
     * Set inside the posted init task just before the session is built, so a true value does not
     * guarantee that castSession is non-null.
     */
    public static boolean castInitialized;
    public static j5.g_2 castSession;
    public static WeakReference<PlaybackState> castDeviceRef;
    public static WeakReference castListenerRef;
    public static boolean castFeatureEnabled = true;

    public static final void initCast(final Context context) {
        // Returns early once initialized, so repeated calls post no second init task; phones skip
        // initialization entirely.
        if (!castFeatureEnabled || !Settings2.castEnabled.get(true) || castInitialized) {
            return;
        } else {
            if (DeviceInfo.isPhone()) {
                return;
            }

            // The delay is -1, so the check below always takes the immediate post branch.
            long delayMs = Integer.valueOf(-1).longValue();

            Runnable initTask = new Runnable() {
                @Override
                public final void run() {
                    m7.b_2 castContext;
                    try {
                        // If the cast context cannot be obtained, the task returns without setting
                        // castInitialized, so a later initCast call can try again.
                        castContext = m7.b_2.b(context);
                    } catch (Exception e) {
                        return;
                    }

                    try {
                        // The flag is raised before the constructor runs. If construction throws,
                        // castSession keeps its previous value, and castChannel and castItem stop
                        // at their null-session check.
                        castInitialized = true;
                        j5.g_2 session = new j5.g_2(castContext);
                        session.j = new CastSessionListener();
                        castSession = session;
                    } catch (Exception ex) {
                        NetworkUtils.reportException(ex, null);
                    }

                }
            };
            if (delayMs <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(initTask);
                return;
            }
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(initTask, delayMs);

        }
    }

    public static final void updateCastButton(final Activity activity, CastProxy castProxy) {
        Object button;
        if (castProxy == null) {
            button = null;
        } else {
            button = castProxy.getButton();
        }
        // The button is wired only when the proxy has a button and casting is initialized and
        // enabled; otherwise a non-null proxy is hidden with visibility 8 (View.GONE).
        if (button != null && castInitialized && castFeatureEnabled && Settings2.castEnabled.get(true)) {
            try {
                m7.b_2 b = m7.b_2.b(activity);

                // A CastStateCallback holding the proxy is passed to b.a before the current state
                // is read.
                CastStateCallback callback = new CastStateCallback(5, castProxy);
                b.a(callback);

                w7.l_2.b();

                m7.h_2 sessionManager = b.c;

                int castState;
                try {
                    // A RemoteException is treated as state 1, the value that hides the proxy; any
                    // other state makes it visible (0).
                    castState = sessionManager.a.d();
                } catch (RemoteException remoteError) {
                    m7.h_2.c.b("Unable to call %s on %s.", new Object[]{"addCastStateListener", m7.v_2.class.getSimpleName()});
                    castState = 1;
                }

                if (castState == 1) {
                    castProxy.setVisibility(8);
                } else {
                    castProxy.setVisibility(0);
                }

                m7.a_2.a(activity, castProxy.getButton());

            } catch (Exception error) {
                NetworkUtils.reportException(error, null);
            }
        } else {
            if (castProxy != null) {
                castProxy.setVisibility(8);
            }
        }
    }

    public static final boolean castChannel(VodNode node, String url,
                                            boolean showError) {
        // Uses the same three gates as castItem; each failing gate returns false with no
        // user-visible message.
        if (!castInitialized ||
                !castFeatureEnabled ||
                !Settings2.castEnabled.get(true)) {
            return false;
        }

        j5.g_2 session = castSession;
        if (session == null) {
            return false;
        }

        if (session.n == null) {
            return false;
        }
        BaseApplication app = BaseApplication.AppAccess.get();
        boolean trialActive = app.isTrialActive();
        // With an active trial, an ActionTask4 carrying url, node and session is scheduled; true
        // only means the task was queued.
        if (trialActive) {
            TaskScheduler scheduler = TaskScheduler.instance;
            ActionTask4 task = new ActionTask4(url, node, session, 10);
            TaskScheduler.scheduleDefault(scheduler, task);
            return true;
        } else {
            // The premium notice is shown only when showError is false; with showError true the
            // method returns false silently.
            if (!showError) {
                z5_2.m(R.string.feature_requires_premium, null, null);
                return false;
            }

            return false;
        }
    }

    public static final boolean castItem(final PlaybackState state, boolean showError) {
        // 1. Guard clauses
        if (!castInitialized) {
            return false;
        }
        if (!castFeatureEnabled) {
            return false;
        }
        if (!Settings2.castEnabled.get(true)) {
            return false;
        }
        j5.g_2 session = castSession;
        if (session == null) {
            return false;
        }
        if (session.n == null) {
            return false;
        }

        // 2. Get AppAccess.getInstance()
        BaseApplication device = BaseApplication.AppAccess.get();

        // 3. If device trial is active, enqueue a task and return true
        if (device.isTrialActive()) {
            // 3.a. Schedule a DispatchTask3 with the state, 19 and the session
            TaskScheduler scheduler = TaskScheduler.instance;
            DispatchTask3 dispatch = new DispatchTask3(state, 19, session);
            TaskScheduler.scheduleDefault(scheduler, dispatch);

            // 3.b. Return true
            return true;
        }

        // 4. Without an active trial, show the premium notice unless showError is set
        if (!showError) {
            z5_2.m(R.string.feature_requires_premium, null, null);
        }

        return false;
    }
}
