/*
 * Holds a value that a supplied function computes on first use. Double-checked locking makes
 * concurrent first calls run the function once and all see its result. value starts as the
 * UNINITIALIZED_VALUE marker, which keeps "not yet computed" apart from a computed null. getValue
 * stores the result and then drops the initializer.
 */
package d;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a value with lazy initialization; the first access computes it under a lock.
 */
public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    /**
     * Cleared only after a result is stored, so it stays set while the value is still pending.
     */
    public Function0<? extends T> initializer;
    /**
     * It is volatile so that a value published under the lock is seen by the lock-free read on
     * other threads; a thread that still sees the marker just takes the lock and reads again.
     */
    public volatile Object value;
    /**
     * The monitor for the first computation: the caller's object, which other code locking it
     * would share, or else this instance.
     */
    public final Object lock;

    /**
     * Gets the lazily initialized value, computing it on first access.
     */
    public T getValue() {
        Object value = this.value;
        // Fast path: reads the volatile field without locking. Anything other than the value the
        // constructor stored means the result is already computed.
        if (value != UNINITIALIZED_VALUE.INSTANCE) {
            return (T)value;
        }

        Object result;
        synchronized (this.lock) {
            // Re-read under the lock so only one thread runs the initializer. Clearing it
            // afterwards releases it and keeps it from running again.
            result = this.value;
            if(result == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If invoke throws, value keeps the marker and initializer is kept, so a later
                // getValue runs the initializer again.
                result = initializer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }

        return (T)result;
    }

    public SynchronizedLazyImpl(Function0 initializer, Object lock, int defaultsMask) {
        // Bit 2 of defaultsMask discards the passed lock. A null lock makes this instance the
        // monitor.
        if ((defaultsMask & 2) != 0) {
            lock = null;
        }
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // Example: (f, null, 0) and (f, x, 2) both lock on this instance, while (f, x, 0) locks on
        // x.
        this.lock = lock == null ? this : lock;
    }

    @Override
    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Never triggers computation; it only reports a value that already exists.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
