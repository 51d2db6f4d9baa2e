/*
 * A no-argument callable that passes its held name-list state to appendEmptyNameInput each time it
 * is invoked.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

/**
 * 为名称列表追加一行空输入的自定义 Lambda 类。
 */
class AppendEmptyNameInputAction(
    private val nameInputs: MutableState<List<String>>
) : () -> Unit {

    override fun invoke() {
        appendEmptyNameInput(nameInputs)
    }
}
