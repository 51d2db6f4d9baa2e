/*
 * Text-change handler that stores the typed year and marks year modified when it differs from a
 * reference: keep in batch edit, the loaded original otherwise.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

class YearChangedAction(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val year: MutableState<String>,
    private val modifiedField: MutableState<com.example.LyricBox.ModifiedField>,
    private val originalData: MutableState<com.example.LyricBox.OriginalData?>
) : ((String) -> Unit) {
    override fun invoke(value: String) {
        // Any typed value resets canRedoYear in both branches.
        setYear(year, value)
        if (isBatchEdit) {
            // 仅当与keep值不一致时标记为修改
            setModifiedField(modifiedField,
                getModifiedField(modifiedField).copy(year = value != keep, canRedoYear = false))
        } else {
            // 单曲编辑时，比较originalData
            val currentModified = getModifiedField(modifiedField)
            val originalData = getOriginalData(originalData)
            // With null originalData the comparison is against null, so any typed text marks year
            // modified; original "1999" with typed "1999" clears the flag.
            setModifiedField(modifiedField, currentModified.copy(year = value != originalData?.year, canRedoYear = false))
        }
    }
}
