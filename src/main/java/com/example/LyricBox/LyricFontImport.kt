package com.example.LyricBox

import android.content.Context
import android.net.Uri
import kotlin.Result
import unnamed.ua0

internal class LyricFontImport(
    private val context: Context,
    private val uri: Uri
) : suspend ua0.() -> Result<LyricCustomFontOption> {
    /**
     * Importing is delegated entirely; failures come back inside the Result.
     */
    override suspend fun invoke(scope: ua0): Result<LyricCustomFontOption> = LyricCustomFontStore.importFont(context, uri)
}
