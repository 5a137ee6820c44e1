// Stand-in for androidx.lifecycle.MutableLiveData (also written r_2): a value whose observers are
// told of each change on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.Consumer;

public class MutableLiveData<T> {
    public volatile T value;
    public final ArrayList<Consumer<T>> observers = new ArrayList<>();

    public MutableLiveData() {
    }

    public MutableLiveData(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    /** getValue. */
    public T d() {
        return this.value;
    }

    public void setValue(T newValue) {
        this.value = newValue;
        for (Consumer<T> observer : new ArrayList<>(this.observers)) {
            observer.accept(newValue);
        }
    }

    /** setValue. */
    public void j(T newValue) {
        setValue(newValue);
    }

    public void update(T newValue) {
        setValue(newValue);
    }

    public void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    public void observeForever(Consumer<T> observer) {
        this.observers.add(observer);
    }

    public void removeObserver(Consumer<T> observer) {
        this.observers.remove(observer);
    }
}
