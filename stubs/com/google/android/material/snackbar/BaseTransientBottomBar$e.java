// Stand-in for the manager callback of com.google.android.material.snackbar.BaseTransientBottomBar:
// shows (b) or dismisses (a) its snackbar when the manager says so.
package com.google.android.material.snackbar;

public class BaseTransientBottomBar$e implements g_2.b_2 {
    public final Snackbar snackbar;

    public BaseTransientBottomBar$e(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void b() {
        this.snackbar.showView();
        g_2.b().f(g_2.b().c);
    }

    @Override
    public void a(int event) {
        this.snackbar.hideView();
        g_2.b().onDismissed(this);
    }
}
