/*
 * Handles pointer input by passing the portrait controls interaction callback from the
 * constructor, wrapped in an OffsetDispatcher built with 0, to detectTapGestures as the tap
 * callback.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Registers a portrait controls interaction on every tap.
 */
internal class PortraitControlsTapHandler(
    private val registerPortraitControlsInteraction: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The qualified this is needed because, inside the PointerInputScope receiver, plain this
        // is the scope.
        val function = this@PortraitControlsTapHandler.registerPortraitControlsInteraction
        detectTapGestures(onTap = OffsetDispatcher(0, function) as (Offset) -> Unit)

    }
}
