package com.example.LyricBox

/**
 * A zero-argument callback that stores the key "albumArtist" as the current selection field, then
 * sets the flag that shows the field selection sheet.
 */
private class SelectAlbumArtistFieldAction(
    private val currentSelectionFieldState: androidx.compose.runtime.MutableState<String>,
    private val showFieldSelectionSheetState: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setCurrentSelectionField(currentSelectionFieldState, "albumArtist")
        setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
    }
}
