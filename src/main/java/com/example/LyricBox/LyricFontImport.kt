/*
 * Wraps importing a font from a Uri as a suspend block taking a CoroutineScope, returning the
 * store's Result holding the font option or the failure.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

internal class LyricFontImport(
    private val context: Context,
    private val uri: Uri
) : suspend (CoroutineScope) -> Result<LyricCustomFontOption> {
    override suspend fun invoke(scope: CoroutineScope): Result<LyricCustomFontOption> = LyricCustomFontStore.importFont(context, uri)
}
