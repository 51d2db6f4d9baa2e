/*
 * Renders a lyric share card to a bitmap and saves it as a PNG under the device's pictures. A
 * video frame is decoded on the IO dispatcher when the background mode needs one. The card is then
 * built on the main dispatcher and saved, and a toast reports the outcome. Both bitmaps are
 * recycled in the finally block, whether saving succeeds or throws.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun saveLyricPreviewCard(
    context: Context,
    pageBackgroundMode: MutableIntState,
    portraitVideoRenderPath: String,
    renderedCurrentTime: Long,
    metadata: PreviewAudioMetadata,
    selectedItems: List<LyricShareLineItem>,
    isDarkTheme: Boolean,
    backgroundColor: Long,
    accentColor: Long,
    displayedVisualCoverBitmap: Bitmap?,
    lyricTypeface: MutableState<Typeface>
) {
    // The timestamp pattern (year, month, day, underscore, 24-hour time) gives names that sort by
    // time and differ from second to second.
    val fileName = "LunaBeatCard_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".png"
    var bitmap: Bitmap? = null
    var videoFrameBitmap: Bitmap? = null
    try {
        // Background mode 0 needs no video frame.
        videoFrameBitmap = if (pageBackgroundMode.intValue == 0) {
            null
        } else {
            // Frame extraction runs on the IO dispatcher so it stays off the calling thread.
            withContext(Dispatchers.IO) {
                renderPortraitVideoFrame(
                    portraitVideoRenderPath,
                    renderedCurrentTime
                )
            }
        }
        val result = withContext(Dispatchers.Main) {
            buildLyricShareImageInfo(
                context = context,
                metadata = metadata,
                selectedItems = selectedItems,
                isDarkTheme = isDarkTheme,
                backgroundColor = Color(backgroundColor.toULong()),
                accentColor = Color(accentColor.toULong()),
                displayedVisualCoverBitmap = displayedVisualCoverBitmap,
                videoFrameBitmap = Ref.ObjectRef<Bitmap?>().apply { element = videoFrameBitmap },
                fileName = fileName,
                pageBackgroundMode = pageBackgroundMode,
                lyricTypeface = lyricTypeface
            )
        }
        // The card bitmap is kept in an outer variable so the finally block can recycle it even
        // when saving throws.
        bitmap = result.bitmap
        saveBitmapToLunaBeatPictures(context, result.bitmap, result.fileName).also { saveResult ->
            if (saveResult.isSuccess) {
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.lyric_preview_share_save_success,
                        "Pictures/LunaBeat/${result.fileName}"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // A failed result shows the error's message, or the generic failure string when that
            // message is null.
            saveResult.exceptionOrNull()?.let { error ->
                Toast.makeText(
                    context,
                    error.message ?: context.getString(R.string.lyric_preview_share_save_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    } finally {
        // Both values start as null, so an exception before assignment leaves nothing to recycle.
        bitmap?.recycle()
        videoFrameBitmap?.recycle()
    }
}
