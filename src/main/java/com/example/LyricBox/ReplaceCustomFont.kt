/*
 * Deletes a custom font on the IO dispatcher. Only if the delete reports success does it reload
 * the options and the selected id into the given states.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun replaceCustomFont(
    context: Context,
    fontId: String,
    customFontOptions: MutableState<List<LyricCustomFontOption>>,
    selectedCustomFontId: MutableState<String>
) {
    val removed = withContext(Dispatchers.IO) {
        deleteCustomFont(context, fontId)
    }
    // On failure both states keep their previous values.
    if (!removed) return
    val (options, selectedId) = withContext(Dispatchers.IO) {
        loadCustomFontState(context)
    }
    customFontOptions.value = options
    selectedCustomFontId.value = selectedId
}
