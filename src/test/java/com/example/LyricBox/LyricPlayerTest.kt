package com.example.LyricBox

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LyricPlayerTest {
    private val wordLrc = "[00:01.00]<00:01.00>First <00:02.00>line<00:03.00>\n" +
        "[00:04.00]<00:04.00>Second <00:05.00>line<00:06.00>\n" +
        "[00:12.00]<00:12.00>Third <00:13.00>line<00:14.00>"

    @Test
    fun currentLineFollowsThePositionAndATapSeeks() {
        val driver = AppDriver()
        val song = File(driver.storage, "Music/Song.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        File(song.parentFile, "Song.lrc").writeText(wordLrc)
        driver.launch(LyricPreviewActivity.createIntent(driver.app, song.absolutePath, emptyList(), title = "Song", initialPosition = 4500L))
        repeat(3) { driver.settle() }
        assertEquals(listOf("Second line"), driver.selectedTexts())

        driver.click("Third line")
        repeat(3) { driver.settle() }
        assertEquals(listOf("Third line"), driver.selectedTexts())
    }
}
