// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior: its state and the
// settling tracker that the app's merged runnable drives.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int state = 5;
    public ViewDragHelper viewDragHelper;

    /** ViewDragHelper: f() is continueSettling, false when nothing moves. */
    public static class ViewDragHelper {
        public final boolean f() {
            return false;
        }
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    public class StateSettlingTracker {
        public final SideSheetBehavior this$0 = SideSheetBehavior.this;
        public boolean isContinueSettlingRunnablePosted;
        public int targetState;

        public void continueSettlingToState(int state) {
            this.targetState = state;
            setStateInternal(state);
        }
    }
}
