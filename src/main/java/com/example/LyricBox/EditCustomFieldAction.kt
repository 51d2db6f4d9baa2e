/*
 * Click handler that, only when custom editing is allowed, stores the name that
 * customMetadataFieldNameFromKey derives from fieldKey and sets the flag that shows the edit
 * dialog.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class EditCustomFieldAction(
    private val canEditCustom: Boolean,
    private val fieldKey: String,
    private val customFieldToEdit: MutableState<String?>,
    private val showEditCustomFieldDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (canEditCustom) {
            customFieldToEdit.value = customMetadataFieldNameFromKey(fieldKey)
            showEditCustomFieldDialog.value = true
        }
    }
}
