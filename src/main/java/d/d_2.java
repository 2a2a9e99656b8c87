package d;

import java.io.Serializable;

/**
 * Represents a value with lazy initialization; the first access computes it under a lock.
 */
public final class d_2<T> implements b_2<T>, Serializable {
    public d.k.a.a_2<? extends T> b;
    public volatile Object c;
    public final Object d_4;

    /**
     * Gets the lazily initialized value, computing it on first access.
     */
    public T a() {
        Object value = this.c;
        // Fast path: reads the volatile field without locking. Anything other than the value the
        // constructor stored means the result is already computed.
        if (value != e_2.a) {
            return (T)value;
        }

        Object result;
        synchronized (this.d_4) {
            // Re-read under the lock so only one thread runs the initializer. Clearing b
            // afterwards releases it and keeps it from running again.
            result = this.c;
            if(result == e_2.a) {
                d.k.a.a_2<? extends T> initializer = this.b;
                d.k.b.e_2.a(initializer);
                result = initializer.a();
                this.c = result;
                this.b = null;
            }
        }

        return (T)result;
    }

    public d_2(d.k.a.a_2 initializer, Object lock, int defaultsMask) {
        // Bit 2 of defaultsMask discards the passed lock. A null lock makes this instance the
        // monitor.
        if ((defaultsMask & 2) != 0) {
            lock = null;
        }
        d.k.b.e_2.b(initializer, "initializer");
        this.b = initializer;
        this.c = e_2.a;
        this.d_4 = lock == null ? this : lock;
    }

    @Override
    public String toString() {
        // Never triggers computation; it only reports a value that already exists.
        return this.c != e_2.a ? String.valueOf(this.a()) : "Lazy value not initialized yet.";
    }
}
