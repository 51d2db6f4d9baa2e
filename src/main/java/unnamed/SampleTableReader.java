/*
 * Walks two binary tables in step: an offset table with one 32- or 64-bit offset per entry, and a
 * run table that gives a value for each run of entries. Each advance reads the next offset and,
 * when the index reaches the start of a new run, reads that run's value and where the following
 * run starts.
 */
package unnamed;

/**
 * A helper for iterating over sample table boxes.
 */
public final class SampleTableReader {
    /**
     * The sample offset, or zero if not loaded.
     */
    public long offset;

    /**
     * The sample index, -1 before the first advance.
     */
    public int sampleIndex;

    /**
     * Value read from the sample-to-chunk table for the current run.
     */
    public int chunkId;
    public final boolean largeOffsets;
    public final int offsetCount;
    public final ByteReader offsetTable;
    public int remainingChunks;
    public final ByteReader sampleToChunk;
    public int nextChunkStart;

    public SampleTableReader(ByteReader sampleToChunk, ByteReader offsetTable, boolean largeOffsets) throws ParseException {
        this.sampleToChunk = sampleToChunk;
        this.offsetTable = offsetTable;
        this.largeOffsets = largeOffsets;
        // Each table's entry count sits after its first 12 bytes, which are skipped here.
        offsetTable.setPosition(12);
        this.offsetCount = offsetTable.readUnsignedIntAsInt();
        sampleToChunk.setPosition(12);
        this.remainingChunks = sampleToChunk.readUnsignedIntAsInt();
        // The first run must begin at entry 1 because nextChunkStart starts at 0, so the first
        // advance reads that run's value.
        Assertions.check("first_chunk must be 1", sampleToChunk.readInt() == 1);
        this.sampleIndex = -1;
    }

    public boolean advance() {
        int next = this.sampleIndex + 1;
        this.sampleIndex = next;
        if (next == this.offsetCount) {
            return false;
        }
        // Offsets are read as 8-byte values when largeOffsets is set, and otherwise as unsigned
        // 4-byte values.
        this.offset = this.largeOffsets ? this.offsetTable.readLong() : this.offsetTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkStart) {
            this.chunkId = this.sampleToChunk.readUnsignedIntAsInt();
            this.sampleToChunk.skip(4);
            int remaining = this.remainingChunks - 1;
            this.remainingChunks = remaining;
            // The run start is 1-based, hence the minus one. With runs starting at 1 and 3, index
            // 0 reads the first run and sets nextChunkStart to 2, and index 2 reads the second run
            // and sets it to -1, which no index matches.
            this.nextChunkStart = remaining > 0 ? this.sampleToChunk.readUnsignedIntAsInt() - 1 : -1;
        }
        return true;
    }
}
