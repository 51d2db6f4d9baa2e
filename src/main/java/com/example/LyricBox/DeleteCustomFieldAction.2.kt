package com.example.LyricBox

import androidx.compose.runtime.MutableState

/**
 * Opens the delete dialog for this field, but only when deleting custom fields is allowed.
 */
private class DeleteCustomFieldAction(
    private val canDeleteCustom: Boolean,
    private val fieldKey: String,
    private val customFieldToDelete: MutableState<String>,
    private val showDeleteCustomFieldDialog: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        if (canDeleteCustom) {
            // The field name is set before the dialog flag, so the dialog opens with its target
            // already chosen.
            setCustomFieldToDelete(customFieldToDelete, customMetadataFieldNameFromKey(fieldKey))
            setShowDeleteCustomFieldDialog(showDeleteCustomFieldDialog, true)
        }
    }
}
