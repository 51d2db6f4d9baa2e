/*
 * Builds a callback that adds a result key to the timing selection, or removes it if it is already
 * selected.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

import kotlin.collections.minus
import kotlin.collections.plus

private fun toggleTimingResultSelection(
    resultKey: String,
    selectedTimingResultKeys: MutableState<Set<String>>
): () -> Unit = {
    selectedTimingResultKeys.value = if (resultKey in selectedTimingResultKeys.value) {
        // Minus and plus build new sets, so assigning one replaces the state value.
        selectedTimingResultKeys.value - resultKey
    } else {
        selectedTimingResultKeys.value + resultKey
    }
}
