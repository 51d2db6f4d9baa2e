package com.example.LyricBox

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricPlayerControlsTest {
    private val driver = AppDriver()
    private val music = File(driver.storage, "Music")

    private fun openPlayer(song: File, position: Long = 1500L): LyricPreviewActivity {
        val activity = driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = position)) as LyricPreviewActivity
        driver.settleUntil { driver.selectedTexts().isNotEmpty() }
        return activity
    }

    @Test
    fun aSourceOrderChangeInTheSettingsSheetReloadsTheLyrics() {
        LyricSourcePriorityStore.save(driver.app, listOf(
            LyricSourcePriorityOption.EMBEDDED_TTML, LyricSourcePriorityOption.EMBEDDED_LYRICS,
            LyricSourcePriorityOption.EXTERNAL_TTML, LyricSourcePriorityOption.EXTERNAL_LRC_ELRC
        ))
        val song = writeTaggedWav(File(music, "Song.wav"), "Song", "Band", "", seconds = 20)
        File(music, "Song.ttml").writeText(
            """<tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="00:01.000" end="00:03.000">""" +
                """<span begin="00:01.000" end="00:02.000">From</span> <span begin="00:02.000" end="00:03.000">ttml</span></p></div></body></tt>"""
        )
        File(music, "Song.lrc").writeText("[00:01.00]<00:01.00>From <00:02.00>lrc<00:03.00>")
        openPlayer(song)
        assertEquals(listOf("From ttml"), driver.selectedTexts())

        driver.click(driver.app.getString(R.string.lyric_settings_title))
        driver.click("Move up")
        driver.settleUntil { driver.selectedTexts() == listOf("From lrc") }
        assertEquals(LyricSourcePriorityOption.EXTERNAL_LRC_ELRC, LyricSourcePriorityStore.load(driver.app)[2])
    }
}
