/*
 * Marks "title" as the field under selection and sets the flag that opens the field selection
 * sheet.
 */
package com.example.LyricBox

class TitleFieldSelectionAction(private val currentSelectionField: androidx.compose.runtime.MutableState<String>, private val showFieldSelectionSheet: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        currentSelectionField.value = "title"; showFieldSelectionSheet.value = true
    }
}
