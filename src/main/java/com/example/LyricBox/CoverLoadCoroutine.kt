/*
 * Loads cover art for a file and writes the decoded bitmap into shared Compose state, marking the
 * cover as changed and not removed, then closes the music library cover sheet.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState

internal class CoverLoadCoroutine(
    private val context: Context,
    private val filePath: String,
    private val coverBitmap: MutableState<Bitmap?>,
    private val coverChanged: MutableState<Boolean>,
    private val coverRemoved: MutableState<Boolean>,
    private val modifiedField: MutableState<ModifiedField>,
    private val showMusicLibraryCoverSheet: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val coverData = loadAudioCover(context, filePath)
        // With no cover data, the current bitmap and flags are left as they were.
        if (coverData != null) {
            val bitmap = BitmapFactory.decodeByteArray(coverData, 0, coverData.size)
            setCoverBitmap(coverBitmap, bitmap)
            setCoverChanged(coverChanged, true)
            setCoverRemoved(coverRemoved, false)
            setModifiedField(modifiedField, getModifiedField(modifiedField).copy(cover = true))
        }
        // Runs whether or not cover data was found, so the sheet closes in both cases.
        setShowMusicLibraryCoverSheet(showMusicLibraryCoverSheet, false)
    }
}
