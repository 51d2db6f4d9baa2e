/*
 * Passes the font Uri to LyricCustomFontStore.importFont and returns its Result unchanged.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri

suspend fun importResult(
    context: Context,
    uri: Uri
): Result<LyricCustomFontOption> {
    return LyricCustomFontStore.importFont(context, uri)
}
