package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class TitleChangeLambda(
    private val isBatchEdit: Boolean,
    private val keepValue: String,
    private val title: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
) : (String) -> Unit {
    override fun invoke(value: String) {
        title.value = value
        // In batch mode a title counts as changed when it differs from the keep value. Any edit
        // resets the redo flag.
        if (isBatchEdit) modifiedField.value = modifiedField.value.copy(title = value != keepValue, canRedoTitle = false)
        else modifiedField.value = modifiedField.value.copy(title = value != originalData.value?.title, canRedoTitle = false)
    }
}
