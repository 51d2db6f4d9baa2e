/*
 * Detects taps on this pointer input region and passes each tap position to an IndexedMapper built
 * with 10, cast to a tap callback; detection suspends until cancelled.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Consumes taps without doing anything.
 */
internal object IgnoredTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = IndexedMapper(10) as (Offset) -> Unit)
    }
}
