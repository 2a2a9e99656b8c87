package d;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a value with lazy initialization; the first access computes it under a lock.
 */
public final class d_2<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> b;
    public volatile Object c;
    public final Object d_4;

    /**
     * Gets the lazily initialized value, computing it on first access.
     */
    public T getValue() {
        Object value = this.c;
        // Fast path: reads the volatile field without locking. Anything other than the value the
        // constructor stored means the result is already computed.
        if (value != UNINITIALIZED_VALUE.INSTANCE) {
            return (T)value;
        }

        Object result;
        synchronized (this.d_4) {
            // Re-read under the lock so only one thread runs the initializer. Clearing b
            // afterwards releases it and keeps it from running again.
            result = this.c;
            if(result == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> initializer = this.b;
                Intrinsics.checkNotNull(initializer);
                result = initializer.invoke();
                this.c = result;
                this.b = null;
            }
        }

        return (T)result;
    }

    public d_2(Function0 initializer, Object lock, int defaultsMask) {
        // Bit 2 of defaultsMask discards the passed lock. A null lock makes this instance the
        // monitor.
        if ((defaultsMask & 2) != 0) {
            lock = null;
        }
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.b = initializer;
        this.c = UNINITIALIZED_VALUE.INSTANCE;
        this.d_4 = lock == null ? this : lock;
    }

    @Override
    public boolean isInitialized() {
        return this.c != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Never triggers computation; it only reports a value that already exists.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
