/*
 * Wraps a byte array as a map or sort key whose equality, hashing and ordering follow the array's
 * contents.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey implements Comparable {
    public final byte[] bytes;

    public ByteArrayKey(byte[] valueBytes) {
        // Because the array is copied, later writes to the caller's array cannot change this key's
        // hash or order.
        bytes = Arrays.copyOf(valueBytes, valueBytes.length);
    }

    @Override
    public int compareTo(Object o) {
        ByteArrayKey other = (ByteArrayKey) o;
        // Length decides first, so a 2-byte key sorts before any 3-byte key whatever its contents.
        if (bytes.length != other.bytes.length)
            return bytes.length - other.bytes.length;

        for (int i = 0; i < bytes.length; i++) {
            byte o1 = bytes[i];
            byte o2 = other.bytes[i];
            // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
            if (o1 != o2)
                return o1 - o2;
        }

        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayKey))
            return false;

        return Arrays.equals(bytes, ((ByteArrayKey) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return DelimiterUtils.format(bytes);
    }
}
