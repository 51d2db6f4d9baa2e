package com.example.LyricBox

import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class LibraryPlaybackTest {
    private val driver = AppDriver()
    private val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @After
    fun stop() {
        driver.closeAll()
        host.stop()
    }

    @Test
    fun aSongTappedInTheLibraryPlaysInTheMiniPlayerAndNextMovesToTheFollowingSong() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        writeTaggedWav(File(driver.storage, "Music/a.wav"), "Alpha Song", "Ana Rivers", "Dawn", seconds = 30)
        writeTaggedWav(File(driver.storage, "Music/b.wav"), "Beta Song", "Ana Rivers", "Dawn", seconds = 30)
        driver.openLibrary("Beta Song")

        // The first tap asks what a tap does; playing is chosen.
        driver.click("Alpha Song")
        driver.click("Play")
        driver.click("Confirm")
        // The title shows twice: in the list and in the mini player, which offers pause.
        driver.settleUntil { driver.texts().count { it == "Alpha Song" } == 2 && "Pause" in driver.texts() }
        driver.click("Next track")
        driver.settleUntil { driver.texts().count { it == "Beta Song" } == 2 && driver.texts().count { it == "Alpha Song" } == 1 }

        // A tap on the mini player opens the full player on the same playback.
        driver.click("Beta Song")
        org.junit.Assert.assertEquals(LyricPreviewActivity::class.java, driver.current.javaClass)
        org.junit.Assert.assertTrue((driver.current as LyricPreviewActivity).useSharedPlayback)
    }

    @Test
    fun theAccompanimentSwitchOfThePlayerOpenedFromTheMiniPlayerSwitchesTheSharedPlayback() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/Duet.wav"), "Duet Song", "Ana Rivers", "Dawn", seconds = 30)
        val sing = writeTaggedWav(File(driver.storage, "Music/sing/Duet.wav"), "Duet Backing", "Ana Rivers", "Dawn", seconds = 30)
        driver.openLibrary("Duet Song")
        driver.click("Duet Song")
        driver.click("Play")
        driver.click("Confirm")
        driver.settleUntil { driver.texts().count { it == "Duet Song" } == 2 && "Pause" in driver.texts() }
        driver.click("Duet Song")
        val player = driver.current as LyricPreviewActivity
        fun playing() = player.sharedPlaybackController?.currentPlaybackUriPath

        val accompaniment = driver.app.getString(R.string.metadata_edit_accompaniment)
        driver.settleUntil { accompaniment in driver.texts() }
        driver.click(accompaniment)
        driver.settleUntil { playing() == sing.absolutePath }
        driver.click(accompaniment)
        driver.settleUntil { playing() == song.absolutePath }
    }

    /** Plays [title] from the library and opens the full player from the mini player. */
    private fun openPlayerFromLibrary(title: String): LyricPreviewActivity {
        driver.openLibrary(title)
        driver.click(title)
        driver.click("Play")
        driver.click("Confirm")
        driver.settleUntil { driver.texts().count { it == title } == 2 && "Pause" in driver.texts() }
        driver.click(title)
        return driver.current as LyricPreviewActivity
    }

    @Test
    fun theFavouriteToggleOfThePlayerAddsTheSongToTheLibraryFavouritesAndRemovesIt() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/Fav.wav"), "Fav Song", "Ana Rivers", "Dawn", seconds = 30)
        openPlayerFromLibrary("Fav Song")
        fun favourite() = song.absolutePath in LocalPlaylistStore.loadFavoritePaths(driver.app)

        driver.click("Favourites")
        driver.settleUntil { favourite() }
        driver.click("Favourites")
        driver.settleUntil { !favourite() }
    }

    @Test
    fun thePlayersMoreMenuOpensTheShareModeAndTheSongSheet() {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
        val song = writeTaggedWav(File(driver.storage, "Music/More.wav"), "More Song", "Ana Rivers", "Dawn", seconds = 30)
        File(song.parentFile, "More.lrc").writeText("[00:01.00]First line\n[00:20.00]Second line")
        // The open menu checks its place every frame.
        driver.holdInfiniteAnimations()
        openPlayerFromLibrary("More Song")
        driver.settleUntil { "First line" in driver.texts() }

        driver.click("More")
        driver.click("Share")
        driver.settleUntil { driver.app.getString(R.string.lyric_preview_share_select_prompt) in driver.texts() }
        driver.click("More")
        driver.click("Song")
        driver.settleUntil { driver.app.getString(R.string.song_info_edit_metadata) in driver.texts() }
    }
}
