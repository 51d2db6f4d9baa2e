package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class AlbumChangeLambda(
    private val isBatchEdit: Boolean,
    private val keepValue: String,
    private val album: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {
    override fun invoke(value: String) {
        album.value = value
        // Batch edits compare against the keep value, single edits against the original album. Any
        // edit resets the redo flag.
        if (isBatchEdit) modifiedField.value = modifiedField.value.copy(album = value != keepValue, canRedoAlbum = false)
        else modifiedField.value = modifiedField.value.copy(album = value != originalData.value?.album, canRedoAlbum = false)
    }
}
