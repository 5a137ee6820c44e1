// Stand-in for androidx.fragment.app.FragmentActivity (obfuscated package d1): an Activity that
// owns a d1.d0_2 fragment manager and passes its lifecycle on to the fragments.
package d1;

import android.app.Activity;
import android.os.Bundle;

public class q_2 extends Activity {
    public final d0_2 fragments = new d0_2(this);
    public final BackDispatcher backDispatcher = new BackDispatcher();

    /**
     * Stand-in for androidx.activity.OnBackPressedDispatcher with no callbacks registered: a back
     * press runs the Activity's own default, which finishes it.
     */
    public final class BackDispatcher {
        /** onBackPressed. */
        public final void b() {
            onBackPressed();
        }

        public final void onBackPressed() {
            q_2.super.onBackPressed();
        }
    }

    /** getOnBackPressedDispatcher. */
    public final BackDispatcher b() {
        return this.backDispatcher;
    }

    public final BackDispatcher getOnBackPressedDispatcher() {
        return this.backDispatcher;
    }

    /** getSupportFragmentManager. */
    public final d0_2 v() {
        return this.fragments;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fragments.moveAll(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragments.moveAll(5);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.fragments.moveAll(7);
    }

    @Override
    public void onPause() {
        this.fragments.moveAll(5);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.fragments.moveAll(2);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.fragments.moveAll(-1);
        super.onDestroy();
    }
}
