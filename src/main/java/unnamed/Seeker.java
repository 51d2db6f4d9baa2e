package unnamed;

import java.io.EOFException;

/**
 * Supplies the seek map and read positions for a stream.
 */
public interface Seeker {

    SeekMap createSeekMap();

    // Reads from the input and returns the position to continue from.
    long readSeekPosition(ExtractorInput input) throws EOFException, ParseException;

    void seekToPosition(long position);
}
