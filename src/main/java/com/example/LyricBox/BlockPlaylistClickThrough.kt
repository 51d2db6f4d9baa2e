package com.example.LyricBox

import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Consumes every pointer event so touches do not reach the content underneath.
val blockPlaylistClickThrough: PointerInputEventHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        // Never exits by itself; it ends only when this pointer input scope is cancelled.
        while (true) {
            awaitPointerEvent()
        }
    }
}
