/*
 * Handles pointer input by passing the landscape temporary controls trigger from the constructor,
 * wrapped in an OffsetDispatcher built with 1, to detectTapGestures as the tap callback.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Triggers the temporary landscape controls on every tap.
 */
internal class LandscapeControlsTapHandler(
    private val onLandscapeTemporaryControlsTrigger: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The qualified this is needed because, inside the PointerInputScope receiver, plain this
        // is the scope.
        val function = this@LandscapeControlsTapHandler.onLandscapeTemporaryControlsTrigger
        detectTapGestures(onTap = OffsetDispatcher(1, function) as (Offset) -> Unit)

    }
}
