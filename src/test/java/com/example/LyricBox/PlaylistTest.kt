/*
 * Drives the playlist repository against real tagged WAV files written under the driver's storage.
 * One test takes a user playlist through creation, filling, reordering, an M3U8 export, an import
 * of that export and deletion. The other checks that refreshPlaylists puts the favourites list and
 * the built-in five-star list ahead of user playlists. JUnit builds a new instance for each test,
 * so each one gets its own driver and repository.
 */
package com.example.LyricBox

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private val driver = AppDriver()
    private val repository = playlistRepository(driver.app)

    /**
     * Writes a tagged WAV named after the song and returns a library entry pointing at it, so
     * exported paths lead back to files that exist. The rating stays empty unless one is passed
     * in.
     */
    private fun song(name: String, rating: String = "") = AudioFile(
        path = writeTaggedWav(File(driver.storage, "Music/$name.wav"), name, "Singer", "Album").absolutePath,
        title = name, artist = "Singer", album = "Album", rating = rating, duration = 2000L, fileSize = 1L
    )

    @Test
    fun playlistIsCreatedFilledReorderedExportedAndImportedBack() = runBlocking {
        val songs = listOf(song("One"), song("Two"), song("Three"))
        val created = repository.createPlaylist("Road/Trip: 1")
        songs.forEach { assertTrue(repository.addAudioToPlaylist(created.playlistId, it, "Favourites")) }
        // Adding a song that is already in the playlist returns false and adds no second entry.
        assertFalse(repository.addAudioToPlaylist(created.playlistId, songs[0], "Favourites"))
        // The reorder call receives the full new order: Three, One, Two.
        reorderPlaylistSongs(driver.app, repository, created.playlistId, listOf(songs[2], songs[0], songs[1]))
        val detail = repository.loadPlaylistDetail(created.playlistId, emptyList(), "Favourites")!!
        // resolvePlaylistSongs maps the stored refs back onto library entries, so the check sees
        // titles in stored order.
        val ordered = resolvePlaylistSongs(detail.songRefs, songs)
        assertEquals(listOf("Three", "One", "Two"), ordered.map { it.title })

        val export = repository.exportPlaylist(driver.app, created.name, ordered, PlaylistExportFormat.M3U8)
        // The name "Road/Trip: 1" becomes "Road_Trip_ 1": the slash and the colon turn into
        // underscores and the space stays. The file gets the .m3u8 extension in the download
        // folder shown.
        assertEquals("Download/LunaBeat/Road_Trip_ 1.m3u8", export.relativePath)
        // The imported playlist takes its name from the exported file. All three lines match
        // entries in the library list given, so the counts are 3 matched and 0 unmatched.
        val imported = repository.importPlaylists(listOf(export.outputUri), songs, "Favourites").single()
        assertEquals(3 to 0, imported.matchedCount to imported.unmatchedCount)
        assertEquals("Road_Trip_ 1", imported.playlistName)
        val back = repository.loadPlaylistDetail(imported.playlistId, emptyList(), "Favourites")!!
        // The round trip keeps both the members and their order.
        assertEquals(ordered, resolvePlaylistSongs(back.songRefs, songs))

        repository.deletePlaylist(created.playlistId)
        // Once a playlist is deleted, its detail loads as null.
        assertEquals(null, repository.loadPlaylistDetail(created.playlistId, emptyList(), "Favourites"))
    }

    @Test
    fun favouritesAndFiveStarListLeadThePlaylists() = runBlocking {
        val rated = song("Rated", rating = "5")
        val plain = song("Plain", rating = "3")
        assertTrue(repository.addAudioToPlaylist(FAVORITES_PLAYLIST_ID, plain, "Favourites"))
        assertFalse(repository.addAudioToPlaylist(FAVORITES_PLAYLIST_ID, plain, "Favourites"))
        // Adding to the favourites playlist also records the path in the local favourite-path
        // store.
        assertEquals(setOf(plain.path), LocalPlaylistStore.loadFavoritePaths(driver.app))
        repository.createPlaylist("Mine")

        val playlists = mutableStateOf<List<PlaylistSummary>>(emptyList())
        val fiveStar = mutableStateOf<List<AudioFile>>(emptyList())
        val loading = mutableStateOf(false)
        // The refresh runs asynchronously on an IO scope and publishes into the state holders
        // passed in, so the results are read only after settling.
        refreshPlaylists(
            CoroutineScope(Dispatchers.IO), driver.app, listOf(rated, plain), repository, "Favourites", loading,
            mutableStateOf(emptyList()), fiveStar, mutableStateOf(PlaylistSortType.NAME), playlists, mutableStateOf(emptyMap())
        )
        // The wait needs both a non-empty list and loading back to false, so a half-finished
        // refresh is never checked.
        driver.settleUntil { playlists.value.isNotEmpty() && !loading.value }
        assertEquals(listOf(FAVORITES_PLAYLIST_ID, "five_star_builtin"), playlists.value.take(2).map { it.playlistId })
        // Favourites holds only "Plain", and only "Rated" carries rating "5", so each of the two
        // leading lists counts one song.
        assertEquals(listOf(1, 1), playlists.value.take(2).map { it.songCount })
        assertEquals(listOf(rated), fiveStar.value)
        assertEquals("Mine", playlists.value[2].name)

        // Removing a song from favourites also clears it from the favourite-path store.
        assertTrue(repository.removeAudioFromPlaylist(FAVORITES_PLAYLIST_ID, plain.path, "Favourites"))
        assertTrue(LocalPlaylistStore.loadFavoritePaths(driver.app).isEmpty())
    }
}
