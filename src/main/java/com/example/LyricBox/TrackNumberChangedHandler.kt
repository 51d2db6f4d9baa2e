package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class TrackNumberChangedHandler(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val trackNumber: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {

    /**
     * Every edit clears canRedoTrackNumber, so an earlier undo stops counting once the user types.
     */
    override fun invoke(value: String) {
        this.trackNumber.value = value
        if (this.isBatchEdit) {
            // In batch edit the field counts as modified unless it still holds the keep marker
            this.modifiedField.value = this.modifiedField.value.copy(
                trackNumber = value != this.keep,
                canRedoTrackNumber = false
            )
        } else {
            // Compared with the loaded value. If originalData is null, any value, even empty,
            // counts as modified because value is never null.
            this.modifiedField.value = this.modifiedField.value.copy(
                trackNumber = value != originalData.value?.trackNumber,
                canRedoTrackNumber = false
            )
        }
    }
}
