/*
 * Shows the field selection sheet for lyricist: it first stores "lyricist" as the current
 * selection field, then sets the sheet-visible flag to true.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

// 打开歌词作者选择
class OpenLyricistSelectionAction(
    private val currentSelectionFieldState: MutableState<String?>,
    private val showFieldSelectionSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setCurrentSelectionField(currentSelectionFieldState, "lyricist")
        setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
    }
}
