/*
 * Exercises playback through MusicPlaybackController against the service run by HostMediaServices,
 * with HostAudioTrack shadowing audio output. The tests cover starting a queue from a tapped song
 * with the mini player following it, queue moves and removals that survive a host restart, the
 * drag logic of queue rows, both sleep timer modes, and reading a DSF header. Each test instance
 * starts its own host and connected controller, and stop releases and stops them. Songs are silent
 * WAVs of 16-bit mono at 8000 Hz.
 */
package com.example.LyricBox

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import com.example.LyricBox.ui.components.GlobalMiniPlayerBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class PlaybackTest {
    private val driver = AppDriver()
    private val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
    /**
     * The controller connects and the looper settles before any test reads its state.
     */
    private val controller = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
    private val songs = listOf("Morning", "Noon", "Evening").map { song(it, seconds = 30) }

    @After
    fun stop() {
        controller.release()
        host.stop()
    }

    /** A silent PCM WAV in the device's Music folder, standing for a song the scan found. */
    private fun song(title: String, seconds: Int): AudioFile {
        // The data size is rate × seconds × 2 bytes for 16-bit mono, e.g. 8000 × 30 × 2 = 480000.
        val file = File(driver.storage, "Music/$title.wav").apply { parentFile!!.mkdirs() }
        val rate = 8000
        val bytes = rate * seconds * 2
        RandomAccessFile(file, "rw").use { out ->
            fun le(value: Int, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            out.writeBytes("RIFF"); le(36 + bytes, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(bytes, 4)
            out.write(ByteArray(bytes))
        }
        return AudioFile(path = file.path, title = title, artist = "Band", album = "", duration = seconds * 1000L, fileSize = file.length())
    }

    @Test
    fun tappingASongPlaysItAndTheMiniPlayerFollowsTheQueue() {
        // A bare activity hosts only the mini player, so its texts and its Next track button can
        // be read and clicked.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GlobalMiniPlayerBar(playbackController = controller, onExpand = {}, onOpenQueue = {}) }
        val hidden = mutableStateOf(true)
        val prefs = driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)

        // Plays the queue starting at songs[1], Noon. PlayQueueAction must turn hidden to false so
        // the mini player shows.
        PlayQueueAction(controller, SnapshotStateList<AudioFile>().apply { addAll(songs) }, songs[1], hidden, prefs,
            mutableStateOf(0f), mutableStateOf(false))
        driver.settle()

        assertTrue(controller.isPlaying())
        assertFalse(hidden.value)
        assertTrue("Noon" in driver.texts())
        // Next moves from Noon to Evening, the following index in the queue.
        driver.click("Next track")
        assertEquals(songs[2].path, controller.currentAudioPath)
        assertTrue("Evening" in driver.texts())
    }

    private fun titles(queue: List<AudioFile>) = queue.map { it.title }

    /** Lets [seconds] pass on the device's clock, in steps the audio output can follow. */
    private fun idleSeconds(seconds: Int, until: () -> Boolean = { false }) {
        // until is checked before each 100 ms step, so the wait stops as soon as it holds.
        repeat(seconds * 10) {
            if (until()) return
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun theQueueIsReorderedAndTrimmedAndComesBackAfterARestart() {
        controller.playQueue(songs, songs[0].path)
        driver.settle()
        // Moving index 2 to 0 gives Evening, Morning, Noon. Removing Noon leaves Evening, Morning,
        // and Morning stays current.
        controller.moveQueueItem(2, 0)
        controller.removeQueueItem(songs[1].path)
        driver.settle()
        assertEquals(listOf("Evening", "Morning"), titles(controller.queue))
        assertEquals(songs[0].path, controller.currentAudioPath)

        controller.release()
        // restart brings the service back. A new controller must find the saved queue and current
        // song, paused.
        host.restart()
        val restarted = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
        assertEquals(listOf("Evening", "Morning"), titles(restarted.queue))
        assertEquals(songs[0].path, restarted.currentAudioPath)
        assertFalse(restarted.isPlaying())
        restarted.release()
    }

    @Test
    fun draggingAQueueRowPastHalfARowMovesItsSong() {
        val ids = generateSequence(0L) { it + 1 }.iterator()
        // ids hands out 0, 1 and 2 to Morning, Noon and Evening.
        val rows = mutableStateOf(reconcileQueueUiItems(emptyList(), songs, ids::next))
        // Known paths keep their ids, so the rows keep their state when the queue changes.
        assertEquals(listOf(2L, 0L), reconcileQueueUiItems(rows.value, listOf(songs[2], songs[0]), ids::next).map { it.id })

        val dragging = androidx.compose.runtime.mutableLongStateOf(0L)
        val start = androidx.compose.runtime.mutableIntStateOf(0)
        val translation = androidx.compose.runtime.mutableFloatStateOf(0f)
        val centre = androidx.compose.runtime.mutableFloatStateOf(0f)
        val height = androidx.compose.runtime.mutableFloatStateOf(100f)
        val haptic = object : androidx.compose.ui.hapticfeedback.HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: androidx.compose.ui.hapticfeedback.HapticFeedbackType) {}
        }
        val moves = mutableListOf<Pair<Int, Int>>()
        // The drag is 40, 40 and 100 px with 100 px rows, 180 px in all, which carries Morning (id
        // 0, the dragged id) past both other rows.
        listOf(40f, 40f, 100f).forEach {
            updateDrag(true, androidx.compose.foundation.lazy.LazyListState(), haptic, dragging, translation, centre, height, rows, it)
        }
        // finishDrag reports a single move from Morning's start index 0 to its final index 2, then
        // resets the dragged id to -1.
        finishDrag(true, { from, to -> moves += from to to }, dragging, start, rows, translation, centre)
        assertEquals(listOf("Noon", "Evening", "Morning"), titles(rows.value.map { it.audio }))
        assertEquals(listOf(0 to 2), moves)
        assertEquals(-1L, dragging.longValue)
    }

    @Test
    fun theSleepTimerStopsPlaybackAfterItsMinutesOrWaitsForTheSongToEnd() {
        // A 90 s song, longer than the one-minute timer.
        val long = song("Night", seconds = 90)
        controller.playQueue(listOf(long) + songs, long.path)
        driver.settle()
        controller.startSleepTimer(1, finishCurrentSong = false)
        // At 58 s the one-minute timer is still running. 3 s more passes the minute, and playback
        // and the timer must both stop.
        idleSeconds(58)
        assertTrue(controller.isPlaying() && controller.sleepTimerSnapshot.isActive)
        idleSeconds(3)
        assertFalse(controller.isPlaying() || controller.sleepTimerSnapshot.isActive)

        controller.playQueue(listOf(long) + songs, long.path)
        driver.settle()
        // 20 s into the 90 s song, the song outlasts the minute.
        controller.seekTo(20_000L)
        controller.startSleepTimer(1, finishCurrentSong = true)
        // The wait ends early once the timer reports it is waiting for the song to end.
        idleSeconds(61) { controller.sleepTimerSnapshot.waitingForSongEnd }
        // The time is up, but the song plays on.
        assertTrue(controller.isPlaying() && controller.sleepTimerSnapshot.waitingForSongEnd)
        assertEquals(long.path, controller.currentAudioPath)
    }

    @Test
    fun aDsfHeaderGivesTheStreamLayout() {
        val file = File(driver.app.cacheDir, "a.dsf")
        // A little-endian DSF file: a 28-byte DSD chunk, then a 52-byte fmt chunk with 2 channels
        // at 2822400 Hz, 1 bit per sample, 3 × 2822400 samples and 4096-byte blocks per channel.
        // Last comes a data chunk whose size counts its 12-byte header plus 8192 bytes.
        RandomAccessFile(file, "rw").use { out ->
            fun le(value: Long, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            out.writeBytes("DSD "); le(28, 8); le(92 + 8192, 8); le(0, 8)
            out.writeBytes("fmt "); le(52, 8); le(1, 4); le(0, 4); le(2, 4); le(2, 4)
            le(2822400, 4); le(1, 4); le(2822400L * 3, 8); le(4096, 4); le(0, 4)
            out.writeBytes("data"); le(12 + 8192, 8); out.write(ByteArray(8192))
        }
        val info = DsdAudioTrackPlayer.parseDsf(file)
        assertEquals(listOf(2, 2822400, 1, 4096), listOf(info.channelCount, info.sampleRate, info.bitsPerSample, info.blockSizePerChannel))
        // The data starts at 28 + 52 + 12 = 92. 3 × 2822400 samples at 2822400 Hz last 3000 ms,
        // and the expected 44100 is one sixty-fourth of the DSD rate.
        assertEquals(listOf(92L, 8192L, 3000L, 44100L), listOf(info.dataOffset, info.dataSize, info.durationMs, info.pcmSampleRate.toLong()))

        // A file that starts with RIFF instead of DSD must be rejected with an IOException.
        file.writeBytes("RIFF".toByteArray() + ByteArray(100))
        assertTrue(runCatching { DsdAudioTrackPlayer.parseDsf(file) }.exceptionOrNull() is IOException)
    }
}
