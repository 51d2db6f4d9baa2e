/*
 * Holds a binder and a bundle with value equality. Two pairs are equal when each member is equal
 * or both are null, and the hash combines both members.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.Objects;

public final class BinderBundlePair {

    public final Object binder;
    public final Object extras;

    public BinderBundlePair(IBinder iBinder, Bundle bundle) {
        this.binder = iBinder;
        this.extras = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        // Objects.equals counts two nulls as equal, so pairs with null members can still compare
        // equal.
        return obj instanceof BinderBundlePair && Objects.equals(((BinderBundlePair) obj).binder, this.binder) && Objects.equals(((BinderBundlePair) obj).extras, this.extras);
    }

    @Override
    public final int hashCode() {
        Object obj = this.binder;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.extras;
        // XORs the two hashes and counts a null member as 0. For example, when both members are
        // null the hash is 0 ^ 0 = 0.
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String concatenation prints a null member as "null", for example Pair{null null}.
        return "Pair{" + this.binder + " " + this.extras + "}";
    }
}
