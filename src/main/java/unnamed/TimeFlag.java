/*
 * Mutable pair of a long time and an enabled flag; DISABLED is one shared instance with enabled
 * false.
 */
package unnamed;

public final class TimeFlag {
    public static final TimeFlag DISABLED = new TimeFlag(-9223372036854775807L, false);
    public long time;
    public boolean enabled;

    public TimeFlag(long j, boolean z) {
        this.time = j;
        this.enabled = z;
    }

    public TimeFlag() {
    }
}
