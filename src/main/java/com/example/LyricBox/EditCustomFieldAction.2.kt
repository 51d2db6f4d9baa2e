package com.example.LyricBox

import androidx.compose.runtime.MutableState

/**
 * Opens the edit dialog for this field, but only when editing custom fields is allowed.
 */
private class EditCustomFieldAction(
    private val canEditCustom: Boolean,
    private val fieldKey: String,
    private val customFieldToEdit: MutableState<String>,
    private val showEditCustomFieldDialog: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        if (canEditCustom) {
            // The field name is set before the dialog flag, so the dialog opens with its target
            // already chosen.
            setCustomFieldToEdit(customFieldToEdit, customMetadataFieldNameFromKey(fieldKey))
            setShowEditCustomFieldDialog(showEditCustomFieldDialog, true)
        }
    }
}
