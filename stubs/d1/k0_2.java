// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner (obfuscated package d1): the
// owner of a fragment's view lifecycle, handed out by d1.k_2.p().
package d1;

public class k0_2 {
    public final k_2 fragment;

    public k0_2(k_2 fragment) {
        this.fragment = fragment;
    }
}
