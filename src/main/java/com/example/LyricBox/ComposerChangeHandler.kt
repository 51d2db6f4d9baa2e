/*
 * Handles each new composer text value: it stores the text through setComposer, then writes back a
 * copy of the current ModifiedField whose composer flag shows whether the text differs from a
 * reference value and whose canRedoComposer flag is always cleared.
 */
package com.example.LyricBox

internal class ComposerChangeHandler(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val composerState: androidx.compose.runtime.MutableState<String>,
    private val modifiedFieldState: androidx.compose.runtime.MutableState<ModifiedField>,
    private val originalDataState: androidx.compose.runtime.MutableState<OriginalData?>
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        setComposer(composerState, newValue)
        // In batch edit, any value other than the keep marker counts as a change
        if (isBatchEdit) {
            setModifiedField(
                modifiedFieldState,
                getModifiedField(modifiedFieldState).copy(composer = newValue != keep, canRedoComposer = false)
            )
        } else {
            // Outside batch edit, the reference is the original composer; if originalDataState
            // holds null, the safe call gives null, so every String, even an empty one, is marked
            // as modified.
            setModifiedField(
                modifiedFieldState,
                getModifiedField(modifiedFieldState).copy(
                    composer = newValue != getOriginalData(originalDataState)?.composer,
                    canRedoComposer = false
                )
            )
        }
    }
}
