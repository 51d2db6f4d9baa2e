/*
 * Defers one of three PlaybackStatsDao_Impl range queries until a SQLiteConnection is supplied,
 * capturing the start and end times at construction.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.example.LyricBox.PlaybackStatsDao_Impl;

import kotlin.jvm.functions.Function1;

public final class PlaybackStatsQuery implements Function1 {
    public final int kind;
    public final long startTime;
    public final long toTime;

    public PlaybackStatsQuery(long j, long j2, int i) {
        this.kind = i;
        this.startTime = j;
        this.toTime = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // kind 0 and 1 pick the first and second queries, while 2 and every other value pick the
        // third. The argument must be a SQLiteConnection, or the cast throws.
        switch (this.kind) {
            case 0:
                return PlaybackStatsDao_Impl.firstRangeQuery(this.startTime, this.toTime, (SQLiteConnection) obj);
            case 1:
                return PlaybackStatsDao_Impl.secondRangeQuery(this.startTime, this.toTime, (SQLiteConnection) obj);
            default:
                return PlaybackStatsDao_Impl.thirdRangeQuery(this.startTime, this.toTime, (SQLiteConnection) obj);
        }
    }
}
