/*
 * Mutable pair of start and end times.
 */
package unnamed;

public final class TimeRange {
    public long endTime;
    public long startTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Both times start at the same sentinel value that AudioConfig uses for its ProgressRange.
     */
    public TimeRange() {
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }
}
