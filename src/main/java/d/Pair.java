/*
 * An immutable two-value tuple whose equality and hash are both built from its two components, so
 * it can key hash maps and sets when its components can. Either component may be null: equals
 * compares through Intrinsics.areEqual and hashCode counts null as 0.
 */
package d;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A pair of values.
 *
 * Two pairs are equal if both components are equal.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    public Pair(A first, B second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // Example: Pair("a", 1) prints as (a, 1), and a null component prints as null.
        return "("+first+", "+second+")";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; any object that is not a Pair is unequal.
        if (this != o) {
            if (!(o instanceof Pair)) {
                return false;
            } else {
                Pair other = (Pair)o;
                // areEqual treats two nulls as equal and otherwise defers to the equals of this
                // pair's component.
                if (!Intrinsics.areEqual(this.first, other.first)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.second, other.second)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        // Hash is 31 × hash(first) + hash(second), with null counting as 0; (null, null) hashes to
        // 0.
        int result = (first != null?first.hashCode():0)*31;
        Object second = this.second;
        if(second != null) {
            secondHash = second.hashCode();
        }

        // Example: ("a", 1) gives 97 × 31 + 1 = 3008, since "a" hashes to 97 and Integer 1 hashes
        // to 1.
        return result + secondHash;
    }

}
