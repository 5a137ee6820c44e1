// Stand-in for androidx.fragment.app.FragmentManager (obfuscated package d1): keeps the added
// fragments, puts each one's view into its container and moves it to the host's state.
package d1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class d0_2 {
    public final q_2 mHost;
    public final ArrayList<k_2> added = new ArrayList<>();
    /** The furthest state that the host lets fragments reach. */
    public int state = -1;

    public d0_2(q_2 host) {
        this.mHost = host;
    }

    public final void add(int containerId, k_2 fragment) {
        if (this.added.contains(fragment)) {
            return;
        }
        View container = containerId != 0 ? this.mHost.findViewById(containerId) : null;
        fragment.container = container instanceof ViewGroup ? (ViewGroup) container : null;
        fragment.manager = this;
        fragment.removing = false;
        this.added.add(fragment);
        moveToState(fragment, this.state);
    }

    public final void remove(k_2 fragment) {
        if (this.added.remove(fragment)) {
            fragment.removing = true;
            moveToState(fragment, -1);
        }
    }

    public final void moveAll(int newState) {
        this.state = newState;
        for (k_2 fragment : new ArrayList<>(this.added)) {
            moveToState(fragment, newState);
        }
    }

    /** Steps the fragment one state at a time up or down to the target, calling each callback. */
    public final void moveToState(k_2 fragment, int target) {
        while (fragment.e < target) {
            switch (fragment.e) {
                case -1:
                    fragment.mHost = this.mHost;
                    fragment.onAttach(this.mHost);
                    fragment.e = 0;
                    break;
                case 0:
                    fragment.onCreate(null);
                    fragment.e = 1;
                    break;
                case 1:
                    View view = fragment.z(LayoutInflater.from(this.mHost), fragment.container, null);
                    fragment.M = view;
                    fragment.rootView = view;
                    if (view != null) {
                        if (fragment.container != null && view.getParent() == null) {
                            fragment.container.addView(view);
                        }
                        fragment.onViewCreated(view, null);
                    }
                    fragment.e = 2;
                    break;
                case 2:
                case 3:
                case 4:
                    fragment.H();
                    fragment.e = 5;
                    break;
                default:
                    fragment.E();
                    fragment.e = 7;
                    break;
            }
        }
        while (fragment.e > target) {
            switch (fragment.e) {
                case 7:
                case 6:
                    fragment.onPause();
                    fragment.e = 5;
                    break;
                case 5:
                case 4:
                case 3:
                    fragment.onStop();
                    fragment.e = 2;
                    break;
                case 2:
                    fragment.onDestroyView();
                    View view = fragment.M;
                    if (view != null) {
                        ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(view);
                        }
                    }
                    fragment.M = null;
                    fragment.rootView = null;
                    fragment.e = 1;
                    break;
                case 1:
                    fragment.onDestroy();
                    fragment.e = 0;
                    break;
                default:
                    fragment.onDetach();
                    fragment.mHost = null;
                    fragment.manager = null;
                    fragment.e = -1;
                    break;
            }
        }
    }
}
