/*
 * Click handler that, only when custom deletion is allowed, stores the name that
 * customMetadataFieldNameFromKey derives from fieldKey and sets the flag that shows the delete
 * dialog.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class DeleteCustomFieldAction(
    private val canDeleteCustom: Boolean,
    private val fieldKey: String,
    private val customFieldToDelete: MutableState<String?>,
    private val showDeleteCustomFieldDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (canDeleteCustom) {
            customFieldToDelete.value = customMetadataFieldNameFromKey(fieldKey)
            showDeleteCustomFieldDialog.value = true
        }
    }
}
