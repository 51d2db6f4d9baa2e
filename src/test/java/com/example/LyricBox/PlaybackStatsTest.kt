/*
 * Records playbacks straight into the stats manager, then checks both the debug screen's text and
 * the per-day, song, artist and album results of loadRange. The first test records three stretches
 * now and reads the totals off PlaybackStatsDebugActivity. The second records at times spread over
 * twelve days and loads two separate windows. On screen each stat row is a label followed by its
 * value, so adjacent texts are compared as pairs.
 */
package com.example.LyricBox

import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackStatsTest {
    private val driver = AppDriver()
    private val songA = PlaybackStatsSong("/Music/a.mp3", "Song A", "Artist X", "Album 1", 200_000)
    private val songB = PlaybackStatsSong("/Music/b.mp3", "Song B", "Artist Y", "Album 2", 180_000)

    @Test
    fun playedSongsShowTheirTimeAndCountsByDaySongArtistAndAlbum() {
        val manager = playbackStatsManagerOf(driver.app)
        runBlocking {
            // Song A gets 90 s counted as a play plus 30 s not counted, so it shows one play and
            // 2:00. With Song B's 60 s the total is 3:00.
            manager.recordPlayback(songA, playedDurationMs = 90_000, countAsPlay = true)
            manager.recordPlayback(songA, playedDurationMs = 30_000, countAsPlay = false)
            manager.recordPlayback(songB, playedDurationMs = 60_000, countAsPlay = true)
        }
        driver.launch(Intent(driver.app, PlaybackStatsDebugActivity::class.java))
        val texts = driver.texts()
        assertTrue(texts.toString(), "总收听时长 3:00" in texts)
        val today = PlaybackStatsManager.dayOf(System.currentTimeMillis())
        // zipWithNext pairs each text with the one after it, matching a label to the value shown
        // beside it.
        val rows = texts.zipWithNext()
        assertTrue(rows.toString(), (today to "3:00") in rows)
        assertTrue((("Song A - Artist X") to "1 次 · 2:00") in rows)
        assertTrue((("Song B - Artist Y") to "1 次 · 1:00") in rows)
        assertTrue((("Artist X") to "1 次 · 2:00") in rows)
        assertTrue((("Album 2 - Artist Y") to "1 次 · 1:00") in rows)
    }

    @Test
    fun rangesKeepTheirDaysAndWhatWasLastPlayedInThem() = runBlocking {
        val manager = PlaybackStatsManager(driver.app)
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // Song A is recorded ten days ago and Song B yesterday, with a further 5 s of Song B dated
        // twelve days back. Song C, with empty artist and album, is recorded now.
        manager.recordPlayback(songA, 40_000, countAsPlay = true, playedAt = now - 10 * day)
        manager.recordPlayback(songB, 20_000, countAsPlay = true, playedAt = now - day)
        // A stretch reported late for an older day adds time but leaves the last play where it was.
        manager.recordPlayback(songB, 5_000, countAsPlay = false, playedAt = now - 12 * day)
        manager.recordPlayback(PlaybackStatsSong("/Music/c.mp3", "Song C", "", "", 0), 7_000, countAsPlay = true, playedAt = now)

        // The two-day window holds only yesterday's and today's day rows. Song B still totals
        // 20000 + 5000 = 25000 ms, so song time is not limited to the window. Song C's empty
        // artist and album add no rows.
        val recent = manager.loadRange(now - 2 * day, now)
        assertEquals(
            listOf(PlaybackStatsManager.dayOf(now - day) to 20_000L, PlaybackStatsManager.dayOf(now) to 7_000L),
            recent.dailyStats.map { it.date to it.totalDurationMs }
        )
        assertEquals(listOf("Song B" to 25_000L, "Song C" to 7_000L), recent.songs.map { it.title to it.totalDurationMs })
        assertEquals(listOf("Artist Y"), recent.artists.map { it.artistName })
        assertEquals(listOf("Album 2"), recent.albums.map { it.albumName })

        // Only the day ten days back falls in this window, so only Song A, its artist and its
        // album show.
        val older = manager.loadRange(now - 11 * day, now - 9 * day)
        assertEquals(listOf(PlaybackStatsManager.dayOf(now - 10 * day)), older.dailyStats.map { it.date })
        assertEquals(listOf("Song A" to 1), older.songs.map { it.title to it.playCount })
        assertEquals(listOf("Artist X"), older.artists.map { it.artistName })
        assertEquals(listOf("Album 1"), older.albums.map { it.albumName })
    }
}
