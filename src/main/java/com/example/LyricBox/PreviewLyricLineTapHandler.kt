/*
 * Installs a tap detector whose tap callback is an OffsetDispatcher built from 2 and onClick, cast
 * to an Offset callback.
 */
package com.example.LyricBox

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.previewLyricLineTapHandler(onClick: () -> Unit) {
    detectTapGestures(onTap = OffsetDispatcher(2, onClick) as (Offset) -> Unit)
}
