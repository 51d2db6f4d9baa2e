/*
 * Extracts a whole subtitle file as a single track. read() buffers the entire input, parses it
 * through the factory with a SampleSink for this extractor, and then sorts the cues and records
 * their times. readState moves from 0 (new) to 1 (initialized) to 2 (reading) to 4 (done). A seek
 * sends state 2 back to 1, or state 4 to 3, where the input is skipped and cues from the seek time
 * onward are written. Release sets state 5, after which read and seek fail their state checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SubtitleParserExtractor implements Extractor {

    /**
     * Used as the buffer size when the input length is unknown, and as the step by which a full
     * buffer grows.
     */
    private static final int BUFFER_SIZE = 1024;

    public final SubtitleParserFactory subtitleParserFactory;
    public final ArrayList<Cue> cues;
    public final ByteReader scratchBuffer;
    public final Format format;
    public int readState;
    public byte[] sampleBuffer;
    public int bufferPosition;
    public TrackOutput trackOutput;
    /**
     * Seek time in microseconds; while it holds -9223372036854775807, parsing gets
     * TimeFlag.DISABLED and cue output starts at index 0.
     */
    public long seekTimeUs;
    /**
     * Start times of the sorted cues, kept index for index with cues so a seek time can be
     * located.
     */
    public long[] cueTimesUs;

    /** A null format announces no track format, end of tracks or seek map at init. */
    public SubtitleParserExtractor(SubtitleParserFactory subtitleParserFactory, Format format) {
        this.subtitleParserFactory = subtitleParserFactory;
        sampleBuffer = HandlerUtil.EMPTY_BYTE_ARRAY;
        scratchBuffer = new ByteReader();
        this.format = format;
        cues = new ArrayList<>();
        readState = 0;
        cueTimesUs = HandlerUtil.EMPTY_LONG_ARRAY;
        seekTimeUs = -9223372036854775807L;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        // init may run only on a new extractor, in state 0.
        DelimiterTypes.checkState(this.readState == 0);
        trackOutput = output.track(0, 3);
        Format format = this.format;
        if (format != null) {
            trackOutput.format(format);
            output.endTracks();
            output.seekMap(new FixedSeekMap(-9223372036854775807L, new long[]{0}, new long[]{0}));
        }
        this.readState = 1;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws ParseException {
        int remaining;
        int sampleBufferLength;
        int readResult;
        int cueStartIndex;
        int counter;
        DelimiterTypes.checkState(readState != 0 && readState != 5);
        readResult = readState;
        final int STATE_DONE = 4;
        // State 1 sizes the buffer to the input length when it is known, or else to 1024 bytes; an
        // existing buffer that is already large enough is reused, never shrunk.
        if (readResult == 1) {
            sampleBufferLength = BUFFER_SIZE;
            if (input.getLength() != -1) {
                sampleBufferLength = Style.checkedCast(input.getLength());
            }
            if (sampleBufferLength > this.sampleBuffer.length) {
                byte[] newBuffer = new byte[sampleBufferLength];
                sampleBuffer = newBuffer;
            }
            bufferPosition = 0;
            readState = 2;
        }
        if (readState == 2) {
            byte[] buffer = sampleBuffer;
            // A full buffer grows by 1024 bytes before the next read, so 2500 bytes of
            // unknown-length input are read into buffers of 1024, 2048 and then 3072 bytes.
            if (buffer.length == bufferPosition) {
                sampleBuffer = Arrays.copyOf(buffer, buffer.length + BUFFER_SIZE);
            }
            byte[] readTarget = sampleBuffer;
            int i = bufferPosition;
            int read = input.read(readTarget, i, readTarget.length - i);
            if (read != -1) {
                bufferPosition += read;
            }
            long inputLength = input.getLength();
            // Parsing runs once the known length has been buffered or the input reports its end;
            // every call before that returns 0.
            if ((inputLength != -1 && bufferPosition == inputLength) || read == -1) {
                try {
                    // A pending seek passes its time to the parser; with no seek the parser gets
                    // TimeFlag.DISABLED.
                    TimeFlag allSamples = this.seekTimeUs != -9223372036854775807L ? new TimeFlag(this.seekTimeUs, true) : TimeFlag.DISABLED;
                    subtitleParserFactory.parse(sampleBuffer, 0, bufferPosition, allSamples, new SampleSink(this, 22));
                    Collections.sort(cues);
                    cueTimesUs = new long[cues.size()];
                    counter = 0;
                    while (counter < cues.size()) {
                        cueTimesUs[counter] = cues.get(counter).timeUs;
                        counter++;
                    }
                    // The raw bytes are released after parsing, and only the cues and their times
                    // are kept.
                    this.sampleBuffer = HandlerUtil.EMPTY_BYTE_ARRAY;
                } catch (RuntimeException e) {
                    // Any runtime failure inside the parser surfaces as a ParseException.
                    throw ParseException.create("SubtitleParser failed.", e);
                }
                this.readState = STATE_DONE;
            }
        }
        if (this.readState == 3) {
            // State 3 skips the input in chunks of the known length, or 1024 bytes when the length
            // is unknown, until skip returns -1; only then are the cues written.
            remaining = input.skip(input.getLength() != -1 ? Style.checkedCast(input.getLength()) : 1024);
            if (remaining == -1) {
                cueStartIndex = 0;
                if (this.seekTimeUs != -9223372036854775807L) {
                    // With a seek time, the start index is found in cueTimesUs by
                    // binarySearchFloor; every cue from that index to the end is output.
                    cueStartIndex = HandlerUtil.binarySearchFloor(this.cueTimesUs, this.seekTimeUs, true);
                }
                for (int i2 = cueStartIndex; i2 < this.cues.size(); i2++) {
                    outputCue(this.cues.get(i2));
                }
                this.readState = STATE_DONE;
            }
        }
        // Returns -1 only once state 4 is reached, and 0 otherwise.
        return readState == STATE_DONE ? -1 : 0;
    }

    @Override
    public void seek(long position, long seekEndPosition) {
        DelimiterTypes.checkState(readState != 0 && readState != 5);
        // The seek time is taken from seekEndPosition.
        this.seekTimeUs = seekEndPosition;
        // A seek during buffering restarts the buffering, and a seek after parsing moves to state
        // 3 so the cues are written again from the new time.
        if (readState == 2) {
            this.readState = 1;
        }
        if (this.readState == 4) {
            this.readState = 3;
        }
    }

    @Override
    public void release() {
        // Repeated releases return early, so the factory is reset only once.
        if (readState == 5) {
            return;
        }
        subtitleParserFactory.reset();
        readState = 5;
    }

    /**
     * Writes one cue as a single sample: its bytes as the sample data, then metadata at the cue's
     * time with flag 1, its byte length and offset 0.
     */
    public void outputCue(Cue cue) {
        byte[] cuesWithDuration = cue.bytes;
        int length = cuesWithDuration.length;
        scratchBuffer.reset(cuesWithDuration, cuesWithDuration.length);

        trackOutput.sampleData(length, scratchBuffer);

        long timeUs = cue.timeUs;
        trackOutput.sampleMetadata(timeUs, 1, length, 0, null);
    }
}
