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
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class PlaybackTest {
    private val driver = AppDriver()
    private val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
    private val controller = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
    private val songs = listOf("Morning", "Noon", "Evening").map { song(it, seconds = 30) }

    @After
    fun stop() {
        controller.release()
        host.stop()
    }

    /** A silent PCM WAV in the device's Music folder, standing for a song the scan found. */
    private fun song(title: String, seconds: Int): AudioFile {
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
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GlobalMiniPlayerBar(playbackController = controller, onExpand = {}, onOpenQueue = {}) }
        val hidden = mutableStateOf(true)
        val prefs = driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)

        PlayQueueAction(controller, SnapshotStateList<AudioFile>().apply { addAll(songs) }, songs[1], hidden, prefs,
            mutableStateOf(0f), mutableStateOf(false))
        driver.settle()

        assertTrue(controller.isPlaying())
        assertFalse(hidden.value)
        assertTrue("Noon" in driver.texts())
        driver.click("Next track")
        assertEquals(songs[2].path, controller.currentAudioPath)
        assertTrue("Evening" in driver.texts())
    }
}
