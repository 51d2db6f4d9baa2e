/*
 * Growable buffer of doubles. size counts how many slots are in use, ensureCapacity enlarges the
 * backing array, and build copies out just the used part.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

/**
 * A {@link BufferChecks} implementation that stores {@code double} primitive values.
 */
public final class GrowableDoubleArray extends BufferChecks {

  public double[] values;

  public int size;

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final void ensureCapacity(int newSize) {
    double[] ds = values;
    if (ds.length < newSize) {
      // Grows to the larger of the request and twice the current length. For example, length 4
      // with a request of 5 gives 8. Requests within the current capacity do nothing.
      values = Arrays.copyOf(ds, RangesKt.coerceAtLeast(newSize, 2 * ds.length));
    }
  }

  @Override
  public final Object build() {
    // Returns a new array holding only the first size values, which drops unused capacity.
    return Arrays.copyOf(values, size);
  }
}
