// Stand-in for androidx.lifecycle.LifecycleRegistry (the Lifecycle and LifecycleOwner types come
// from the lifecycle-common jar): keeps the current state and tells the observers of each event.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public State state = State.INITIALIZED;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return this.state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        this.observers.remove(observer);
    }

    public void setCurrentState(State state) {
        this.state = state;
    }

    public void handleLifecycleEvent(Event event) {
        this.state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(this.observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(this.owner, event);
            }
        }
    }
}
