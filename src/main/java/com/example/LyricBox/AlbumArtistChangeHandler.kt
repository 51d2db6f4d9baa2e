/*
 * Receives each new album-artist value from the editor, stores it in the shared state, then
 * updates the modified flags for that field.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class AlbumArtistChangeHandler(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val albumArtist: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {

    override fun invoke(newAlbumArtist: String) {
        setAlbumArtist(albumArtist, newAlbumArtist)
        // Editing the field marks it modified and drops its pending redo
        if (isBatchEdit) {
            // In batch edit the baseline is the keep value, so selecting it leaves the field
            // unmodified.
            setModifiedField(
                modifiedField,
                getModifiedField(modifiedField).copy(
                    albumArtist = newAlbumArtist != keep,
                    canRedoAlbumArtist = false
                )
            )
        } else {
            // If getOriginalData yields null, the comparison is against null, so the field always
            // counts as modified.
            setModifiedField(
                modifiedField,
                getModifiedField(modifiedField).copy(
                    albumArtist = newAlbumArtist != getOriginalData(originalData)?.albumArtist,
                    canRedoAlbumArtist = false
                )
            )
        }
    }
}
