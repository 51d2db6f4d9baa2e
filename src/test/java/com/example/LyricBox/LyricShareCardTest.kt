/*
 * Draws chosen lyric lines onto a share card bitmap, saves it as a PNG through the content
 * resolver and reads it back, and checks the colour helpers that keep card text readable.
 */
package com.example.LyricBox

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.provider.MediaStore
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricShareCardTest {
    @Test
    fun chosenLinesAreDrawnOnACardSavedAsAPng() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Line indices 3 and 4 stand for chosen lyric lines; only the first one has a translation.
        val items = listOf(LyricShareLineItem(3, "First line", listOf("Erste Zeile")), LyricShareLineItem(4, "Second line"))
        val info = buildLyricShareCardBitmap(
            context, "Song", "Artist", "Album", items, isDarkTheme = true,
            dynamicBackgroundColor = Color(0xFF202040), dynamicAccentColor = Color(0xFF80C0FF),
            coverBitmap = null, videoFrameBitmap = null, pageBackgroundMode = 0,
            fileName = "LunaBeatCard_test.png", lyricTypeface = Typeface.DEFAULT
        )
        // The card width is fixed at 1080 px, and its height follows from the content.
        assertEquals(1080, info.bitmap.width)
        val uri = saveBitmapToLunaBeatPictures(context, info.bitmap, info.fileName).getOrThrow()
        val saved = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(info.bitmap.height, saved.height)
        // A pixel near the bottom-left corner must survive the PNG save unchanged.
        assertEquals(info.bitmap.getPixel(5, info.bitmap.height - 5), saved.getPixel(5, saved.height - 5))
    }

    @Test
    fun readableColourFallsBackWhenContrastIsTooLow() {
        // Black on near-black falls below a 4.5 contrast ratio, so the fallback (white) is
        // returned; black on white passes, so black is kept.
        assertEquals(Color.White, ensureReadableColor(Color.Black, Color(0xFF101010), Color.White, 4.5f))
        assertEquals(Color.Black, ensureReadableColor(Color.Black, Color.White, Color.Gray, 4.5f))
        // Blending black and white half and half gives a red channel of about 0.5.
        assertTrue(blendColors(Color.Black, Color.White, 0.5f).red in 0.49f..0.51f)
    }
}
