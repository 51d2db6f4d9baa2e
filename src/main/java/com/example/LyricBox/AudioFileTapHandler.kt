/*
 * Routes pointer input on an audio item through detectTapGestures, sending long presses to
 * onLongClick and taps to onClick, each through an OffsetDispatcher built from that callback.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class AudioFileTapHandler(
    private val onLongClick: () -> Unit,
    private val onClick: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps handling gestures until the pointer input scope is cancelled, so
        // this call suspends for the handler's lifetime.
        detectTapGestures(
            onLongPress = OffsetDispatcher(4, onLongClick) as (Offset) -> Unit,
            onTap = OffsetDispatcher(3, onClick) as (Offset) -> Unit
        )
    }
}
