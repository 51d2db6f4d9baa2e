/*
 * Presents the slice array[start, end) of an int array as a fixed-size List of Integer without
 * copying it. get and set go straight to the shared array, so writes through set are visible in
 * the array and in any other view over the same positions. subList makes another view over the
 * same array, and the search methods scan the slice linearly. Positions found in the array are
 * converted to list indexes by subtracting start.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayRangeList
extends AbstractList
implements RandomAccess,
Serializable {
    public final int[] array;
    /**
     * Exclusive upper bound in the array; size() is end minus start.
     */
    public final int end;
    /**
     * Inclusive lower bound in the array; list index 0 maps to array[start].
     */
    public final int start;

    public IntArrayRangeList(int[] object, int n, int n2) {
        this.array = object;
        this.start = n;
        this.end = n2;
    }

    /**
     * Non-Integer arguments, including null, yield false without scanning.
     */
    public final boolean contains(Object object) {
        if (object instanceof Integer) {
            int n = (Integer)object;
            int n2 = this.start;
            while (true) {
                if (n2 >= this.end) {
                    n2 = -1;
                    break;
                }
                if (this.array[n2] == n) {
                    break;
                }
                ++n2;
            }
            return n2 != -1;
        }
        return false;
    }

    /**
     * Against another view, elements are compared pairwise, each read at its own start offset. Any
     * other object goes to AbstractList.equals.
     */
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof IntArrayRangeList) {
            object = (IntArrayRangeList)object;
            if (((IntArrayRangeList)object).size() != this.size()) {
                return false;
            }
            for (int i = 0; i < this.size(); ++i) {
                if (this.array[this.start + i] == ((IntArrayRangeList)object).array[((IntArrayRangeList)object).start + i]) continue;
                return false;
            }
            return true;
        }
        return super.equals(object);
    }

    public final Object get(int n) {
        // The index is checked against size() before start is added, so index 0 reads
        // array[start].
        Assertions.checkElementIndex(n, this.size());
        n = this.start + n;
        return this.array[n];
    }

    /**
     * Follows the List hash recipe with each int as its own hash, so hashes match other lists
     * holding the same values; [1, 2] gives (1*31+1)*31+2 = 994.
     */
    public final int hashCode() {
        int n = 1;
        for (int i = this.start; i < this.end; ++i) {
            n = n * 31 + this.array[i];
        }
        return n;
    }

    /**
     * The result is relative to the slice: with start 2 and the first match at array index 5, the
     * method returns 3.
     */
    public final int indexOf(Object object) {
        if (object instanceof Integer) {
            int n = (Integer)object;
            int n2 = this.start;
            int n3 = n2;
            while (true) {
                if (n3 >= this.end) {
                    n3 = -1;
                    break;
                }
                if (this.array[n3] == n) {
                    break;
                }
                ++n3;
            }
            if (n3 >= 0) {
                return n3 - n2;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Reports false regardless of the range. subList returns the shared empty list for zero-length
     * ranges instead of building an instance of this class.
     */
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Scans backward from end-1 down to start, so it finds the last match; the result is also
     * converted to a list index by subtracting start.
     */
    public final int lastIndexOf(Object object) {
        if (object instanceof Integer) {
            int n = (Integer)object;
            int n2 = this.end - 1;
            while (true) {
                if (n2 < this.start) {
                    n2 = -1;
                    break;
                }
                if (this.array[n2] == n) {
                    break;
                }
                --n2;
            }
            if (n2 >= 0) {
                return n2 - this.start;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Writes the unboxed value into the backing array and returns the previous element boxed; a
     * null value throws when it is unboxed.
     */
    public final Object set(int n, Object object) {
        Integer n2 = (Integer)object;
        Assertions.checkElementIndex(n, this.size());
        n += this.start;
        int[] arrn = this.array;
        object = arrn[n];
        n2 = n2.intValue();
        arrn[n] = n2;
        return object;
    }

    public final int size() {
        return this.end - this.start;
    }

    /**
     * For start 2, subList(1, 3) returns a view over array[3, 5), which shares the same array.
     */
    public final List subList(int n, int n2) {
        Assertions.checkPositionIndexes(n, n2, this.size());
        if (n == n2) {
            return Collections.EMPTY_LIST;
        }
        int n3 = this.start;
        return new IntArrayRangeList(this.array, n + n3, n3 + n2);
    }

    public final String toString() {
        // The capacity of five characters per element is only an initial guess. The first element
        // is appended before the loop, so the slice must hold at least one element.
        StringBuilder stringBuilder = new StringBuilder(this.size() * 5);
        stringBuilder.append('[');
        stringBuilder.append(this.array[this.start]);
        for (int i = this.start + 1; i < this.end; ++i) {
            stringBuilder.append(", ");
            stringBuilder.append(this.array[i]);
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
