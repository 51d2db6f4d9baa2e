/*
 * Drives the custom-fields settings screen and then the song tag editor through the app driver. It
 * checks that a field added, renamed and dragged into place appears in that order in the editor
 * and is written into the file's tags. A tagged WAV is written first. The fields are arranged on
 * the settings screen before the editor is launched on that file's path. After saving, the file is
 * read back through TagLib.
 */
package com.example.LyricBox

import android.content.Intent
import android.os.ParcelFileDescriptor
import com.dorsarel.audiotag.TagLib
import com.example.LyricBox.host.HostParcelFileDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

// Apart from the editor's tests: after another screen test in the same JVM the add dialog did not show.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostParcelFileDescriptor::class])
class CustomMetadataFieldsTest {
    @Test
    fun aCustomFieldAddedRenamedAndMovedOnTheFieldsScreenShowsInItsPlaceInTheEditorAndSaves() {
        val driver = AppDriver()
        val song = writeTaggedWav(File(driver.storage, "Music/song.wav"), "Song", "Ada", "Album")
        driver.launch(Intent(driver.app, CustomMetadataFieldsSettingsActivity::class.java))
        driver.click("Add")
        driver.type("Field name", "MOOD")
        driver.click("Add")
        driver.scrollTo("Edit MOOD")
        driver.click("Edit MOOD")
        driver.type("New field name", "FEELING")
        driver.click("Save")
        driver.scrollTo("FEELING")
        // Long-press and drag: the new field goes up above Comment, then Comment down into the hidden list.
        driver.drag("FEELING", -200f)
        driver.drag("Comment", 600f)
        val settings = driver.texts()
        assertTrue(settings.toString(), settings.indexOf("FEELING") < settings.indexOf("Copyright") &&
            settings.indexOf("Hidden") < settings.indexOf("Comment"))
        driver.click("Back")

        driver.launch(Intent(driver.app, SongMetadataEditActivity::class.java)
            .putExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH, song.path))
        driver.settleUntil { "Song" in driver.texts() }
        driver.scrollTo("FEELING")
        driver.type("FEELING", "calm")
        // Editor rows may carry more text after a middle dot, so each text is cut there before
        // filtering. Comment is absent from the expected list because it was moved to the hidden
        // list.
        val editor = driver.texts().map { it.substringBefore(" · ") }.filter { it in listOf("Rating", "FEELING", "Copyright", "Comment") }
        assertEquals(listOf("Rating", "FEELING", "Copyright"), editor)
        driver.click("Save")
        driver.settleUntil { "Done" in driver.texts() }
        // Reads the saved file back through TagLib. The property map holds a list of values per
        // key, and single() throws if FEELING holds more than one value.
        val tags = ParcelFileDescriptor.open(song, ParcelFileDescriptor.MODE_READ_ONLY)
            .use { TagLib.getMetadata(it.fd, false)!!.propertyMap }
        assertEquals("calm", tags["FEELING"]?.single())
    }
}
