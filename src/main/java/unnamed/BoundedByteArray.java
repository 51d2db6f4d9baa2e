/*
 * Exposes a window of length bytes starting at offset inside a backing byte array, so every read
 * and copy shifts its index by offset.
 */
package unnamed;

public final class BoundedByteArray extends LiteralByteArray {
    public final int offset;
    public final int length;

    public BoundedByteArray(byte[] bytes, int offset, int length) {
        super(bytes);
        ImmutableByteArray.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // One test covers both bounds, since the OR is negative when index is negative or index >=
        // length; e.g. length 4 and index 4 give (4 - 5) | 4 = -1, which throws.
        if (((length - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(IndexLabelFormatter.concat(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(
                    IndexLabelFormatter.concatPair("Index > length: ", index, length, ", "));
        }
        return bytes[this.offset + index];
    }

    @Override
    public final byte uncheckedByteAt(int index) {
        // Skips the bounds check, so callers must keep index within [0, length) or read bytes
        // outside the window.
        int adjustedIndex = offset + index;
        return bytes[adjustedIndex];
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final void copyTo(byte[] buffer, int length) {
        System.arraycopy(bytes, this.offset, buffer, 0, length);
    }
}
