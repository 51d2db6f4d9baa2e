/*
 * Declares a closable writer that starts tagged elements and writes bytes, doubles, longs and
 * strings.
 */
package unnamed;

import java.io.Closeable;

public interface TagWriter extends Closeable {
    void startTag(int elementId);
    void writeBytes(byte[] b, int offset);
    void writeDouble(double value, int length);
    void writeLong(int value, long length);
    void writeString(int value, String str);
}
