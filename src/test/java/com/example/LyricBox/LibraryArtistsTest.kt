/*
 * Covers the library's Artists and Albums tabs, an album page's cover colours, the More menu's
 * Artists entry, artist image cropping and the splitting of artist credits. Each test starts with
 * the driver's storage wiped and two tagged WAVs, so the lists hold exactly Ana Rivers/Dawn and
 * Ben Stone/Dusk. Infinite animations are held first. Screens opened over the library are read
 * through page().
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.images.ArtworkFactory

@RunWith(RobolectricTestRunner::class)
class LibraryArtistsTest {
    private val driver = AppDriver()
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
    private val prefs = driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)

    @After
    fun close() {
        // Up to three screens are finished, each inside runCatching, so teardown carries on when
        // fewer are open. The media host is stopped after that.
        repeat(3) { runCatching { driver.current.finish(); driver.settle() } }
        media.stop()
    }

    init {
        driver.holdInfiniteAnimations()
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn")
        writeTaggedWav(File(driver.storage, "Music/b.wav"), "Gamma Song", "Ben Stone", "Dusk")
    }

    /** What the page over the library shows (the library's own texts end with its top bar). */
    private fun page() = driver.texts().let { it.drop(it.lastIndexOf("Refresh")) }

    @Test
    fun theLibrarysArtistAndAlbumTabsShowItsArtistsAndAlbums() {
        driver.openLibrary("Gamma Song")
        driver.click("Artists")
        driver.settleUntil { page().containsAll(listOf("Ana Rivers", "Ben Stone")) }
        driver.click("Ben Stone")
        driver.settleUntil { "Gamma Song" in page() }
        // The artist page lists only that artist's songs.
        assertFalse("Alpha Song" in page())
        driver.click("Back")
        driver.click("Back")
        driver.click("Albums")
        driver.settleUntil { page().containsAll(listOf("Dawn", "Dusk")) }
        driver.click("Dawn")
        // Album rows end with the song title, so endsWith is used instead of equality.
        driver.settleUntil { page().any { it.endsWith("Alpha Song") } }
        assertFalse(page().any { it.endsWith("Gamma Song") })
        assertTrue(driver.current is MusicLibraryActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumPageTakesItsColoursFromTheCoverInItsSongsTags() {
        val song = writeTaggedWav(File(driver.storage, "Music/c.wav"), "Red Song", "Cara Lane", "Noon")
        val png = File(driver.app.cacheDir, "red.png")
        // Builds a 64x64 image filled with pure red, which jaudiotagger embeds below as the new
        // song's cover.
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 64, 64) } }, "png", png)
        AudioFileIO.read(song).apply { tag.setField(ArtworkFactory.createArtworkFromFile(png)); commit() }
        driver.openLibrary("Gamma Song")
        driver.click("Albums")
        driver.settleUntil { "Noon" in page() }
        driver.click("Noon")
        driver.settleUntil { page().any { it.endsWith("Red Song") } }
        // The cover in its own red; the page around it in the cover's light tint.
        fun pixels() = driver.capture(File(driver.app.cacheDir, "shots"), "album").first().let { ImageIO.read(it) }
            .let { shot -> (0 until shot.height step 4).flatMap { y -> (0 until shot.width step 4).map { x -> java.awt.Color(shot.getRGB(x, y)) } } }
        // Samples every fourth pixel in both directions and waits until more than 1000 samples are
        // a light tint. A light tint means green above 150, red more than 30 above green, and
        // green equal to blue; for example, (255, 200, 200) counts.
        driver.settleUntil { pixels().count { it.green > 150 && it.red - it.green > 30 && it.green == it.blue } > 1000 }
        // At least one sample must be near pure red, which comes from the cover itself.
        assertTrue(pixels().any { it.red > 240 && it.green < 15 && it.blue < 15 })
    }

    @Test
    fun theMoreMenusArtistsEntryOpensTheArtistsScreen() {
        driver.openLibrary("Gamma Song")
        driver.click("More")
        // The menu counts as open once Multi-select shows or a second Artists label appears beside
        // the tab's own.
        driver.settleUntil { "Multi-select" in driver.texts() || driver.texts().count { it == "Artists" } > 1 }
        driver.click("Artists")
        driver.settleUntil { driver.current is ArtistsActivity && "Ben Stone" in driver.texts() }
    }

    @Test
    fun theArtistImageIsCroppedSquareBeforeItIsSaved() {
        driver.openLibrary("Gamma Song")
        val wide = File(driver.storage, "Pictures/wide.png").apply { parentFile.mkdirs() }
        // The image is 300x100, three times wider than tall, so a square crop cannot equal the
        // source.
        ImageIO.write(BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", wide)
        driver.launch(Intent(driver.app, ArtistsActivity::class.java).putExtra("artist", "Ana Rivers"))
        driver.settleUntil { "Set artist image" in driver.texts() }
        driver.pick("Set artist image", Uri.fromFile(wide))
        // The target path is known before saving, so the wait is on that file appearing.
        val saved = resolveArtistAvatarFile("Ana Rivers")
        driver.settleUntil { saved.isFile }
        val crop = File(driver.app.cacheDir, "artist_image_crop.jpg")
        assertTrue(crop.isFile)
        // The saved image must match, byte for byte, the crop left in the cache, and must differ
        // from the picked picture.
        assertTrue(saved.readBytes().contentEquals(crop.readBytes()))
        assertFalse(saved.readBytes().contentEquals(wide.readBytes()))
    }

    @Test
    fun anArtistCreditIsSplitAtTheArtistSeparatorOfTheSettings() {
        fun split(artist: String) = loadArtistSplitSettings(prefs).let { (whitelist, featuring) -> splitArtistCredit(artist, whitelist, featuring) }
        // With no separator set, a + stays inside one name.
        assertEquals(listOf("Ana+Ben"), split("Ana+Ben"))
        prefs.edit().putString(ARTIST_SEPARATOR_KEY, " + ").commit()
        // With " + " set, both the spaced and the bare + cut the credit, which gives three names.
        assertEquals(listOf("Ana", "Ben", "Cole"), split("Ana+Ben + Cole"))
        prefs.edit().putString(ARTIST_SEPARATOR_KEY, " x ").commit()
        // " x " splits "Ana x Ben", but "Max Band" stays whole because its x is not surrounded by
        // spaces.
        assertEquals(listOf("Ana", "Ben"), split("Ana x Ben"))
        assertEquals(listOf("Max Band"), split("Max Band"))
    }
}
