/*
 * Function0 that runs one of four UI actions, chosen by type, on data. Data must be the matching
 * object: a PlaylistFileProvider for 0, a ProvidersDialog for 1, a GuideController for 2, and a
 * VodFragment for anything else. A mismatched pair fails with ClassCastException. Every branch
 * returns Unit.
 */
package app.ui.actions;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.internal.play_billing.z5_2;

import appnovatica.tv.R;

import actions.DeferredAction;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.model2.Channel;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.MultiTask2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;

public final class TaskRunner implements Function0 {
    public final int type;
    public final Object data;

    public TaskRunner(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                PlaylistFileProvider provider = (PlaylistFileProvider) data;
                Activity owner = provider.activity;
                // Below API 29, reading a playlist file needs READ_EXTERNAL_STORAGE. Without it,
                // the branch shows an error, requests the permission with request code 1001 and
                // stops, so the user must start the action again.
                if (Build.VERSION.SDK_INT < 29) {
                    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (owner.checkSelfPermission(perms[0]) != 0) {
                        boolean displayApiBroken = UiHelper.displayApiBroken;
                        BaseApplication app = BaseApplication.instance;
                        z5_2.m(R.string.error_require_file_permission_grant_and_try_again, owner, null);
                        owner.requestPermissions(perms, 1001);
                        return Unit.INSTANCE;
                    }
                }
                // The progress dialog and provider go to a MultiTask2 that
                // NetworkUtils.scheduleDefault runs.
                DelayedProgressDialog delay2 = new DelayedProgressDialog(owner);
                NetworkUtils.scheduleDefault(new MultiTask2(delay2, 23, provider));
                return Unit.INSTANCE;
            }
            case 1: {
                ((ProvidersDialog) data).refreshAdapter();
                return Unit.INSTANCE;
            }
            case 2: {
                GuideController activity = (GuideController) data;
                // The guide's current sourceList may be null and is handed to DeferredAction as it
                // is, together with a new progress dialog.
                Channel gridData = activity.sourceList;
                if (gridData == null) {
                    gridData = null;
                }
                DelayedProgressDialog delayedTask2 = new DelayedProgressDialog(activity.activity);
                NetworkUtils.scheduleDefault(new DeferredAction(gridData, delayedTask2, activity, false));
                return Unit.INSTANCE;
            }
            default: {
                VodFragment vodFragment = (VodFragment) data;
                // currentGroup may be null, and openGroupOrDefault receives it as it is.
                VodNode currentNode = vodFragment.currentGroup;
                VodFragment.openGroupOrDefault(vodFragment, currentNode != null ? currentNode : null, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
