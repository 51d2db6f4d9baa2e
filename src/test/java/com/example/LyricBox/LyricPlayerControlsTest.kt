/*
 * Opens LyricPreviewActivity directly on a tagged WAV in Music with lyric files beside it and
 * drives the player's own controls: lyric source order in the settings sheet, the seek bar, and
 * the accompaniment switch. openPlayer waits until a line is selected, so each test starts with
 * lyrics loaded at a given position (1.5 s by default). close finishes the screen after each test
 * so no Compose work is left waiting.
 */
package com.example.LyricBox

import com.example.LyricBox.host.HostAudioTrack
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class LyricPlayerControlsTest {
    private val driver = AppDriver()
    /**
     * The folder is not emptied between tests, so every test writes files under its own names.
     */
    private val music = File(driver.storage, "Music")

    // A screen left open has Compose's main-thread dispatcher waiting on a message that the host
    // drops between tests; the dispatcher would then never run the next test's screen updates.
    @After
    fun close() {
        driver.current.finish()
        driver.settle()
    }

    private fun openPlayer(song: File, position: Long = 1500L): LyricPreviewActivity {
        // The player is launched straight on the file with a title and a start position; the
        // library and the service are not involved.
        val activity = driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = position)) as LyricPreviewActivity
        // A selected line means the lyrics have loaded and the position has been applied.
        driver.settleUntil { driver.selectedTexts().isNotEmpty() }
        return activity
    }

    @Test
    fun aSourceOrderChangeInTheSettingsSheetReloadsTheLyrics() {
        // With embedded sources first, external TTML sits at index 2 and LRC at index 3; the WAV
        // carries no lyrics, so the TTML file is used at first.
        LyricSourcePriorityStore.save(driver.app, listOf(
            LyricSourcePriorityOption.EMBEDDED_TTML, LyricSourcePriorityOption.EMBEDDED_LYRICS,
            LyricSourcePriorityOption.EXTERNAL_TTML, LyricSourcePriorityOption.EXTERNAL_LRC_ELRC
        ))
        val song = writeTaggedWav(File(music, "Song.wav"), "Song", "Band", "", seconds = 20)
        File(music, "Song.ttml").writeText(
            """<tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="00:01.000" end="00:03.000">""" +
                """<span begin="00:01.000" end="00:02.000">From</span> <span begin="00:02.000" end="00:03.000">ttml</span></p></div></body></tt>"""
        )
        // Both files time the same two words; only their text shows which source is in use.
        File(music, "Song.lrc").writeText("[00:01.00]<00:01.00>From <00:02.00>lrc<00:03.00>")
        openPlayer(song)
        assertEquals(listOf("From ttml"), driver.selectedTexts())

        driver.click(driver.app.getString(R.string.lyric_settings_title))
        driver.click("Move up")
        driver.settleUntil { driver.selectedTexts() == listOf("From lrc") }
        // "Move up" moves the LRC source above the TTML one, and the new order is stored.
        assertEquals(LyricSourcePriorityOption.EXTERNAL_LRC_ELRC, LyricSourcePriorityStore.load(driver.app)[2])
    }

    @Test
    fun theSeekBarMovesTheCurrentLineAndScrollsItIntoView() {
        val song = writeTaggedWav(File(music, "Long.wav"), "Long", "Band", "", seconds = 40)
        File(music, "Long.lrc").writeText((1..30).joinToString("\n") { "[00:%02d.00]<00:%02d.00>Line $it<00:%02d.90>".format(it, it, it) })
        openPlayer(song)
        // Pausing keeps the position where the seek bar puts it.
        driver.click("Pause")
        // The 40 s duration being shown means the seek bar knows the length it scales to.
        driver.settleUntil { "0:40" in driver.texts() }
        assertFalse(driver.onScreen("Line 20"))

        driver.slide(0.5f)
        driver.settleUntil { driver.selectedTexts() == listOf("Line 20") && driver.onScreen("Line 20") }
    }

    @Test
    fun theAccompanimentSwitchPlaysTheSingFileAndBackKeepingThePosition() {
        val song = writeTaggedWav(File(music, "Duet.wav"), "Duet", "Band", "", seconds = 20)
        val sing = writeTaggedWav(File(music, "sing/Duet.wav"), "Duet", "Band", "", seconds = 20)
        File(music, "Duet.lrc").writeText("[00:01.00]<00:01.00>Only <00:02.00>line<00:03.00>")
        val player = openPlayer(song)
        // The path of the media item the player's own player is playing.
        fun playing() = player.mediaPlayer!!.currentMediaItem?.localConfiguration?.uri?.path

        val position = player.mediaPlayer!!.currentPosition
        driver.click(driver.app.getString(R.string.metadata_edit_accompaniment))
        driver.settleUntil { playing() == sing.absolutePath }
        // The switch must not go back to an earlier position.
        assertTrue(player.mediaPlayer!!.currentPosition >= position)
        driver.click(driver.app.getString(R.string.metadata_edit_accompaniment))
        driver.settleUntil { playing() == song.absolutePath }
    }
}
