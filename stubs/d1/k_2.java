// Stand-in for androidx.fragment.app.Fragment (obfuscated package d1): a fragment that a
// d1.d0_2 manager attaches to a container view and moves through its lifecycle.
package d1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k_2 {
    /** State: -1 initializing, 0 attached, 1 created, 2 view created, 5 started, 7 resumed. */
    public int e = -1;
    /** Set by each lifecycle callback of the base class, as the host checks. */
    public boolean called;
    /** The same flag under its other name. */
    public boolean K;
    /** The fragment's view, once made. */
    public View M;
    public View rootView;
    /** Hidden. */
    public boolean H;
    public boolean removing;
    public d0_2 manager;
    public q_2 mHost;
    /** The parent fragment that shows this one (getParentFragment); null for a top fragment. */
    public k_2 host;
    public ViewGroup container;
    public Bundle arguments;
    public final k0_2 viewOwner = new k0_2(this);

    public void onAttach(Context context) {
        this.called = true;
    }

    public void onCreate(Bundle bundle) {
        this.called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    /** onCreateView as the manager calls it; subclasses override either name. */
    public View z(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return onCreateView(inflater, container, bundle);
    }

    public void onViewCreated(View view, Bundle bundle) {
        this.called = true;
    }

    public void onStart() {
        this.called = true;
    }

    public void onResume() {
        this.called = true;
    }

    /** onStart as the manager calls it. */
    public void H() {
        onStart();
    }

    /** onResume as the manager calls it. */
    public void E() {
        onResume();
    }

    public void onPause() {
        this.called = true;
    }

    public void onStop() {
        this.called = true;
    }

    public void onDestroyView() {
        this.called = true;
    }

    public void onDestroy() {
        this.called = true;
    }

    public void onDetach() {
        this.called = true;
    }

    /** isAdded. */
    public final boolean s() {
        return this.mHost != null && this.e >= 0;
    }

    /** isRemoving. */
    public final boolean t() {
        return this.removing;
    }

    /** getActivity. */
    public final q_2 g() {
        return this.mHost;
    }

    /** requireActivity. */
    public final q_2 L() {
        q_2 activity = this.mHost;
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final q_2 getContext() {
        return this.mHost;
    }

    /** getContext. */
    public final Context i() {
        return this.mHost;
    }

    /** getViewLifecycleOwner. */
    public final k0_2 p() {
        if (this.M == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return this.viewOwner;
    }

    /** setArguments. */
    public final void P(Bundle bundle) {
        this.arguments = bundle;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final Context requireContext() {
        return L();
    }

    public final View getView() {
        return this.M;
    }

    public final android.view.LayoutInflater getLayoutInflater() {
        return android.view.LayoutInflater.from(requireContext());
    }

    public final android.content.res.Resources getResources() {
        return requireContext().getResources();
    }
}
