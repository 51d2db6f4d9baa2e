package com.example.LyricBox

import androidx.compose.runtime.MutableState

internal class ShowFieldSelectionSheetAction(
    private val currentSelectionField: MutableState<String?>,
    private val showFieldSelectionSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        currentSelectionField.value = "copyrightInfo"
        showFieldSelectionSheet.value = true
    }
}
