/*
 * Restores one custom field to its original value and keeps the replaced text for redo. The
 * current text is saved into redoHistory first, and only then is the original written back. After
 * that the field's modified flag is cleared and canRedoCustomFields is set to true, which
 * CustomFieldRedoAction later consumes.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class CustomFieldUndoAction(
    private val originalCustomFieldValues: SnapshotStateMap<String, String>,
    private val field: String,
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val redoHistory: MutableState<RedoHistory>,
    private val modifiedField: MutableState<ModifiedField>,
) : () -> Unit {
    override fun invoke() {
        // A field with no original value cannot be undone, so nothing happens for it.
        originalCustomFieldValues[field]?.let { originalValue ->
            com.example.LyricBox.setRedoHistory(
                redoHistory,
                com.example.LyricBox.currentRedoHistory(redoHistory).copy(
                    customFields = com.example.LyricBox.currentRedoHistory(redoHistory).customFields + (field to
                            (customFieldValues[field] ?: ""))
                )
            )
            // This must come after the redo entry is saved. Otherwise the redo history would get
            // the original instead of the user's text.
            customFieldValues[field] = originalValue
            com.example.LyricBox.setModifiedField(
                modifiedField,
                com.example.LyricBox.currentModifiedField(modifiedField).copy(
                    customFields = com.example.LyricBox.currentModifiedField(
                        modifiedField
                    ).customFields - field,
                    canRedoCustomFields = com.example.LyricBox.currentModifiedField(
                        modifiedField
                    ).canRedoCustomFields + (field to true)
                )
            )
        }
    }
}
