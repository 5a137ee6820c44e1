// Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback: a callback that
// follows an activity's lifecycle.
package com.google.android.gms.common.api.internal;

public abstract class LifecycleCallback {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
