package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal fun setCustomFontOptions(state: MutableState<List<LyricCustomFontOption>>, options: List<LyricCustomFontOption>) {
    state.value = options
}

internal fun setSelectedCustomFontId(state: MutableState<String>, fontId: String) {
    state.value = fontId
}
