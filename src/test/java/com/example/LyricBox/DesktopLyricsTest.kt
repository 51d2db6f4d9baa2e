/*
 * Covers desktop lyrics, an overlay window showing the current LRC line of the song playing
 * through MusicPlaybackService, along with its settings store and the custom font store. The
 * driver, the media service host and a connected playback controller are built as fields, so all
 * exist before any test body runs. The @After step hides the overlay, releases the controller and
 * stops the host, in that order. Songs are silent WAVs written byte by byte with an LRC beside
 * them. The overlay is found among the driver's windows as a StrokeTextView.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class DesktopLyricsTest {
    private val driver = AppDriver()
    private val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
    /**
     * The driver settles right after connect(), so the connection work has run before a test
     * queues songs.
     */
    private val controller = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
    /**
     * This is the preferences file DesktopLyricsSettingsStore.load reads, so the values saved
     * through the screen can be compared here.
     */
    private val prefs = driver.app.getSharedPreferences(LyricPreviewActivity.PREFS_NAME, Context.MODE_PRIVATE)

    @After
    fun stop() {
        DesktopLyricsOverlayManager.get(driver.app).hide()
        controller.release()
        host.stop()
    }

    /**
     * Returns null when no overlay is showing; otherwise the first StrokeTextView among the
     * driver's windows is taken as the lyrics overlay.
     */
    private fun overlay(): StrokeTextView? = driver.windows().filterIsInstance<StrokeTextView>().firstOrNull()

    /** A silent 30 s WAV in the Music folder with an LRC file beside it. */
    private fun songWithLyrics(lrc: String): File {
        val file = File(driver.storage, "Music/Song.wav").apply { parentFile!!.mkdirs() }
        // Size of the PCM data: 8000 samples per second for 30 seconds at 2 bytes per sample,
        // which gives 480000 bytes.
        val bytes = 8000 * 30 * 2
        RandomAccessFile(file, "rw").use { out ->
            fun le(value: Int, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            // Standard RIFF/WAVE header. The RIFF size counts the 36 header bytes after it plus
            // the data. The fmt chunk is 16 bytes long, format 1 is PCM, and there is one channel.
            out.writeBytes("RIFF"); le(36 + bytes, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            // Sets 8000 Hz, 16000 bytes per second and 2-byte frames of 16 bits. These are
            // followed by the data chunk of all-zero samples.
            le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(bytes, 4)
            out.write(ByteArray(bytes))
        }
        // The LRC shares the song's base name and folder.
        File(file.parentFile, "Song.lrc").writeText(lrc)
        return file
    }

    private fun play(song: File) {
        // Queues just this one song and starts it by its path. The 30 000 ms duration matches the
        // length of the WAV.
        controller.playQueue(listOf(AudioFile(path = song.path, title = "Song", artist = "Band", album = "", duration = 30_000L, fileSize = song.length())), song.path)
        driver.settle()
    }

    @Test
    fun turningDesktopLyricsOnShowsThePlayingLineAsChosen() {
        val song = songWithLyrics("[00:00.00]First line\n[00:25.00]Second line")
        // Overlay permission, a 50% position and in-app display are set before the screen opens,
        // so the switch alone decides whether the overlay shows.
        ShadowSettings.setCanDrawOverlays(true)
        DesktopLyricsSettingsStore.save(driver.app, DesktopLyricsSettingsStore.load(prefs).copy(yPercent = 50, showInApp = true))
        driver.launch(Intent(driver.app, DesktopLyricsSettingsActivity::class.java))
        play(song)
        // Playback alone shows nothing while desktop lyrics are off.
        assertNull(overlay())

        val before = DesktopLyricsSettingsStore.load(prefs)
        driver.click("Show desktop lyrics")
        // The slider moved here is the font size, as the later check for fontSizeSp 20 shows.
        driver.slide(20f)
        driver.scrollTo("yellow")
        driver.click("yellow")
        // At time zero the first line is current; the second only starts at 25 s.
        driver.settleUntil { overlay()?.text?.toString() == "First line" }
        val view = overlay()!!
        val metrics = driver.app.resources.displayMetrics
        // textSize is in pixels, so it is 20 sp times the scaled density. At a scaled density of 2
        // that is 40 px.
        assertEquals(20f * metrics.scaledDensity, view.textSize, 0.01f)
        assertEquals(0xFFFFE066.toInt(), view.currentTextColor)
        val params = view.layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // yPercent 50 places the window half the screen height down, for example y 400 on an
        // 800-pixel-tall display.
        assertEquals(metrics.heightPixels / 2, params.y)
        assertTrue(DesktopLyricsSettingsStore.load(prefs).enabled)
        // Each control saves its own setting and keeps every other one.
        driver.scrollTo("Outline")
        driver.click("Outline")
        // before was read ahead of any click, so the whole saved object must equal it except for
        // the switch, the size, the colour and the flipped outline.
        assertEquals(before.copy(enabled = true, fontSizeSp = 20f, colorKey = "yellow", strokeEnabled = !before.strokeEnabled), DesktopLyricsSettingsStore.load(prefs))

        driver.scrollTo("Show desktop lyrics", -400f)
        driver.click("Show desktop lyrics")
        // Turning the switch off removes the overlay window again.
        assertNull(overlay())
    }

    @Test
    fun anImportedFontIsSelectedUsedByTheDesktopLyricsAndDeleted() = runBlocking {
        // The file name contains a space. The display name is that name without its extension, as
        // asserted below.
        val font = File(driver.app.cacheDir, "picked/Deja Vu.ttf").apply { parentFile!!.mkdirs() }
        // Copies a real TrueType file from the host machine's font folder, so this check needs
        // that file present there.
        File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(font)
        val options = mutableStateOf(emptyList<LyricCustomFontOption>())
        val selected = mutableStateOf(LyricCustomFontStore.DEFAULT_FONT_ID)
        // The import updates both Compose states, adding the new option and moving the selection
        // to it. The store keeps the same selection, as checked next.
        importCustomFont(driver.app, Uri.fromFile(font), options, selected)
        val imported = options.value.single { !it.isDefault }
        assertEquals("Deja Vu", imported.displayName)
        assertEquals(imported.id, selected.value)
        assertEquals(imported.id, LyricCustomFontStore.getSelectedFontId(driver.app))

        ShadowSettings.setCanDrawOverlays(true)
        DesktopLyricsSettingsStore.save(driver.app, DesktopLyricsSettingsStore.load(prefs).copy(enabled = true, showInApp = true, useCustomFont = true))
        play(songWithLyrics("[00:00.00]Only line"))
        // These settings were saved straight to the store instead of through a screen, so the
        // overlay manager is refreshed to take them up.
        DesktopLyricsOverlayManager.get(driver.app).refresh()
        driver.settleUntil { overlay()?.text?.toString() == "Only line" }
        // The host's typeface records the file it was made from.
        assertEquals("${imported.id}.ttf", shadowOf(overlay()!!.typeface).fontDescription.familyName)

        // Deleting the selected font sends the selection back to the default and leaves only the
        // default option. After that, no custom typeface resolves.
        assertTrue(deleteCustomFont(driver.app, imported.id))
        assertEquals(LyricCustomFontStore.DEFAULT_FONT_ID, LyricCustomFontStore.getSelectedFontId(driver.app))
        assertEquals(listOf(true), LyricCustomFontStore.loadOptions(driver.app).map { it.isDefault })
        assertNull(LyricCustomFontStore.resolveSelectedTypeface(driver.app))
    }

    @Test
    fun aFileThatIsNoFontIsRefusedAndAFontWhoseFileWentMissingIsNotSelected() {
        val text = File(driver.app.cacheDir, "notes.ttf").apply { writeText("not a font at all") }
        // A text file named .ttf comes back as a failed Result and adds no option beyond the
        // default.
        assertTrue(LyricCustomFontStore.importFont(driver.app, Uri.fromFile(text)).isFailure)
        assertEquals(1, LyricCustomFontStore.loadOptions(driver.app).size)

        val font = File(driver.app.cacheDir, "Real.ttf")
        File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(font)
        val option = LyricCustomFontStore.importFont(driver.app, Uri.fromFile(font)).getOrThrow()
        assertEquals(option.id, LyricCustomFontStore.getSelectedFontId(driver.app))
        // Removes the stored font files behind the store's back. Per the asserts, the selected id
        // must then fall back to the default and the option must vanish.
        File(driver.app.filesDir, "lyric_fonts").listFiles()!!.forEach { it.delete() }
        assertEquals(LyricCustomFontStore.DEFAULT_FONT_ID, LyricCustomFontStore.getSelectedFontId(driver.app))
        assertFalse(LyricCustomFontStore.loadOptions(driver.app).any { it.id == option.id })
    }

    @Test
    fun settingsAreClampedWhenSavedAndUnknownValuesFallBackWhenLoaded() {
        val defaults = DesktopLyricsSettingsStore.load(prefs)
        // Out-of-range values are clamped on save: width 120 becomes 100, size 3 sp becomes 8, y
        // -5 becomes 0, and align 5 becomes 1. The unknown colour key purple must resolve to the
        // same colour as white.
        DesktopLyricsSettingsStore.save(driver.app, defaults.copy(widthPercent = 120, fontSizeSp = 3f, yPercent = -5, align = 5, colorKey = "purple"))
        val loaded = DesktopLyricsSettingsStore.load(prefs)
        assertEquals(listOf(100, 8f, 0, 1), listOf(loaded.widthPercent, loaded.fontSizeSp, loaded.yPercent, loaded.align))
        assertEquals(DesktopLyricsSettingsStore.colorForKey("white"), DesktopLyricsSettingsStore.colorForKey(loaded.colorKey))
    }
}
