package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.playback.EventLog;

import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Fragment base that logs pause and resume under its log tag.
 */
public abstract class BaseFragment extends d1.k_2 {
    @Override
    public void onPause() {
        this.called = true;
        EventLog.logValue("pause_frg", getLogTag());
    }

    @Override
    public void onResume() {
        // Focus is taken on resume only when shouldRequestFocus allows it and a root view exists.
        this.called = true;
        if (shouldRequestFocus()) {
            View view = this.rootView;
            if (view != null) {
                view.requestFocus();
            }
        }
        EventLog.logValue("resume_frg", getLogTag());
    }

    public abstract String getLogTag();

    /** The host activity, or null while the fragment is not attached. */
    public final d1.q_2 getActivity() {
        return g();
    }

    /** The inflater of the host activity, for the item presenters of a screen. */
    public final android.view.LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /**
     * The main fragment opts out of taking focus on resume.
     */
    public boolean shouldRequestFocus() {
        return !(this instanceof MainActivity2);
    }

    /**
     * 0 means no layout, and onCreateView then returns null.
     */
    public int getLayoutRes() {
        return 0;
    }

    public boolean isOverlay() {
        return false;
    }

    public boolean isTransparent() {
        return false;
    }

    /**
     * Finds and binds the views of the layout once it is created.
     */
    public void initViews(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getLayoutRes() != 0) {
            return layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        }
        return null;
    }
}
