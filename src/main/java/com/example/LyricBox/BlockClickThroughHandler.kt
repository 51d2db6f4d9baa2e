/*
 * Wraps the endless event loop in a handler that can be passed to pointer input modifiers.
 */
package com.example.LyricBox

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal val BlockClickThroughHandler: PointerInputEventHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        blockClickThroughEvents()
    }
}
