/*
 * Fires the touch-down callback as soon as a press starts, then suspends until the pointer lifts
 * or the gesture is cancelled; taps themselves trigger nothing here.
 */
package com.example.LyricBox.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapPressInputHandler(
    private val onExpandTouchDown: (() -> Unit)?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                onExpandTouchDown?.invoke()
                tryAwaitRelease()
            }
        )
    }
}
