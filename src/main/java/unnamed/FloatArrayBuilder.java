/*
 * Appends floats into a backing array that grows as values are added; size counts the filled
 * slots.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable float buffer; the backing array grows by half its length when full.
 */
public final class FloatArrayBuilder extends FloatListBase {
    public FloatArrayBuilder(int capacity) {
        super();
        float[] initial;
        if (capacity == 0) {
            initial = EmptyFloatArray.EMPTY;
        } else {
            // A negative capacity throws NegativeArraySizeException here.
            initial = new float[capacity];
        }

        this.content = initial;
    }

    public final void append(float v) {
        int newSize = this.size + 1;
        float[] current = this.content;
        if (current.length < newSize) {
            int length = current.length;
            // Example: length 0 grows to max(1, 0) = 1, length 1 to 2, length 4 to 6.
            this.content = Arrays.copyOf(current, Math.max(newSize, (length * 3) / 2));
        }

        this.content[this.size++] = v;
    }
}
