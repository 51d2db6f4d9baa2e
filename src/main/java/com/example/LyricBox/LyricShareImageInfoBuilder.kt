/*
 * Builds the lyric share card off the main thread. It reads the current values from the caller's
 * mutable state holders and the frame ref, then passes them with the metadata fields to
 * buildLyricShareCardBitmap on the Default dispatcher.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildLyricShareImageInfo(
    context: Context,
    metadata: PreviewAudioMetadata,
    selectedItems: List<LyricShareLineItem>,
    isDarkTheme: Boolean,
    backgroundColor: Color,
    accentColor: Color,
    displayedVisualCoverBitmap: Bitmap?,
    videoFrameBitmap: Ref.ObjectRef<Bitmap?>,
    fileName: String,
    pageBackgroundMode: MutableIntState,
    lyricTypeface: MutableState<Typeface>
): LyricShareImageInfo {
    // The holders and the ref are read only when this block runs, so the card uses their values at
    // that moment rather than at the call.
    return withContext(Dispatchers.Default) {
        // The builder's result is returned unchanged, and a null ref element is passed on as a
        // null video frame.
        buildLyricShareCardBitmap(
            context = context,
            title = metadata.title,
            artist = metadata.artist,
            album = metadata.album,
            items = selectedItems,
            isDarkTheme = isDarkTheme,
            dynamicBackgroundColor = backgroundColor,
            dynamicAccentColor = accentColor,
            coverBitmap = displayedVisualCoverBitmap,
            videoFrameBitmap = videoFrameBitmap.element,
            pageBackgroundMode = pageBackgroundMode.intValue,
            fileName = fileName,
            lyricTypeface = lyricTypeface.value
        )
    }
}
