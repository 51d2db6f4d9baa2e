/*
 * One-argument function over four captured MutableState holders, where variant picks the handler
 * that receives the argument. Variant 0 expects a List; variants 1 and 2 and all other values
 * expect a String.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SwitchingFunction1 implements Function1 {
    /**
     * 0 calls onListInput, 1 calls onPrimaryText, 2 calls onSecondaryText, and any other value
     * calls MusicLibraryActivityKt.onLibraryText.
     */
    public final int variant;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final MutableState fourth;

    public SwitchingFunction1(MutableState first, MutableState second, MutableState third, MutableState fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // The argument is cast to the type this variant expects, so a non-null argument of
                // another type throws ClassCastException here.
                return LyricTimingActivityKt.onListInput(this.first, this.second, this.third, this.fourth, (List) p1);
            case 1:
                return LyricTimingActivityKt.onPrimaryText(this.first, this.second, this.third, this.fourth, (String) p1);
            case 2:
                return LyricTimingActivityKt.onSecondaryText(this.first, this.second, this.third, this.fourth, (String) p1);
            default:
                return MusicLibraryActivityKt.onLibraryText(this.first, this.second, this.third, this.fourth, (String) p1);
        }
    }
}
