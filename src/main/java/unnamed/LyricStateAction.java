/*
 * Packages ten mutable Compose state holders into a no-argument callback that forwards all ten, in
 * constructor order, to one of two timing-screen functions chosen by kind. The callback holds no
 * logic of its own, and its result is whatever the chosen function returns.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.jvm.functions.Function0;

public final class LyricStateAction implements Function0 {
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    public final MutableState stateFour;
    public final MutableState stateFive;
    public final MutableState stateSix;
    public final MutableState stateSeven;
    public final MutableState stateEight;
    public final MutableState stateNine;
    public final MutableState stateTen;
    /**
     * Selects the target: 0 calls timingEditingOverlayState, and every other value calls
     * applyTimingEditingStates.
     */
    public final int kind;

    /**
     * The states are positional all the way through; because all ten share one type, swapping two
     * of them here swaps them in the called function without any type error.
     */
    public LyricStateAction(MutableState stateOne, MutableState stateTwo, MutableState stateThree, MutableState stateFour, MutableState stateFive, MutableState stateSix, MutableState stateSeven, MutableState stateEight, MutableState stateNine, MutableState stateTen, int kind) {
        this.kind = kind;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
        this.stateSeven = stateSeven;
        this.stateEight = stateEight;
        this.stateNine = stateNine;
        this.stateTen = stateTen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LyricTimingActivityKt.timingEditingOverlayState(this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, this.stateSix, this.stateSeven, this.stateEight, this.stateNine, this.stateTen);
            default:
                return LyricTimingActivityKt.applyTimingEditingStates(this.stateOne, this.stateTwo, this.stateThree, this.stateFour, this.stateFive, this.stateSix, this.stateSeven, this.stateEight, this.stateNine, this.stateTen);
        }
    }
}
