/*
 * Fetches a metadata result's cover into Compose state, storing the bitmap first and then clearing
 * the loading flag; an exception skips both writes.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import okhttp3.OkHttpClient

internal suspend fun loadMetadataResultCover(
    client: OkHttpClient,
    coverUrl: String,
    context: Context,
    coverBitmap: MutableState<Bitmap?>,
    isLoadingCover: MutableState<Boolean>
) {
    val bitmap = loadBitmapFromUrl(client, coverUrl, context)
    coverBitmap.value = bitmap
    isLoadingCover.value = false
}
