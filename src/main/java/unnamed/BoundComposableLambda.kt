/*
 * Packs a kind selector, four captured values and a flag into one two-argument function, and on
 * each call forwards them, cast to fixed types, to one of six Compose functions chosen by kind.
 * The secondary constructors only place their arguments into the captured slots, so that the slots
 * line up with the casts in invoke for their kind. Kinds 0 to 3 and the fallback receive the call
 * arguments as a Composer and an Int. Kind 4 receives a PointerInputChange and an Offset.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.MenuKt
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * Captured values are stored untyped. A value of the wrong type for its kind therefore fails with
 * ClassCastException only when invoke runs, not at construction.
 */
class BoundComposableLambda(
    @JvmField val kind: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedFourth: Any?,
    @JvmField val flag: Boolean,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind 4 and stores the first LongRef, the state, the handle and the second LongRef in
     * that slot order, matching the casts of branch 4.
     */
    constructor(handle: Handle, state: TextFieldSelectionState, first: Ref.LongRef, second: Ref.LongRef, flag: Boolean) :
        this(kind = 4, first, state, handle, second, flag)

    /**
     * Fixes kind 1. The callback, modifier, vector and text fill the four slots in order, so
     * DatePickerKt.o receives them as passed.
     */
    constructor(function0: Function0<Unit>, modifier: Modifier, flag: Boolean, vector: ImageVector, text: String) :
        this(kind = 1, function0, modifier, vector, text, flag)

    /**
     * The caller picks the kind. The function goes into the second slot, which branches 2 and 3
     * pass as the leading argument.
     */
    constructor(function: Function2<Any?, Any?, Any?>, first: Any?, flag: Boolean, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, function, third, fourth, flag)

    /**
     * Every branch except 4 casts the second argument to non-null Int, so a null there throws. Any
     * kind outside 0 to 4, including negatives, falls through to the time-picker call.
     */
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            0 -> BottomSheetScaffoldKt.c(
                capturedFirst as SheetState?,
                capturedSecond as Function2<Any?, Any?, Any?>?,
                capturedThird as SheetScaffoldLayout?,
                flag,
                capturedFourth as Function3<Any?, Any?, Any?, Any?>?,
                first as Composer?,
                second as Int,
            )
            1 -> DatePickerKt.o(
                capturedFirst as Function0<Unit>?,
                capturedSecond as Modifier?,
                flag,
                capturedThird as ImageVector?,
                capturedFourth as String?,
                first as Composer?,
                second as Int,
            )
            2 -> MenuKt.I(
                capturedSecond as Function2<Any?, Any?, Any?>?,
                capturedFirst as Function2<Any?, Any?, Any?>?,
                flag,
                capturedThird as FiniteAnimationSpec<Any?>?,
                capturedFourth as FiniteAnimationSpec<Any?>?,
                first as Composer?,
                second as Int,
            )
            3 -> NavigationDrawerKt.g(
                capturedSecond as Function2<Any?, Any?, Any?>?,
                capturedFirst as NavigationDrawerItemColors?,
                flag,
                capturedThird as Function2<Any?, Any?, Any?>?,
                capturedFourth as Function2<Any?, Any?, Any?>?,
                first as Composer?,
                second as Int,
            )
            4 -> TextFieldSelectionState.g(
                capturedFirst as Ref.LongRef?,
                capturedSecond as TextFieldSelectionState?,
                capturedThird as Handle?,
                capturedFourth as Ref.LongRef?,
                flag,
                first as PointerInputChange?,
                second as Offset?,
            )
            else -> TimePickerKt.c0(
                capturedFirst as TimePickerColors?,
                capturedSecond as TimePickerLayout?,
                capturedThird as AnalogTimePickerState?,
                flag,
                capturedFourth as FocusManager?,
                first as Composer?,
                second as Int,
            )
        }
}
