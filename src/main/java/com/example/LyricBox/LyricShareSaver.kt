/*
 * Saves and shares a lyric card as a PNG. For any background mode other than 0 it first captures
 * the current video frame, then builds the card and hands its bitmap to shareLyricShareBitmap. On
 * success a cache cleanup is scheduled, and on failure a short toast is shown. Both the card and
 * the frame bitmaps are recycled before returning.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

suspend fun saveLyricShareCard(
    context: Context,
    pageBackgroundMode: MutableIntState,
    portraitVideoRenderPath: String,
    renderedCurrentTime: Long,
    metadata: PreviewAudioMetadata,
    selectedItems: List<LyricShareLineItem>,
    isDarkTheme: Boolean,
    backgroundColor: Color,
    accentColor: Color,
    displayedVisualCoverBitmap: Bitmap?,
    lyricTypeface: MutableState<Typeface>
) {
    // The name is timestamped to the second, so two saves within the same second get the same
    // name.
    val fileName = "LunaBeatCard_" +
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) +
        ".png"

    // These are declared outside try so that finally can recycle whatever was created before an
    // exception.
    var imageInfo: LyricShareImageInfo? = null
    var videoFrameBitmap: Bitmap? = null

    try {
        val currentMode = pageBackgroundMode.intValue
        // With mode 0 no capture runs and the frame stays null.
        if (currentMode != 0) {
            videoFrameBitmap = captureVideoFrameOnIo(
                videoPath = portraitVideoRenderPath,
                currentTimeMs = renderedCurrentTime
            )
        }

        imageInfo = buildLyricShareImageInfo(
            context = context,
            metadata = metadata,
            selectedItems = selectedItems,
            isDarkTheme = isDarkTheme,
            backgroundColor = backgroundColor,
            accentColor = accentColor,
            displayedVisualCoverBitmap = displayedVisualCoverBitmap,
            videoFrameBitmap = Ref.ObjectRef<Bitmap?>().apply {
                element = videoFrameBitmap
            },
            fileName = fileName,
            pageBackgroundMode = pageBackgroundMode,
            lyricTypeface = lyricTypeface
        )

        val savedBitmapInfo = shareLyricShareBitmap(
            context = context,
            bitmap = imageInfo.bitmap,
            fileName = imageInfo.fileName
        )
        savedBitmapInfo
            .onSuccess {
                // The success value of the share result is handed to the cleanup scheduler.
                scheduleLyricShareBitmapCacheCleanup(context, it)
            }
            .onFailure {
                // Falls back to the string resource when the exception has no message.
                Toast.makeText(
                    context,
                    it.message ?: context.getString(com.example.LyricBox.R.string.lyric_preview_share_save_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
    } finally {
        // The card and the captured frame are released whether sharing succeeded or not.
        imageInfo?.bitmap?.recycle()
        // The frame is recycled only after the card has been built from it, and a null frame is
        // skipped.
        videoFrameBitmap?.recycle()
    }
}
