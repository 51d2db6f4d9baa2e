/*
 * Readable source contract adding open, close, URI lookup, transfer listeners and optional
 * response headers.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface StreamDataSource
extends ReadableSource {
    public void addTransferListener(TransferCallback listener);

    public void close() throws CloseFailureException, ReleaseFailureException, StreamCloseException, ErrorCodeException, SourceCloseException;

    /**
     * Implementations without headers inherit this shared empty map.
     */
    public default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    public Uri getUri();

    public long open(DataRequestSpec spec) throws IOException;

}
