/*
 * Marks "artist" as the field being picked and opens the field selection sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ArtistSelectionLambda(
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentSelectionField.value = "artist"
        showFieldSelectionSheet.value = true
    }
}
