package d;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A pair of values.
 *
 * Two pairs are equal if both components are equal.
 */
public final class c_2<A, B> implements Serializable {
    public final A b;

    public final B c;

    public c_2(A b, B c) {
        super();
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "("+b+", "+c+")";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; any object that is not a c_2 is unequal.
        if (this != o) {
            if (!(o instanceof c_2)) {
                return false;
            } else {
                c_2 other = (c_2)o;
                if (!Intrinsics.areEqual(this.b, other.b)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.c, other.c)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object first = this.b;
        int secondHash = 0;
        // Hash is 31 × hash(first) + hash(second), with null counting as 0; (null, null) hashes to
        // 0.
        int result = (first != null?first.hashCode():0)*31;
        Object second = this.c;
        if(second != null) {
            secondHash = second.hashCode();
        }

        return result + secondHash;
    }

}
