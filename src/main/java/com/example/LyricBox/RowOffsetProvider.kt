/*
 * Gives a row its offset in pixels. The dragged row moves vertically by the current drag
 * translation, and every other row stays at zero.
 */
package com.example.LyricBox

import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class RowOffsetProvider(
    private val isDragging: Boolean,
    private val dragTranslationY: androidx.compose.runtime.MutableFloatState
) : (Density) -> androidx.compose.ui.unit.IntOffset {
    override operator fun invoke(density: Density): androidx.compose.ui.unit.IntOffset {
        return androidx.compose.ui.unit.IntOffset(
            0,
            if (isDragging) dragTranslationY.floatValue.roundToInt() else 0
        )
    }
}
