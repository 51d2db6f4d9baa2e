/*
 * A callable object that points the field selection sheet at the lyrics field and then opens the
 * sheet.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

private class OpenFieldSelection (
    private val currentSelectionField: MutableState<String>,
    private val showFieldSelectionSheet: MutableState<Boolean>,
)  : () -> Unit { // 无参数无返回值 Lambda 函数
    override operator fun invoke() {
        // The field name is fixed to "lyrics" rather than passed in. It is stored before the
        // sheet's visibility is set.
        setCurrentSelectionField(currentSelectionField, field = "lyrics")
        setShowFieldSelectionSheet(showFieldSelectionSheet, show = true)  // 显示字段选择底部弹出层
    }
}
