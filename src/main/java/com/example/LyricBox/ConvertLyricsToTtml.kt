/*
 * Adapts the shared convertLyricsFormat call into a no-argument callable object, so a UI action
 * can convert the lyrics to the TTML export format. It holds the state containers themselves, not
 * their values, so each call sees the current values.
 */
package com.example.LyricBox

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.LyricExportFormat

internal class ConvertLyricsToTtml (
    private val context: Context,
    private val lyrics: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
    private val isBatchEdit: Boolean,
    private val KEEP: String,
    private val modifiedField: MutableState<ModifiedField>,
    private val originalData: MutableState<OriginalData?>
)  : () -> Unit { // 无参数无返回值 Lambda 函数
    /**
     * The arguments match the other converter classes; only the export format differs.
     */
    override operator fun invoke() = convertLyricsFormat(  // 歌词转换（歌词）
        context,
        lyrics,
        errorMessage,
        showErrorDialog,
        isBatchEdit,
        KEEP,
        modifiedField,
        originalData,
        LyricExportFormat.TTML
    )
}
