/*
 * Re-applies the value that CustomFieldUndoAction saved for one custom field. It reads
 * redoHistory.customFields[field] and writes that value back into customFieldValues. It then marks
 * the field modified, drops its canRedo flag and removes the saved entry.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class CustomFieldRedoAction(
    private val field: String,
    private val redoHistory: MutableState<RedoHistory>,
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val modifiedField: MutableState<ModifiedField>,
) : () -> Unit {
    override fun invoke() {
        // When no redo value is stored for field, invoke changes nothing.
        com.example.LyricBox.currentRedoHistory(redoHistory).customFields[field]?.let { redoValue ->
            customFieldValues[field] = redoValue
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
            // Removing the entry consumes it, so a second invoke does nothing until another undo
            // stores a value.
            com.example.LyricBox.setRedoHistory(
                redoHistory,
                com.example.LyricBox.currentRedoHistory(redoHistory).copy(
                    customFields = com.example.LyricBox.currentRedoHistory(redoHistory).customFields - field
                )
            )
        }
    }
}
