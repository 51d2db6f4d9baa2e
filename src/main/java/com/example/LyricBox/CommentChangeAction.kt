package com.example.LyricBox

class CommentChangeAction(private val isBatchEdit: Boolean, private val keep: String, private val comment: androidx.compose.runtime.MutableState<String>, private val modifiedField: androidx.compose.runtime.MutableState<com.example.LyricBox.ModifiedField>, private val originalData: androidx.compose.runtime.MutableState<OriginalData?>) : (String) -> Unit {
    override fun invoke(value: String) {
        comment.value = value
        if (isBatchEdit) {
            // In batch edit, the field counts as modified whenever the text differs from keep.
            // Every keystroke clears canRedoComment.
            modifiedField.value = modifiedField.value!!.copy(comment = value != keep, canRedoComment = false)
        } else {
            // A null originalData never equals a string, so any value then counts as modified.
            modifiedField.value = modifiedField.value!!.copy(comment = value != originalData.value?.comment, canRedoComment = false)
        }
    }
}
