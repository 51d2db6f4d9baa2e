/*
 * A one-argument lambda that pairs a captured int with the invoke argument and routes both to one
 * of eleven targets chosen by type. Each branch casts the argument to the class its target takes,
 * so the caller must supply a matching object for the chosen type.
 */
package unnamed;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResultKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.example.LyricBox.CoverImageProfile;
import com.example.LyricBox.CoverRepository;
import com.example.LyricBox.LyricLine;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.PlaybackStatsDao_Impl;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction12 implements Function1 {
    public final int type;
    public final int value;

    /**
     * The argument order is (value, type). For example, new SwitchFunction12(5, 4) stores value 5
     * and type 4, which maps a LyricLine with 5.
     */
    public SwitchFunction12(int i, int i2) {
        this.type = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return CoverRepository.selectProfile(this.value, (CoverImageProfile) obj);
            case 1:
                return DatePickerKt.c(this.value, (Integer) obj);
            case 2:
                return DatePickerKt.s0(this.value, (Integer) obj);
            case 3:
                return LazyStaggeredGridMeasureResultKt.a(this.value, (LazyStaggeredGridItemInfo) obj);
            case 4:
                return LyricTimingActivityKt.mapLyricLine(this.value, (LyricLine) obj);
            // Types 5 to 8 each pass the int and a DatabaseConnection to a different
            // PlaybackStatsDao_Impl query.
            case 5:
                return PlaybackStatsDao_Impl.queryStats(this.value, (DatabaseConnection) obj);
            case 6:
                return PlaybackStatsDao_Impl.queryStatsSummary(this.value, (DatabaseConnection) obj);
            case 7:
                return PlaybackStatsDao_Impl.queryStatsEntries(this.value, (DatabaseConnection) obj);
            case 8:
                return PlaybackStatsDao_Impl.queryStatsTotals(this.value, (DatabaseConnection) obj);
            case 9:
                return TimePickerKt.E(this.value, (SemanticsPropertyReceiver) obj);
            // Types above 9, and negative types, take this last branch.
            default:
                return TimePickerKt.B(this.value, (SemanticsPropertyReceiver) obj);
        }
    }
}
