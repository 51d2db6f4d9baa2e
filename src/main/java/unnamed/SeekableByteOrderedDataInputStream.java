/*
 * Adds backward and forward seeking to a byte-ordered input stream. It marks the underlying stream
 * at construction and resets to that mark whenever a seek moves backwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedInputStream {
    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        if (inputStream.markSupported()) {
            this.dataInputStream.mark(Integer.MAX_VALUE);
        } else {
            ErrorReporter.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
    }

    public final void seek(long target) throws IOException {
        int current = this.position;
        // Example: at position 10, seek(4) resets to the mark and skips 4 bytes, while seek(25)
        // skips 15 bytes forward.
        if (current > target) {
            this.position = 0;
            this.dataInputStream.reset();
        } else {
            target -= current;
        }
        skipFully((int) target);
    }

    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        this.dataInputStream.mark(Integer.MAX_VALUE);
    }
}
