/*
 * Handles an edit to the artist text: it stores the new value, then recomputes only the artist
 * flag of the modified-field state and clears the artist redo flag.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class ArtistChangeHandler(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val artist: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        com.example.LyricBox.setArtist(artist, it)
        // In batch edit the text counts as changed only when it differs from keep. Otherwise it is
        // compared with the loaded original, and a null original makes any text count as changed.
        if (isBatchEdit) {
            com.example.LyricBox.setModifiedField(
                modifiedField,
                com.example.LyricBox.currentModifiedField(modifiedField)
                    .copy(artist = it != keep, canRedoArtist = false)
            )
        } else {
            com.example.LyricBox.setModifiedField(
                modifiedField,
                com.example.LyricBox.currentModifiedField(modifiedField)
                    .copy(
                        artist = it != com.example.LyricBox.currentOriginalData(originalData)?.artist,
                        canRedoArtist = false
                    )
            )
        }
    }
}
