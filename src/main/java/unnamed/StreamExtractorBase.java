/*
 * Holds the shared state of a stream extractor: its output, seeker, read state, timing and sample
 * queue. Subclasses supply how sample positions and sample data are read.
 */
package unnamed;

public abstract class StreamExtractorBase {
    public ExtractorOutput extractorOutput;
    public Seeker seeker;
    public int readState;
    public long durationUs;
    public boolean hasPendingSeek;
    public boolean isReleased;
    public long pendingPosition;
    public long readStartPosition;

    public final SampleQueue sampleQueue = new SampleQueue();
    public TrackOutput trackOutput;

    public long lastSampleTimeUs;
    public Result2 sampleBuffer = new Result2(18, false);

    public void setPendingPosition(long position) {
        pendingPosition = position;
    }

    public abstract long readSamplePosition(ByteReader buffer);

    public int sampleCount;

    public abstract boolean readSampleData(ByteReader buffer, long timeUs, Result2 holder) throws ParseException;

    /**
     * A full reset also replaces the sample buffer, zeroes the last sample time and sets readState
     * to 0, while a partial reset sets readState to 1. Both set the read start position to -1 and
     * the pending position to 0.
     */
    public void reset(boolean fullReset) {
        if (fullReset) {
            sampleBuffer = new Result2(18, false);
            lastSampleTimeUs = 0;
            readState = 0;
        } else {
            readState = 1;
        }
        readStartPosition = -1;
        pendingPosition = 0;
    }
}
