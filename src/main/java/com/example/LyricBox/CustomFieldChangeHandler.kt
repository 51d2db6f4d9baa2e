/*
 * Handles typing in one custom field. The new text is written into customFieldValues under field.
 * The modified-field state is then copied with that field's entry in customFields added or
 * removed, and its entry in canRedoCustomFields always removed. Each branch reads the current
 * modified state again before copying, so the flags of other fields are kept. Removing the redo
 * entry on every edit means a redo offered by CustomFieldUndoAction disappears as soon as the user
 * types again.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class CustomFieldChangeHandler(
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val field: String,
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val originalCustomFieldValues: SnapshotStateMap<String, String>,
    private val modifiedField: MutableState<ModifiedField>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        customFieldValues[field] = it
        // In batch edit, typing exactly keep removes the field from customFields. Any other text
        // marks it true.
        if (isBatchEdit) {
            if (it == keep) {
                com.example.LyricBox.setModifiedField(
                    modifiedField,
                    com.example.LyricBox.currentModifiedField(modifiedField).copy(
                        customFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).customFields - field,
                        canRedoCustomFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).canRedoCustomFields - field
                    )
                )
            } else {
                com.example.LyricBox.setModifiedField(
                    modifiedField,
                    com.example.LyricBox.currentModifiedField(modifiedField).copy(
                        customFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).customFields + (field to true),
                        canRedoCustomFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).canRedoCustomFields - field
                    )
                )
            }
        } else {
            // In single edit the text is compared with the original value. For example, with the
            // original "Rock", typing "Rock" clears the flag and "Rocks" sets it. A field with no
            // original entry is null here, so any text counts as modified.
            if (it != originalCustomFieldValues[field]) {
                com.example.LyricBox.setModifiedField(
                    modifiedField,
                    com.example.LyricBox.currentModifiedField(modifiedField).copy(
                        customFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).customFields + (field to true),
                        canRedoCustomFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).canRedoCustomFields - field
                    )
                )
            } else {
                com.example.LyricBox.setModifiedField(
                    modifiedField,
                    com.example.LyricBox.currentModifiedField(modifiedField).copy(
                        customFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).customFields - field,
                        canRedoCustomFields = com.example.LyricBox.currentModifiedField(
                            modifiedField
                        ).canRedoCustomFields - field
                    )
                )
            }
        }
    }
}
