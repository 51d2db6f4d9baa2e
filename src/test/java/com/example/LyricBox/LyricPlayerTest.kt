/*
 * Tests the lyric player on a 2048-byte zero-filled Song.mp3 with the word-timed LRC below beside
 * it. They cover line following and tap-to-seek, saving a share card under Pictures/LunaBeat, and
 * managing an imported font and opening desktop lyrics from the settings sheet. Each test launches
 * at 4.5 s, inside the second line. close finishes the screen after each test.
 */
package com.example.LyricBox

import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricPlayerTest {
    private val driver = AppDriver()

    // A screen left open keeps Compose's main-thread dispatcher waiting on a message the host drops
    // between tests (as in LyricPlayerControlsTest).
    @After
    fun close() {
        driver.current.finish()
        driver.settle()
    }

    /**
     * Lines run 1–3 s, 4–6 s and 12–14 s, with a stamp before each word and one at the line's end.
     */
    private val wordLrc = "[00:01.00]<00:01.00>First <00:02.00>line<00:03.00>\n" +
        "[00:04.00]<00:04.00>Second <00:05.00>line<00:06.00>\n" +
        "[00:12.00]<00:12.00>Third <00:13.00>line<00:14.00>"

    @Test
    fun currentLineFollowsThePositionAndATapSeeks() {
        // The file holds only zero bytes; the lyrics beside it are what the test relies on.
        val song = File(driver.storage, "Music/Song.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        File(song.parentFile, "Song.lrc").writeText(wordLrc)
        driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = 4500L))
        // A fixed number of frames is allowed for loading here, instead of waiting on a condition.
        repeat(3) { driver.settle() }
        // 4500 ms falls in the second line (4000–6000).
        assertEquals(listOf("Second line"), driver.selectedTexts())

        // Tapping a line seeks to its start (12 s), which then selects that line.
        driver.click("Third line")
        repeat(3) { driver.settle() }
        assertEquals(listOf("Third line"), driver.selectedTexts())
    }

    @Test
    fun twoChosenLinesAreSavedAsACardUnderPicturesLunaBeat() {
        val song = File(driver.storage, "Music/Song.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        File(song.parentFile, "Song.lrc").writeText(wordLrc)
        driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = 4500L))
        repeat(3) { driver.settle() }
        // Share chooses the current line; a tap adds another.
        driver.click("Share")
        driver.settleUntil { "Third line" in driver.texts() }
        driver.click("Third line")
        // The counter confirms that the tap added the line to the one chosen on entering share
        // mode.
        driver.settleUntil { "2 of 10 lines chosen" in driver.texts() }
        driver.click("Save image")
        val folder = File(driver.storage, "Pictures/LunaBeat")
        // Each PNG is decoded, so a file that cannot be read as an image does not satisfy the
        // wait.
        driver.settleUntil { folder.listFiles().orEmpty().any { it.name.endsWith(".png") && android.graphics.BitmapFactory.decodeFile(it.path) != null } }
    }

    @Test
    fun theSettingsSheetSelectsAndDeletesALyricFontAndOpensDesktopLyrics() {
        // Copies a DejaVu Sans font from the machine running the test; the copy's name "Deja Vu"
        // is the name the sheet shows.
        val font = File(driver.app.cacheDir, "Deja Vu.ttf").also { File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(it) }
        val imported = LyricCustomFontStore.importFont(driver.app, Uri.fromFile(font)).getOrThrow().id
        // The default font is selected first, so the click below must change the selection to the
        // imported one.
        LyricCustomFontStore.setSelectedFontId(driver.app, LyricCustomFontStore.DEFAULT_FONT_ID)
        val song = File(driver.storage, "Music/Song.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        File(song.parentFile, "Song.lrc").writeText(wordLrc)
        driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = 4500L))
        repeat(3) { driver.settle() }
        driver.click("Lyric settings")
        driver.settleUntil { "Add TTF font" in driver.texts() }

        driver.click("Deja Vu")
        assertEquals(imported, LyricCustomFontStore.getSelectedFontId(driver.app))
        driver.click("Delete font")
        driver.settleUntil { "Deja Vu" !in driver.texts() }
        // Deleting the selected font resets the selection to the default and leaves the font
        // folder in filesDir empty.
        assertEquals(LyricCustomFontStore.DEFAULT_FONT_ID, LyricCustomFontStore.getSelectedFontId(driver.app))
        assertEquals(emptyList<String>(), File(driver.app.filesDir, "lyric_fonts").list()!!.toList())

        driver.click("Desktop lyrics")
        assertTrue(driver.current is DesktopLyricsSettingsActivity)
    }
}
