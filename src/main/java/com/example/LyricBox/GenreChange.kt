package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class GenreChange(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val genre: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        genre.value = it
        // 检查是否与原始值不同
        if (isBatchEdit) {
            // In batch edit, a value counts as modified when it differs from keep. Any edit clears
            // canRedoGenre.
            modifiedField.value = modifiedField.value.copy(genre = it != keep, canRedoGenre = false)
        } else {
            // With originalData null, every value counts as modified, since a String never equals
            // null.
            modifiedField.value = modifiedField.value.copy(
                genre = it != originalData.value?.genre,
                canRedoGenre = false
            )
        }
    }
}
