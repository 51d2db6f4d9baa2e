/*
 * Drives the app's library screen under Robolectric, with a HostMediaServices host running
 * MusicPlaybackService, and checks that library playback, the mini player and the full player
 * opened from it all act on one shared playback. Each test empties driver.storage and writes
 * tagged WAV files under Music. It then opens the library, picks what a tap does and waits with
 * settleUntil on visible texts before each next step. The lyric-editing tests send the tap to the
 * timing editor instead and read its lines through editorLines. JUnit builds a new instance per
 * test, so driver and host are fresh each time, and stop tears both down afterwards.
 */
package com.example.LyricBox

import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class LibraryPlaybackTest {
    private val driver = AppDriver()
    /**
     * The host is started while the instance is built, so the service is ready before any test
     * body opens a screen.
     */
    private val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @After
    fun stop() {
        // Runs after every test, pass or fail; screens are closed before the media host stops.
        driver.closeAll()
        host.stop()
    }

    @Test
    fun aSongTappedInTheLibraryPlaysInTheMiniPlayerAndNextMovesToTheFollowingSong() {
        // Files left by an earlier test would otherwise appear in the library and change which
        // titles show and how often.
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn", seconds = 30)
        writeTaggedWav(File(driver.storage, "Music/b.wav"), "Beta Song", "Ana Rivers", "Dawn", seconds = 30)
        driver.openLibrary("Beta Song")

        // The first tap asks what a tap does; playing is chosen.
        driver.click("Alpha Song")
        // "Play" answers the question about what a tap does, and "Confirm" keeps that choice.
        driver.click("Play")
        driver.click("Confirm")
        // The title shows twice: in the list and in the mini player, which offers pause.
        driver.settleUntil { driver.texts().count { it == "Alpha Song" } == 2 && "Pause" in driver.texts() }
        driver.click("Next track")
        // After Next, Beta appears twice (list and mini player) and Alpha only once (list), which
        // shows that the mini player moved on.
        driver.settleUntil { driver.texts().count { it == "Beta Song" } == 2 && driver.texts().count { it == "Alpha Song" } == 1 }

        // A tap on the mini player opens the full player on the same playback.
        driver.click("Beta Song")
        org.junit.Assert.assertEquals(LyricPreviewActivity::class.java, driver.current.javaClass)
        // The full player must be flagged to use the shared playback rather than being a screen of
        // its own.
        org.junit.Assert.assertTrue((driver.current as LyricPreviewActivity).useSharedPlayback)
    }

    @Test
    fun thePlayerHeaderFollowsTheQueueToTheNextSongsTags() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        // Alpha lasts only 2 s so the queue moves on quickly, while Beta lasts 30 s and stays
        // current through the checks; the different artists make the header change visible.
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn", seconds = 2)
        writeTaggedWav(File(driver.storage, "Music/b.wav"), "Beta Song", "Bo Lake", "Dusk", seconds = 30)
        driver.openLibrary("Beta Song")
        driver.click("Alpha Song")
        driver.click("Play")
        driver.click("Confirm")
        driver.settleUntil { driver.texts().count { it == "Alpha Song" } == 2 }
        // As in the first test, tapping the title opens the full player from the mini player.
        driver.click("Alpha Song")
        // Kept so that later texts(player) calls read this player even if driver.current changes.
        val player = driver.current
        // When the first song ends, the header reads the next one's tags (the artist comes from them alone).
        driver.settleUntil { "Beta Song" in driver.texts(player) }
        // The title can update before the artist, and the assertion below needs both, so extra
        // frames are allowed to pass.
        repeat(10) { driver.settle() }
        org.junit.Assert.assertTrue(driver.texts(player).containsAll(listOf("Beta Song", "Bo Lake")))
    }

    @Test
    fun theAccompanimentSwitchOfThePlayerOpenedFromTheMiniPlayerSwitchesTheSharedPlayback() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/Duet.wav"), "Duet Song", "Ana Rivers", "Dawn", seconds = 30)
        // The accompaniment is the file with the same name in a sing folder beside the song.
        val sing = writeTaggedWav(File(driver.storage, "Music/sing/Duet.wav"), "Duet Backing", "Ana Rivers", "Dawn", seconds = 30)
        val player = openPlayerFromLibrary("Duet Song")
        // Null until the player has a shared playback controller, which keeps the waits below
        // pending until then.
        fun playing() = player.sharedPlaybackController?.currentPlaybackUriPath

        // The label is read from resources, so the test follows the string resource.
        val accompaniment = driver.app.getString(R.string.metadata_edit_accompaniment)
        driver.settleUntil { accompaniment in driver.texts() }
        driver.click(accompaniment)
        // The first tap switches to the sing file, and the second one switches back to the song.
        driver.settleUntil { playing() == sing.absolutePath }
        driver.click(accompaniment)
        driver.settleUntil { playing() == song.absolutePath }
    }

    /** Opens the library on [first], picks "Edit lyrics" as what a tap does and taps [song]. */
    private fun editLyricsOf(first: String, song: String) {
        driver.openLibrary(first)
        driver.click(song)
        driver.click("Edit lyrics")
        driver.click("Confirm")
    }

    /** The timing editor, once it shows lyrics (or once it has taken the song, with [none]). */
    private fun editorLines(none: Boolean = false): List<String> {
        // The wait ends only once the editor has taken the song (audioPath is set) and, unless
        // none is set, has parsed at least one line.
        driver.settleUntil { (driver.current as? LyricTimingActivity)?.let { it.audioPath.isNotEmpty() && (none || it.lyricLines.isNotEmpty()) } == true }
        // Each line becomes the joined text of its time units, for example two units "Hello " and
        // "world" give "Hello world".
        return (driver.current as LyricTimingActivity).lyricLines.map { line -> line.timeUnits.joinToString("") { it.text } }
    }

    @Test
    fun editLyricsOffersTheSongsLyricSourcesAndOpensTheTimingEditorOnTheChosenOne() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        // The LYRICS tag holds LRC and a TTML file of the same base name sits beside the song, so
        // the song has two lyric sources.
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn",
            tags = mapOf(org.jaudiotagger.tag.FieldKey.LYRICS to "[00:01.00]From the tag\n[00:03.00]Second"))
        File(driver.storage, "Music/a.ttml").writeText(
            """<tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="00:01.000" end="00:03.000">From the file</p></div></body></tt>"""
        )
        editLyricsOf("Alpha Song", "Alpha Song")
        driver.settleUntil { "Lyrics found: choose a source" in driver.texts() }
        // Each source is listed with its label and a preview whose lines are joined with " / ".
        assertTrue("LRC: From the tag / Second" in driver.texts() && "a.ttml: From the file" in driver.texts())
        driver.click("TTML file beside the song")
        assertEquals(listOf("From the file"), editorLines())

        // The lyrics tag goes on to its format, the detected one marked.
        driver.current.finish()
        driver.click("Alpha Song")
        driver.settleUntil { "Embedded lyrics" in driver.texts() }
        driver.click("Embedded lyrics")
        // Choosing the tag next asks for its format; the listed options include Plain text.
        assertTrue("Plain text" in driver.texts())
        driver.click("LRC (recommended)")
        assertEquals(listOf("From the tag", "Second"), editorLines())
    }

    @Test
    fun editLyricsOpensALoneLyricsTagAtOnceAndSaysSoWhenTheSongHasNoLyrics() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn",
            tags = mapOf(org.jaudiotagger.tag.FieldKey.LYRICS to "[00:01.00]Only the tag"))
        // Beta carries no lyrics tag and has no lyric file beside it.
        writeTaggedWav(File(driver.storage, "Music/b.wav"), "Beta Song", "Ana Rivers", "Dawn")
        editLyricsOf("Beta Song", "Alpha Song")
        // With only the tag as a source, the editor opens at once and skips the choice.
        assertEquals(listOf("Only the tag"), editorLines())

        driver.current.finish()
        driver.click("Beta Song")
        // none is needed here because the editor opens with no lines, so the lines-not-empty wait
        // would never end.
        assertEquals(emptyList<String>(), editorLines(none = true))
        assertEquals("No lyrics were found for this song", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Plays [title] from the library and opens the full player from the mini player. */
    private fun openPlayerFromLibrary(title: String): LyricPreviewActivity {
        driver.openLibrary(title)
        driver.click(title)
        driver.click("Play")
        driver.click("Confirm")
        // Two copies of the title mean the mini player is showing it, and "Pause" means it is
        // playing.
        driver.settleUntil { driver.texts().count { it == title } == 2 && "Pause" in driver.texts() }
        driver.click(title)
        return driver.current as LyricPreviewActivity
    }

    @Test
    fun theFavouriteToggleOfThePlayerAddsTheSongToTheLibraryFavouritesAndRemovesIt() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/Fav.wav"), "Fav Song", "Ana Rivers", "Dawn", seconds = 30)
        openPlayerFromLibrary("Fav Song")
        // Reads the store directly, so the check does not depend on anything the screen shows.
        fun favourite() = song.absolutePath in LocalPlaylistStore.loadFavoritePaths(driver.app)

        driver.click("Favourites")
        driver.settleUntil { favourite() }
        // A second tap on the same toggle removes the song again.
        driver.click("Favourites")
        driver.settleUntil { !favourite() }
    }

    @Test
    fun thePlayersMoreMenuOpensTheShareModeAndTheSongSheet() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/More.wav"), "More Song", "Ana Rivers", "Dawn", seconds = 30)
        // An LRC beside the song gives the player lyrics, which the wait below uses as its ready
        // signal.
        File(song.parentFile, "More.lrc").writeText("[00:01.00]First line\n[00:20.00]Second line")
        // The open menu checks its place every frame.
        driver.holdInfiniteAnimations()
        openPlayerFromLibrary("More Song")
        driver.settleUntil { "First line" in driver.texts() }

        driver.click("More")
        driver.click("Share")
        // Share mode is recognised by its selection prompt, and the song sheet by its
        // edit-metadata entry.
        driver.settleUntil { driver.app.getString(R.string.lyric_preview_share_select_prompt) in driver.texts() }
        driver.click("More")
        driver.click("Song")
        driver.settleUntil { driver.app.getString(R.string.song_info_edit_metadata) in driver.texts() }
    }
}
