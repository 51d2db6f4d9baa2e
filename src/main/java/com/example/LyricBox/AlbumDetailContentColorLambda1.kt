/*
 * Color callback that does nothing with whatever color it receives.
 */
package com.example.LyricBox

import androidx.compose.ui.graphics.Color

internal object AlbumDetailContentColorLambda1 : (Color) -> Unit {
    override fun invoke(p1: Color) = Unit
}
