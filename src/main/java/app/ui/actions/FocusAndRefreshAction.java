/*
 * Runs one of five UI actions chosen by mode, reading target as a different type in each case, and
 * returns kotlin.Unit.INSTANCE. Mode 0 moves focus to a screen's vertical list. Mode 1 starts a
 * DispatchTask3 through NetworkUtils.runAsync, with a progress dialog for a playlist file
 * provider. Mode 2 refreshes an ActivityScreen, and mode 3 passes a ResultHandler for a VodNode to
 * the shared sorter's update. Every other mode invokes an ActionTask2, so a target that does not
 * match its mode throws ClassCastException.
 */
package app.ui.actions;

import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.ActionTask2;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchTask3;
import app.tasks2.ResultHandler;

public final class FocusAndRefreshAction implements ua.a_2 {
                                                    public final Object target;
                                                    public final int mode;

                                    public FocusAndRefreshAction(int mode, Object target) {
                                                    this.mode = mode;
                                                    this.target = target;
                                    }

                                    @Override
                                    public final Object b() {
                                                    switch (this.mode) {
                                                                    case 0:
                                                                                    ((PlainVodFragment.ScreenViews) this.target).verticalList.requestFocus();
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    case 1: {
                                                                                    PlaylistFileProvider playlistFileProvider = (PlaylistFileProvider) this.target;
                                                                                    // The dialog is built from the provider's activity
                                                                                    // before runAsync is called, so the task receives it
                                                                                    // already tied to that activity.
                                                                                    DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(playlistFileProvider.activity);
                                                                                    NetworkUtils.runAsync(new DispatchTask3(playlistFileProvider, 26, delayedProgressDialog));
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                                    case 2:
                                                                                    ((ActivityScreen) this.target).refresh();
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    case 3: {
                                                                                    VodNode node = (VodNode) this.target;
                                                                                    ResultHandler callback = new ResultHandler(9, node);
                                                                                    // The node reaches the shared sorter only inside the
                                                                                    // ResultHandler built with 9; it is not passed to
                                                                                    // update directly.
                                                                                    TaskScheduler.sorter.update(callback);
                                                                                    return kotlin.Unit.INSTANCE;
                                                                    }
                                                                    // Every mode above 3, and any negative mode, falls
                                                                    // through to here.
                                                                    default:
                                                                                    ((ActionTask2) this.target).invoke();
                                                                                    return kotlin.Unit.INSTANCE;
                                                    }
                                    }
}
