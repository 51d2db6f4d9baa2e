/*
 * Covers the song info actions on real silent WAV files. Renaming through songInfoAction refuses
 * bad names and otherwise moves the file and updates the library list in place. deleteSongFile
 * removes the file through the media store. Playing a song next moves it directly behind the
 * current song in a connected controller's queue, and sharing hands the file out as a content URI.
 * Each instance first clears the driver's storage, so file names from earlier runs cannot collide.
 */
package com.example.LyricBox

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import com.example.LyricBox.host.HostAudioTrack
import com.example.LyricBox.host.HostMediaServices
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioTrack::class])
class SongInfoSheetTest {
    private val driver = AppDriver()
    private val music = File(driver.storage, "Music")

    init {
        // Leftover files would make a name such as "Other" already taken and change the outcome of
        // the rename checks.
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** An untagged silent WAV: the media store names it by its file name. */
    private fun song(name: String, seconds: Int = 30): AudioFile {
        val file = File(music, "$name.wav").apply { parentFile!!.mkdirs() }
        // The data size is 8000 samples per second × 2 bytes × seconds, so a 30-second song has
        // 480000 data bytes.
        val bytes = 8000 * seconds * 2
        RandomAccessFile(file, "rw").use { out ->
            fun le(value: Int, size: Int) = out.write(ByteArray(size) { (value shr (8 * it)).toByte() })
            // The RIFF size covers everything after its own field: 36 header bytes plus the data.
            // Then come a 16-byte format chunk, format code 1 and one channel.
            out.writeBytes("RIFF"); le(36 + bytes, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            // The values are a rate of 8000, a byte rate of 16000 (8000 × 2), a block align of 2
            // and 16 bits per sample. The data chunk length follows and then the silent samples.
            le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(bytes, 4)
            out.write(ByteArray(bytes))
        }
        return AudioFile(path = file.path, title = name, artist = "Band", album = "", duration = seconds * 1000L, fileSize = file.length())
    }

    @Test
    fun aRenamedAndThenDeletedFileLeavesTheLibraryList() {
        val dawn = song("Dawn Song")
        val library = mutableListOf(dawn, song("Other"))
        val target = mutableStateOf<AudioFile?>(dawn)
        val name = mutableStateOf("")
        val dialog = mutableStateOf(true)
        val changes = mutableListOf<AudioFile?>()
        // Each call runs the rename for the current name state. The callback records the new entry
        // and applies the change to the library list.
        val rename = { songInfoAction(driver.app, { old, new -> changes += new; applySongFileChange(library, old, new) }, target, name, dialog) }
        rename()
        // An empty name, or a name taken by another file, is refused and the dialog stays.
        name.value = "Other"
        rename()
        assertTrue(dialog.value && changes.isEmpty() && File(dawn.path).isFile)
        name.value = "Dusk Song"
        rename()
        val dusk = File(music, "Dusk Song.wav")
        // A successful rename closes the dialog, and the old file no longer exists.
        assertFalse(dialog.value || File(dawn.path).exists())
        // The renamed entry keeps its place ahead of "Other" in the list.
        assertEquals(listOf(dusk.path, File(music, "Other.wav").path), library.map { it.path })

        // Through the media store: the stand-in deletes the entry's file.
        val result = runBlocking { deleteSongFile(driver.app, library[0]) }
        assertTrue(result.success)
        assertFalse(dusk.exists())
        // A null new entry removes the old one from the list.
        applySongFileChange(library, library[0], null)
        assertEquals(listOf("Other"), library.map { it.title })
        // The only recorded change is the renamed "Dusk Song" entry, whose file is already gone,
        // so a second delete reports failure.
        assertFalse(runBlocking { deleteSongFile(driver.app, changes.single()!!) }.success)
    }

    @Test
    fun playNextQueuesTheSongAfterTheCurrentOneAndShareSendsItsFile() {
        val host = HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
        // Settling after connect lets the connection finish before the queue is set.
        val controller = MusicPlaybackController(driver.app).also { it.connect(); driver.settle() }
        val (a, b, c) = listOf("A", "B", "C").map { song(it) }
        controller.playQueue(listOf(a, b), a.path)
        driver.settle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertTrue(playSongNext(controller, c))
        driver.settle()
        // With A playing in the queue A, B, the song C goes straight after A, and the current song
        // does not change.
        assertEquals(listOf("A", "C", "B"), controller.queue.map { it.title })
        assertEquals(a.path, controller.currentAudioPath)
        // A queued song moves rather than doubling.
        playSongNext(controller, b)
        driver.settle()
        assertEquals(listOf("A", "B", "C"), controller.queue.map { it.title })

        // The host's external-path root stands apart from the mounted shared storage.
        val shared = File(android.os.Environment.getExternalStorageDirectory(), "Music/C.wav").apply { parentFile!!.mkdirs() }
        File(c.path).copyTo(shared)
        F({}, activity, c.copy(path = shared.path))
        // The share must start a chooser that wraps a send intent with a stream extra.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The bytes read through the content URI equal the shared file's bytes.
        assertArrayEquals(shared.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        controller.release()
        host.stop()
    }
}
