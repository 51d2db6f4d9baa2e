/*
 * Collects booleans in an array that grows on demand; build returns a copy cut to the first size
 * entries, so later writes to values do not change what was built.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

// Growable buffer of booleans.
public final class BooleanArrayBuilder extends BufferChecks {
    public boolean[] values;
    public int size;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        boolean[] current = this.values;
        if (current.length < requiredCapacity) {
            // The new length is the larger of the required capacity and twice the old length, so
            // repeated growth stays cheap; e.g. length 4 needing 5 becomes 8, and needing 20
            // becomes 20.
            this.values = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, current.length * 2));
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
