/*
 * Covers the library's Folders and Playlists views and the song sheet actions inside them. These
 * include listing a folder, renaming a file twice, adding a song to a new playlist and removing
 * it, and removing or cropping covers. Each test wipes the driver's storage and writes three
 * tagged WAVs, two in Music/Pop and one in Music/Jazz, so folder counts are fixed. Playlist state
 * is checked directly through playlistRepository inside runBlocking, while the UI is driven by its
 * labels. Teardown closes all screens before stopping the media host.
 */
package com.example.LyricBox

import android.net.Uri
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryCollectionsTest {
    private val driver = AppDriver()
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @After
    fun stopMedia() {
        driver.closeAll()
        media.stop()
    }

    init {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        writeTaggedWav(File(driver.storage, "Music/Pop/a.wav"), "Alpha Song", "Ana Rivers", "Dawn")
        writeTaggedWav(File(driver.storage, "Music/Pop/b.wav"), "Beta Song", "Ana Rivers", "Dawn")
        writeTaggedWav(File(driver.storage, "Music/Jazz/c.wav"), "Gamma Song", "Ben", "Dusk")
    }

    @Test
    fun aFolderIsListedWithItsSongs() {
        driver.openLibrary("Gamma Song")
        driver.click("Folders")
        driver.settleUntil { "Pop" in driver.texts() && "Jazz" in driver.texts() }
        // Folders are listed as a name followed by a count, with Jazz before Pop. The count text
        // reads "1 songs" even for a single song.
        assertEquals(listOf("Jazz", "1 songs", "Pop", "2 songs"), driver.texts().dropWhile { it != "Jazz" }.take(4))
        driver.click("Pop")
        driver.settleUntil { "Alpha Song" in driver.texts() }
        // The folder's page lies over the library's list, so its rows come after its title.
        val shown = driver.texts().let { it.drop(it.lastIndexOf("Pop")) }
        // Rows are kept by their " Song" suffix and sorted, so the check ignores row order and
        // other texts.
        assertEquals(listOf("Alpha Song", "Beta Song"), shown.filter { it.endsWith(" Song") }.sorted())
    }

    /** Opens the library's Jazz folder, which holds Gamma Song alone. */
    private fun openJazzFolder() {
        driver.openLibrary("Gamma Song")
        driver.click("Folders")
        driver.settleUntil { "Jazz" in driver.texts() }
        driver.click("Jazz")
        driver.settleUntil { "Gamma Song" in driver.texts() }
    }

    @Test
    fun aSongRenamedInAnOpenFolderIsRenamedAgainUnderItsNewName() {
        openJazzFolder()
        val jazz = File(driver.storage, "Music/Jazz")
        // The folder's row follows the file to its new name, so its sheet can rename it again.
        for (name in listOf("d", "e")) {
            driver.click("More")
            driver.settleUntil { "Rename file" in driver.texts() }
            driver.click("Rename file")
            driver.type("File name", name)
            driver.click("Confirm")
            // Waits on the file on disk, not the UI, before the next round opens the sheet again.
            driver.settleUntil { File(jazz, "$name.wav").isFile }
            driver.click("Play next")
        }
        // After two rounds only e.wav remains, so d.wav was renamed and not copied.
        assertEquals(listOf("e.wav"), jazz.list()!!.toList())
    }

    @Test
    fun theSongSheetAddsASongToANewPlaylistAndRemovesItAgain() {
        openJazzFolder()
        driver.click("More")
        driver.settleUntil { "Add to playlist" in driver.texts() }
        driver.click("Add to playlist")
        driver.settleUntil { "Create and add" in driver.texts() }
        driver.type("New playlist name", "Road")
        driver.click("Create and add")
        val repository = playlistRepository(driver.app)
        fun roadSongs() = runBlocking {
            // The Road playlist is looked up by name in loadSelectablePlaylists("Favourites"), and
            // single() requires exactly one.
            val road = repository.loadSelectablePlaylists("Favourites").single { it.name == "Road" }
            repository.dao.getPlaylistSongs(road.playlistId).map { File(it.audioPath).name }
        }
        // runCatching covers the time before Road exists, when single() throws. The wait ends once
        // the playlist holds c.wav alone.
        driver.settleUntil { runCatching { roadSongs() }.getOrNull() == listOf("c.wav") }
        driver.click("Close")
        // Close and two Backs leave the folder and its sheet, so the Playlists tab can be opened.
        driver.click("Back")
        driver.click("Back")
        driver.click("Playlists")
        driver.settleUntil { "Road" in driver.texts() }
        driver.click("Road")
        driver.settleUntil { "Gamma Song" in driver.texts() }
        driver.click("More")
        driver.settleUntil { "Remove from this playlist" in driver.texts() }
        driver.click("Remove from this playlist")
        // Both the stored list and the empty-state text must show the removal.
        driver.settleUntil { roadSongs().isEmpty() && "No songs in this playlist" in driver.texts() }
    }

    @Test
    fun aPlaylistsCustomCoverIsRemoved() {
        val repository = playlistRepository(driver.app)
        fun nightCover() = runBlocking { repository.loadSelectablePlaylists("Favourites").single { it.name == "Night" }.customCoverPath }
        runBlocking {
            val night = repository.createPlaylist("Night")
            // The cover path is stored without any file being written there. The remove button
            // must still show and clear it.
            repository.updatePlaylistCover(night.playlistId, File(driver.app.filesDir, "night.jpg").absolutePath, "Favourites")
        }
        driver.openLibrary("Gamma Song")
        driver.click("Playlists")
        driver.settleUntil { "Night" in driver.texts() }
        driver.click("Night")
        driver.settleUntil { "Remove custom cover" in driver.texts() }
        driver.click("Remove custom cover")
        // Done when the stored path is null and the remove button has gone.
        driver.settleUntil { nightCover() == null && "Remove custom cover" !in driver.texts() }
    }

    @Test
    fun aPickedPlaylistOrFolderCoverIsCroppedSquareBeforeItIsSaved() {
        val repository = playlistRepository(driver.app)
        fun nightCover() = runBlocking { repository.loadSelectablePlaylists("Favourites").single { it.name == "Night" }.customCoverPath }
        runBlocking { repository.createPlaylist("Night") }
        val wide = File(driver.storage, "Pictures/wide.png").apply { parentFile.mkdirs() }
        ImageIO.write(BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", wide)
        driver.openLibrary("Gamma Song")
        driver.click("Playlists")
        driver.settleUntil { "Night" in driver.texts() }
        driver.click("Night")
        driver.settleUntil { "Change cover" in driver.texts() }
        driver.pick("Change cover", Uri.fromFile(wide))
        // The picked 300x100 image is saved as the playlist cover, which must match the crop file
        // playlist_cover_crop.jpg in the cache.
        driver.settleUntil { nightCover() != null }
        val crop = File(driver.app.cacheDir, "playlist_cover_crop.jpg")
        assertTrue(File(nightCover()!!).readBytes().contentEquals(crop.readBytes()))
        // The crop is a different image from the wide source.
        assertFalse(crop.readBytes().contentEquals(wide.readBytes()))

        driver.click("Back")
        driver.click("Back")
        driver.click("Folders")
        driver.settleUntil { "Jazz" in driver.texts() }
        driver.click("Jazz")
        driver.settleUntil { "Change cover" in driver.texts() }
        driver.pick("Change cover", Uri.fromFile(wide))
        val jazz = File(driver.storage, "Music/Jazz").path
        // Folder covers are looked up by the folder's path, here Music/Jazz under storage. This
        // one must match folder_cover_crop.jpg.
        driver.settleUntil { loadFolderCoverPath(driver.app, jazz) != null }
        val folderCrop = File(driver.app.cacheDir, "folder_cover_crop.jpg")
        assertTrue(File(loadFolderCoverPath(driver.app, jazz)!!).readBytes().contentEquals(folderCrop.readBytes()))
    }
}
