package ha;

import java.io.Serializable;

/**
 * Kotlin's initialized lazy: a Lazy whose value is given when it is made (the image engine's HTTP
 * client).
 */
public final class b_2<T> implements kotlin.Lazy<T>, Serializable {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
