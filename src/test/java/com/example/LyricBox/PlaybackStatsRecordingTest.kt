/*
 * Plays two songs through the playback service and its controller, then checks that listening time
 * and play counts reach the stats store by song, artist, album and day. The service runs under
 * HostMediaServices with HostAudioTrack shadowing audio output, and the songs are silent 30 s WAVs
 * of 16-bit mono at 8000 Hz. Time passes by advancing the main looper clock in 100 ms steps. The
 * stats for the last minute are then polled until the song totals and the day's total agree.
 */
package com.example.LyricBox

import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class PlaybackStatsRecordingTest {
    private val driver = AppDriver()

    /** A silent 30 s PCM WAV in the device's Music folder. */
    private fun wav(title: String, artist: String, album: String): AudioFile {
        val file = File(driver.storage, "Music/$title.wav").apply { parentFile!!.mkdirs() }
        // 30 s of 16-bit mono at 8000 Hz is 8000 × 30 × 2 = 480000 data bytes.
        val bytes = 8000 * 30 * 2
        RandomAccessFile(file, "rw").use { out ->
            fun le(value: Int, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            out.writeBytes("RIFF"); le(36 + bytes, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            // A byte rate of 16000 = 8000 × 2 and a block align of 2 fit one 2-byte sample per
            // frame.
            le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(bytes, 4)
            out.write(ByteArray(bytes))
        }
        return AudioFile(path = file.path, title = title, artist = artist, album = album, duration = 30_000L, fileSize = file.length())
    }

    /**
     * Each second is ten 100 ms advances of the main looper clock. A 1 ms real sleep between steps
     * lets work on other threads run.
     */
    private fun idleSeconds(seconds: Int) = repeat(seconds * 10) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(1)
    }

    @Test
    fun songsPlayedThroughTheServiceShowTheirTimeAndCountsByDaySongArtistAndAlbum() {
        val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
        val controller = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
        val songs = listOf(wav("Dawn", "Artist X", "Album 1"), wav("Dusk", "Artist Y", "Album 2"))
        controller.playQueue(songs, songs[0].path)
        // The service's player starts on its own thread; the stretches are timed from its start.
        driver.settleUntil { controller.isPlaying() }
        // About 6 s of Dawn and then 3 s of Dusk are played. After rounding, the assertions accept
        // 6–8 s and 3–5 s.
        idleSeconds(6)
        controller.skipToNext()
        driver.settleUntil { controller.currentTitle == "Dusk" && controller.isPlaying() }
        idleSeconds(3)
        controller.release()
        host.stop()

        fun load() = runBlocking { System.currentTimeMillis().let { playbackStatsManagerOf(driver.app).loadRange(it - 60_000L, it) } }
        var stats = load()
        // Polls up to 100 times, 50 ms apart. Once the song totals reach 8 s and equal the single
        // day row, the remaining passes return at once, so stats keeps that matching load.
        repeat(100) {
            // The day's row is written after the songs' rows: wait for both.
            if (stats.songs.sumOf { it.totalDurationMs }.let { it >= 8_000 && it == stats.dailyStats.singleOrNull()?.totalDurationMs }) return@repeat
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
            stats = load()
        }
        // Rounds to the nearest second: 6499 ms gives 6 and 6500 gives 7.
        fun seconds(ms: Long) = ((ms + 500) / 1000).toInt()
        assertEquals(listOf("Dawn" to 1, "Dusk" to 1), stats.songs.map { it.title to it.playCount })
        assertTrue(stats.songs.toString(), seconds(stats.songs[0].totalDurationMs) in 6..8 && seconds(stats.songs[1].totalDurationMs) in 3..5)
        assertEquals(listOf("Artist X" to 1, "Artist Y" to 1), stats.artists.map { it.artistName to it.playCount })
        assertEquals(listOf("Album 1", "Album 2"), stats.albums.map { it.albumName })
        assertEquals(stats.songs.sumOf { it.totalDurationMs }, stats.dailyStats.single().totalDurationMs)
    }
}
