/*
 * Imports a font from a Uri and updates the caller's font state. The import and the reload of the
 * option list both run on the IO dispatcher, and on success the refreshed list is stored before
 * the new font's id is selected.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importCustomFont(
    context: Context,
    uri: Uri,
    customFontOptions: MutableState<List<LyricCustomFontOption>>,
    selectedCustomFontId: MutableState<String>
) {
    val result = withContext(Dispatchers.IO) {
        importResult(context, uri)
    }

    val option = result.getOrNull()
    if (option != null) {
        val refreshed = withContext(Dispatchers.IO) {
            loadedFontOptions(context)
        }
        setCustomFontOptions(customFontOptions, refreshed)
        setSelectedCustomFontId(selectedCustomFontId, option.id)
    }

    // On failure a short toast shows the error message, or fixed fallback text when the exception
    // has no message.
    result.exceptionOrNull()?.let { err ->
        Toast.makeText(
            context,
            err.message ?: "字体导入失败",
            Toast.LENGTH_SHORT
        ).show()
    }
}
