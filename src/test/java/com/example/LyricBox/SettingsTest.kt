/*
 * Drives the settings screen through the real activities. One test checks that the theme choice
 * and the language choice change what the screens show. The other checks that the cache cleaner
 * lists cached files by kind, deletes only the chosen ones, and reports only what it actually
 * freed. Host media services start with each instance because the library screen binds the
 * playback service. After each test, the open activities are closed before those services stop.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val driver = AppDriver()
    // The library binds the playback service, which the host provides as the device does.
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    /**
     * Closes the activities first, so nothing is still bound to the playback service when the host
     * services stop.
     */
    @org.junit.After
    fun stopMedia() {
        driver.closeAll()
        media.stop()
    }

    private fun openSettings() {
        // commit writes synchronously, so the flag is stored before the activity starts and reads
        // it.
        driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("hasSetup", true).commit()
        driver.launch(Intent(driver.app, SettingsActivity::class.java))
    }

    /**
     * True when the current window asks for a light status bar. This is how the tests tell the
     * light theme from the dark one.
     */
    private fun lightStatusBar(): Boolean =
        driver.current.window.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars }

    @Test
    fun darkModeAndLanguageChangeTheScreens() {
        openSettings()
        // With no theme chosen yet, the screen starts out light.
        assertTrue(lightStatusBar())
        driver.click("Dark mode")
        driver.click("Dark")
        assertFalse(lightStatusBar())
        // A choice closes with Cancel and a name list with Close, each leaving the setting as it was.
        driver.click("Dark mode")
        driver.click("Cancel")
        // After Cancel, no "Light" option is left on screen, and the theme stays dark.
        assertFalse("Light" in driver.texts() || lightStatusBar())
        driver.click("Artist split whitelist")
        driver.click("Close")
        assertFalse("Artists that are never split" in driver.texts())

        driver.click("Language")
        driver.click("日本語（Japanese）")
        // The task starts again: the library and the settings screen are built anew in Japanese.
        assertEquals(MusicLibraryActivity::class.java, driver.current.javaClass)
        assertEquals("ja", driver.current.resources.configuration.locales[0].language)
        assertTrue("Dark mode" in driver.texts())
        // Dark mode survives the restart caused by the language change.
        assertFalse(lightStatusBar())
    }

    @Test
    fun chosenCacheFilesOfEachKindAreDeleted() {
        val cache = driver.app.cacheDir
        // Creates any missing parent folders, then fills the file with zero bytes of the given
        // size.
        fun cacheFile(path: String, size: Int) = File(cache, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        val audio = cacheFile("preview_audio_cache/preview_transcoded_1", 3072)
        val font = cacheFile("fonts/lyric.ttf", 1024)
        val cover = cacheFile("covers/123.jpg", 512)
        val gone = cacheFile("covers/gone.jpg", 100)
        openSettings()
        // The total is 3072 + 1024 + 512 + 100 = 4708 bytes, which shows as 4708 / 1024 ≈ 4.6 KB.
        assertTrue("Cached audio, fonts and other files: 4.6 KB" in driver.texts())

        driver.click("Clear cache")
        driver.layOut()
        // Pairs each text with the one after it, so a file name and its kind-and-size line are
        // checked as neighbours.
        val texts = driver.texts().zipWithNext()
        assertTrue(texts.toString(), ("preview_transcoded_1" to "Audio · 3.0 KB") in texts)
        assertTrue(("lyric.ttf" to "Font · 1.0 KB") in texts)
        assertTrue(("123.jpg" to "Other · 512 B") in texts)
        driver.click("preview_transcoded_1")
        driver.click("lyric.ttf")
        driver.click("gone.jpg")
        // A file that vanished before the deletion counts neither as deleted nor as freed space.
        gone.delete()
        // The selection adds up to 3072 + 1024 + 100 = 4196 bytes, which shows as 4.1 KB.
        driver.click("Delete 3 selected (4.1 KB)")
        driver.layOut()

        assertFalse(audio.exists() || font.exists())
        assertTrue(cover.exists())
        // Only the audio and font files are counted: 3072 + 1024 = 4096 bytes, shown as 4.0 KB.
        assertEquals("Deleted 2 files, 4.0 KB freed", ShadowToast.getTextOfLatestToast())
        // Only the 512-byte cover remains in the cache total.
        assertTrue("Cached audio, fonts and other files: 512 B" in driver.texts())
        assertFalse("lyric.ttf" in driver.texts())
    }
}
