// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated package d1): a fragment
// transaction whose add and remove operations run on commit.
package d1;

import java.util.ArrayList;

public class a_2 {
    public final d0_2 manager;
    /** Pending operations: container id (or -1 for remove) and fragment. */
    public final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(d0_2 manager) {
        this.manager = manager;
    }

    /** add(containerViewId, fragment). */
    public final a_2 d(int containerViewId, k_2 fragment) {
        this.ops.add(new Object[]{containerViewId, fragment});
        return this;
    }

    /** Animations asked for by setCustomAnimations; this stand-in keeps them and plays none. */
    public int enterAnimation;
    public int exitAnimation;

    /** setCustomAnimations(enter, exit). */
    public final a_2 setCustomAnimations(int enter, int exit) {
        this.enterAnimation = enter;
        this.exitAnimation = exit;
        return this;
    }

    /** remove(fragment). */
    public final a_2 remove(k_2 fragment) {
        this.ops.add(new Object[]{-1, fragment});
        return this;
    }

    /** commit; the flag allows state loss, which this stand-in never checks. */
    public final int f(boolean allowStateLoss) {
        for (Object[] op : this.ops) {
            int containerId = (Integer) op[0];
            if (containerId == -1) {
                this.manager.remove((k_2) op[1]);
            } else {
                this.manager.add(containerId, (k_2) op[1]);
            }
        }
        this.ops.clear();
        return 0;
    }
}
