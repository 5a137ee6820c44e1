/*
 * Acts as its own lifecycle owner, saved-state owner and back-press dispatcher owner. Back presses
 * go to the OnBackPressedDispatcher, whose fallback runnable reaches Dialog's own onBackPressed
 * through callSuperOnBackPressed. The lifecycle registry is created on first use by getLifecycle,
 * onCreate, onStart or onStop, and onStop discards it, so a later call starts a fresh registry.
 * Every setContentView and addContentView variant tags the decor view with this owner first.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import appnovatica.tv.R;

import savedstate.StateRegistry;
import savedstate.StateRegistryController;
import savedstate.StateRegistryOwner;

public class LifecycleDialog extends Dialog implements LifecycleOwner, SupplierFactory2, StateRegistryOwner {
    public LifecycleRegistry lifecycleRegistry;
    public final StateRegistryController savedStateController = new StateRegistryController(this);
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new ActionRunnable(0, this));

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static bridge that lets ActionRunnable, outside this class, reach the private
     * superOnBackPressed.
     */
    public static void callSuperOnBackPressed(LifecycleDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry m = this.lifecycleRegistry;
        if (m != null) {
            return m;
        }
        m = new LifecycleRegistry(this);
        this.lifecycleRegistry = m;
        return m;
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.onBackPressedDispatcher;
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final StateRegistry getStateRegistry() {
        return this.savedStateController.registry;
    }

    /**
     * Views under the decor view can find this dialog as lifecycle, back-dispatcher and
     * saved-state owner through these tags.
     */
    public final void initViewTreeOwners() {
        getWindow().getDecorView().setTag(R.id.view_tree_lifecycle_owner, this);
        getWindow().getDecorView().setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        getWindow().getDecorView().setTag(R.id.view_tree_saved_state_registry_owner, this);
    }

    @Override
    public final void onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 33 and later, the platform back dispatcher is handed to the back dispatcher, and
        // its registration is brought in line with whether any callback is enabled now.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher dispatcher = this.getOnBackInvokedDispatcher();
            OnBackPressedDispatcher backDispatcher = this.onBackPressedDispatcher;
            backDispatcher.invoker = dispatcher;
            backDispatcher.updateBackInvokedCallbackState(backDispatcher.hasEnabledCallbacks);
        }
        // Restore happens before the registry receives ON_CREATE, while the lifecycle is still in
        // its initial state.
        this.savedStateController.restore(savedInstanceState);
        LifecycleRegistry registry;
        LifecycleRegistry m = this.lifecycleRegistry;
        if (m != null) {
            registry = m;
        } else {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }

        Lifecycle.Event event = Lifecycle.Event.ON_CREATE;
        registry.handleLifecycleEvent(event);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        this.savedStateController.save(bundle);
        return bundle;
    }

    @Override
    public final void onStart() {
        super.onStart();
        LifecycleRegistry registry;
        LifecycleRegistry m = this.lifecycleRegistry;
        if (m != null) {
            registry = m;
        } else {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }

        // ON_RESUME moves the registry straight to RESUMED; LifecycleRegistry delivers the skipped
        // ON_START to observers on the way.
        Lifecycle.Event event = Lifecycle.Event.ON_RESUME;
        registry.handleLifecycleEvent(event);
    }

    @Override
    public void onStop() {
        LifecycleRegistry registry;
        LifecycleRegistry m = this.lifecycleRegistry;
        if (m != null) {
            registry = m;
        } else {
            registry = new LifecycleRegistry(this);
            this.lifecycleRegistry = registry;
        }

        // ON_DESTROY is sent here and the registry is dropped, so observers of this registry are
        // finished and the next lifecycle call builds a new one in its initial state.
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        registry.handleLifecycleEvent(event);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Tagging happens before the content is set, so views attached by it can already look up
        // the owners.
        this.initViewTreeOwners();
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        this.initViewTreeOwners();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        super.setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        super.addContentView(view, params);
    }
}
