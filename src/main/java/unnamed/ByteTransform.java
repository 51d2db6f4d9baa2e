/*
 * Maps the length bytes of data starting at offset to a byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(byte[] data, int offset, int length);
}
