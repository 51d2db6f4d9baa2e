/*
 * Raises the flag that shows the remove-accompaniment confirmation; the removal itself does not
 * happen here.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ShowRemoveAccompanimentConfirmAction(
    private val showRemoveAccompanimentConfirm: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showRemoveAccompanimentConfirm.value = true
    }
}
