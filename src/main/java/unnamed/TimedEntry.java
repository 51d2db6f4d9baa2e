/*
 * Holds a timestamp, an enabled flag and a payload fixed at construction, plus a mutable index
 * starting at 0.
 */
package unnamed;

public final class TimedEntry {
    public final long timestamp;
    public final boolean enabled;
    public final Object payload;
    public int index;

    public TimedEntry(long timestamp, boolean enabled, long extraValue, Object payload) {
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.payload = payload;
    }
}
