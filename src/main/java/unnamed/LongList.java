/*
 * Stores longs in values, of which only the first size count; get, equals, hashCode and toString
 * all stop at size, so slots past it never change a result.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public abstract class LongList {
    public long[] values;
    public int size;

    /**
     * An index outside 0 to size-1 goes to ErrorReporter and, if that call returns, the result is
     * 0.
     */
    public final long get(int i) {
        if (i >= 0 && i < this.size) {
            return this.values[i];
        }
        ErrorReporter.reportIndexOutOfBounds("Index must be between 0 and size");
        return 0L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongList)) {
            return false;
        }
        LongList longList = (LongList) obj;
        if (longList.size != this.size) {
            return false;
        }
        long[] jArr = this.values;
        long[] jArr2 = longList.values;
        // until gives 0 through size-1; for size 0 last is -1, first exceeds last, and two empty
        // lists are equal.
        IntProgression intRangeUntil = RangesKt.until(0, this.size);
        int first = intRangeUntil.getFirst();
        int last = intRangeUntil.getLast();
        if (first <= last) {
            while (jArr[first] == jArr2[first]) {
                if (first == last) {
                    return true;
                }
                first++;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] jArr = this.values;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Each element's hash times 31 is summed, so order does not matter: [1, 2] and [2, 1]
            // both give 93.
            i2 += Long.hashCode(jArr[i3]) * 31;
        }
        return i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        long[] jArr = this.values;
        int i2 = this.size;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                sb.append((CharSequence) "]");
                break;
            }
            long j = jArr[i3];
            if (-1 == i3) {
                sb.append((CharSequence) "...");
                break;
            }
            if (i3 != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append(j);
            i3++;
        }
        return sb.toString();
    }
}
