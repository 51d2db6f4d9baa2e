/*
 * Captures one boolean and acts as a two-argument Compose lambda taking a Composer and an Integer;
 * kind selects which of eight composable functions receives the flag, composer and int, and that
 * function's result is returned unchanged.
 */
package unnamed;

import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.jvm.functions.Function2;

public final class ComposableBooleanLambda implements Function2 {
    public final int kind;
    public final boolean flag;

    /**
     * Argument order is flag then kind; kind must match a case index for the intended target.
     */
    public ComposableBooleanLambda(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 3 call LyricTimingActivityKt functions and 4 to 6 call SegmentedButtonKt; any
        // other kind, including negatives, reaches SegmentedButtonKt.f.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Every branch casts the same way: a non-Composer first argument throws
                // ClassCastException, and a null Integer throws NullPointerException on unboxing.
                int intValue = ((Integer) obj2).intValue();
                return LyricTimingActivityKt.timingBooleanContent(this.flag, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LyricTimingActivityKt.undoRedoFloatingButtonLambda(this.flag, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return LyricTimingActivityKt.lyricPreviewOverlay(this.flag, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return LyricTimingActivityKt.lyricPreviewOverlayContent(this.flag, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return SegmentedButtonKt.c(this.flag, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return SegmentedButtonKt.j(this.flag, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return SegmentedButtonKt.b(this.flag, composer7, intValue7);
            default:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return SegmentedButtonKt.f(this.flag, composer8, intValue8);
        }
    }
}
