package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class DiscNumberChange(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val discNumber: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        discNumber.value = it
        // 检查是否与原始值不同
        if (isBatchEdit) {
            // In batch edit, a value counts as modified when it differs from keep. Any edit clears
            // canRedoDiscNumber.
            modifiedField.value = modifiedField.value.copy(discNumber = it != keep, canRedoDiscNumber = false)
        } else {
            // With originalData null, every value counts as modified, since a String never equals
            // null.
            modifiedField.value = modifiedField.value.copy(
                discNumber = it != originalData.value?.discNumber,
                canRedoDiscNumber = false
            )
        }
    }
}
