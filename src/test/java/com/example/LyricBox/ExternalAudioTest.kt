/*
 * Checks that audio opened or shared from another app reaches the right editor. The package
 * manager is first asked which of this app's activities accept an audio VIEW intent. Each of the
 * two aliases is then launched through driver.launchAs with MusicLibraryActivity. The driver waits
 * for the timing editor for VIEW and for the tag editor for SEND.
 */
package com.example.LyricBox

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalAudioTest {
    private val driver = AppDriver()
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @After
    fun stopMedia() = media.stop()

    @Test
    fun anAudioFileOpenedFromAnotherAppReachesTheEditor() {
        val song = writeTaggedWav(File(driver.storage, "Download/shared.wav"), "Shared Song", "Ana", "Dawn")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "audio/wav")
        // The two entries other apps offer for audio, by their labels.
        val offered = driver.app.packageManager.queryIntentActivities(view, 0)
        assertEquals(
            setOf("Edit lyrics", "Edit tags"),
            offered.filter { it.activityInfo.packageName == driver.app.packageName }.map { it.loadLabel(driver.app.packageManager).toString() }.toSet()
        )

        // Through "edit lyrics", before any first-run setup: straight to the timing editor on that file.
        driver.launchAs(MusicLibraryActivity::class.java, view.setComponent(ComponentName(driver.app, EDIT_LYRICS_ALIAS)))
        driver.settleUntil { driver.current is LyricTimingActivity }
        // The timing editor receives the file Uri itself as its intent data.
        assertEquals(Uri.fromFile(song), driver.current.intent.data)

        // Through "edit tags" a shared stream opens the tag editor on the song.
        val send = Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song))
        driver.launchAs(MusicLibraryActivity::class.java, send.setComponent(ComponentName(driver.app, EDIT_METADATA_ALIAS)))
        driver.settleUntil { driver.current is SongMetadataEditActivity }
        // For SEND, the stream Uri arrives at the tag editor as a plain file path extra.
        assertTrue(driver.current.intent.getStringExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH) == song.path)
    }
}
