/*
 * Growable short buffer whose position marks the used prefix. build returns a copy trimmed to that
 * prefix.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class ShortArrayBuilder extends BufferChecks {
    public short[] buffer;
    public int position;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.position);
    }

    @Override
    public final void ensureCapacity(int i) {
        short[] sArr = this.buffer;
        if (sArr.length < i) {
            // Grows to the larger of the request and double the current length. For example,
            // length 4 with a request of 5 gives 8, while a request of 20 gives 20.
            this.buffer = Arrays.copyOf(sArr, RangesKt.coerceAtLeast(i, sArr.length * 2));
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }
}
