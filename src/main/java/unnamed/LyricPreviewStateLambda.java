/*
 * Wraps a call to previewStateAction as a no-argument Function0. It captures three flags, two
 * callbacks and three MutableState holders at creation and passes them in that same order on each
 * invoke.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricPreviewActivityKt;

import kotlin.jvm.functions.Function0;

public final class LyricPreviewStateLambda implements Function0 {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public LyricPreviewStateLambda(boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.flagA = z;
        this.flagB = z2;
        this.flagC = z3;
        this.onFirst = function0;
        this.onSecond = function02;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    /**
     * A static factory equivalent to the constructor, with parameters in the same order.
     */
    public static LyricPreviewStateLambda create(boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        return new LyricPreviewStateLambda(z, z2, z3, function0, function02, mutableState, mutableState2, mutableState3);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flags are fixed when the lambda is built, while the MutableState objects are shared
        // references. Each invoke therefore hands the target the same state holders but the
        // original flag values.
        return LyricPreviewActivityKt.previewStateAction(this.flagA, this.flagB, this.flagC, this.onFirst, this.onSecond, this.stateA, this.stateB, this.stateC);
    }
}
