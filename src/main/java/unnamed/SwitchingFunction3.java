/*
 * Three-argument function that holds six untyped captured values; invoke casts them, and its
 * arguments, to the types the selected target expects. Variant 0 is a measure step for
 * FloatingActionButtonMenuKt.b, variant 1 applies a cover result through LyricPreviewActivityKt,
 * and any other value builds box content through VerbatimLyricsActivityKt.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.example.LyricBox.CoverThemeColorPair;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.VerbatimLyricsActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SwitchingFunction3 implements Function3 {
    public final int variant;
    /**
     * What each slot holds depends on variant, so values stored for one variant fail the casts of
     * another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public SwitchingFunction3(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Fixes variant 0 and stores the arguments out of order (state to first, actionHolder to
     * fourth, spec to fifth, otherState to second, otherSpec to sixth, lastState to third), which
     * matches the slots that invoke reads for variant 0.
     */
    public SwitchingFunction3(MutableState state, ActionHolder actionHolder, FiniteAnimationSpec spec, MutableState otherState, FiniteAnimationSpec otherSpec, MutableState lastState) {
        this.variant = 0;
        this.first = state;
        this.fourth = actionHolder;
        this.fifth = spec;
        this.second = otherState;
        this.sixth = otherSpec;
        this.third = lastState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                // The arguments arrive as the measure scope, the measurable and the constraints,
                // in that order.
                return FloatingActionButtonMenuKt.b((MutableState) this.first, (ActionHolder) this.fourth, (FiniteAnimationSpec) this.fifth, (MutableState) this.second, (FiniteAnimationSpec) this.sixth, (MutableState) this.third, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 1:
                // For variant 1, slots five and six hold a MutableState and a MutableIntState, and
                // the three arguments are a String, a Bitmap and a CoverThemeColorPair.
                MutableState state = (MutableState) this.fifth;
                MutableIntState intState = (MutableIntState) this.sixth;
                return LyricPreviewActivityKt.applyCoverResult((MutableState) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth, state, intState, (String) p1, (Bitmap) p2, (CoverThemeColorPair) p3);
            default:
                // In this case the first three slots are callbacks and the last three are strings;
                // the Integer argument is passed through boxed.
                return VerbatimLyricsActivityKt.boxContent((Function0) this.first, (Function0) this.second, (Function0) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (BoxWithConstraintsScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
