/*
 * Captures one int and acts as a three-argument Compose lambda: given a scope or list, a Composer
 * and an Integer, it passes the captured int plus those values to one of ten composable functions
 * chosen by kind and returns that function's result.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TabIndicatorScope;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.SleepTimerBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ComposableSlotLambda implements Function3 {
    public final int kind;
    /**
     * First argument to every target, whatever its role in that target.
     */
    public final int value;

    public ComposableSlotLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 0 and 1 call app composables with a RowScope; kinds 2 to 4, 6, 8 and the default
        // take a TabIndicatorScope; kinds 5 and 7 take a List instead, so the first argument's
        // type must match the kind.
        switch (this.kind) {
            case 0:
                // A mismatched first argument throws ClassCastException here, and a null Integer
                // third argument throws NullPointerException on unboxing.
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return LyricTimingActivityKt.showImportTranslationContent(this.value, rowScope, composer, intValue);
            case 1:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return SleepTimerBottomSheetKt.sleepTimerRowContent(this.value, rowScope2, composer2, intValue2);
            case 2:
                TabIndicatorScope tabIndicatorScope = (TabIndicatorScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return TabRowKt.v(this.value, tabIndicatorScope, composer3, intValue3);
            case 3:
                TabIndicatorScope tabIndicatorScope2 = (TabIndicatorScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return TabRowKt.n(this.value, tabIndicatorScope2, composer4, intValue4);
            case 4:
                TabIndicatorScope tabIndicatorScope3 = (TabIndicatorScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return TabRowKt.q(this.value, tabIndicatorScope3, composer5, intValue5);
            case 5:
                // The list is passed through raw, with no check on its element type.
                List list = (List) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return TabRowKt.C(this.value, list, composer6, intValue6);
            case 6:
                TabIndicatorScope tabIndicatorScope4 = (TabIndicatorScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return TabRowKt.s(this.value, tabIndicatorScope4, composer7, intValue7);
            case 7:
                List list2 = (List) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                return TabRowKt.g(this.value, list2, composer8, intValue8);
            case 8:
                TabIndicatorScope tabIndicatorScope5 = (TabIndicatorScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                return TabRowKt.F(this.value, tabIndicatorScope5, composer9, intValue9);
            // Any kind above 8 or below 0 lands here, so an out-of-range kind calls TabRowKt.z
            // instead of failing.
            default:
                TabIndicatorScope tabIndicatorScope6 = (TabIndicatorScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                return TabRowKt.z(this.value, tabIndicatorScope6, composer10, intValue10);
        }
    }
}
