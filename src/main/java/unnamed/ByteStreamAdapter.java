/*
 * Exposes a DataSource as a java.io.InputStream over the content a DataSpec describes. The source
 * is opened lazily on the first read, and close calls the source only while the closed flag is
 * unset. The single-byte and whole-array reads both go through the ranged read, so the
 * closed-state check and the lazy open happen in one place.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteStreamAdapter extends InputStream {
    public final DataSpec dataSource;
    public final byte[] singleByte;
    public final DataSource source;
    /**
     * Set after the first open so later reads reuse the already open source.
     */
    public boolean opened = false;
    public boolean closed = false;

    public ByteStreamAdapter(DataSource DataSource, DataSpec dataSpec) {
        this.source = DataSource;
        this.dataSource = dataSpec;
        this.singleByte = new byte[1];
    }

    @Override
    public void close() throws DataSourceIOException, ContentParseException, NetworkException, ErrorCodeException, ExtractorException {
        if (!this.closed) {
            this.source.close();
            this.closed = true;
        }
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        // A read after close fails this state check instead of reopening the source.
        Assertions.checkState(!this.closed);
        if (!this.opened) {
            this.source.open(this.dataSource);
            this.opened = true;
        }
        int read = this.source.read(bArr, i, i2);
        if (read == -1) {
            return -1;
        }
        return read;
    }

    @Override
    public int read() throws IOException {
        byte[] bArr = this.singleByte;
        // Reuses the one-element buffer. Masking with 255 maps the signed byte into 0..255, so
        // byte -1 becomes 255 and -1 stays free to mean end of stream.
        int read = read(bArr, 0, bArr.length);
        if (read == -1) {
            return -1;
        }
        return bArr[0] & 255;
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }
}
