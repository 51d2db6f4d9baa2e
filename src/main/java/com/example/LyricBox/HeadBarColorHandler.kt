/*
 * Writes each dominant color it receives into the head bar content color state.
 */
package com.example.LyricBox

import androidx.compose.ui.graphics.Color

class HeadBarColorHandler(private val headBarContentColor: androidx.compose.runtime.MutableState<Color>) : (Color) -> Unit {
    override fun invoke(dominant: Color) { headBarContentColor.value = dominant }
}
