package com.example.LyricBox

class CopyrightChangeAction(private val isBatchEdit: Boolean, private val keep: String, private val copyright: androidx.compose.runtime.MutableState<String>, private val modifiedField: androidx.compose.runtime.MutableState<com.example.LyricBox.ModifiedField>, private val originalData: androidx.compose.runtime.MutableState<OriginalData?>) : (String) -> Unit {
    override fun invoke(value: String) {
        copyright.value = value
        if (isBatchEdit) {
            // With keep "x", typing "x" clears the flag, and canRedoCopyrightInfo is reset on
            // every edit.
            modifiedField.value = modifiedField.value.copy(copyrightInfo = value != keep, canRedoCopyrightInfo = false)
        } else {
            modifiedField.value = modifiedField.value.copy(copyrightInfo = value != originalData.value?.copyrightInfo, canRedoCopyrightInfo = false)
        }
    }
}
