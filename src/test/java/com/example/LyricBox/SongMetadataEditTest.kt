/*
 * Tests the song metadata editor at two levels. Most tests call its state functions directly,
 * using a small holder of the editor's states. Each field-change function returns an input handler
 * that compares the new value with the loaded original and sets the matching modified and redo
 * flags. buildMetadataTagUpdates then turns the modified fields into tag writes, skipping the keep
 * placeholder in batch mode. Other tests cover the lyric tools, the saved field layout, video
 * covers, and full runs of the editor activity that write tags and companion audio to real files.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.example.LyricBox.utils.LyricExportFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The editor reads tags through detached descriptors, which the host provides as the device does.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.example.LyricBox.host.HostParcelFileDescriptor::class])
class SongMetadataEditTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The editor's states for one loaded song whose fields hold "<field>0". */
    private class Editor(isBatch: Boolean = false) {
        val keep = METADATA_KEEP
        // Maps each metadata key to its own state. A single-song editor holds "<key>0", and a
        // batch editor holds the keep placeholder in every field.
        val fields = METADATA_FIELD_TAG_NAMES.keys.associateWith { mutableStateOf(if (isBatch) keep else "${it}0") }
        // The original data is built by position from the fields in key order. It takes the
        // fourteen values, no cover and no custom fields, so the key order must match the
        // constructor's parameter order.
        val original = mutableStateOf<OriginalData?>(fields.values.map { it.value }.let {
            OriginalData(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9], it[10], it[11], it[12], it[13], null, emptyMap())
        })
        val modified = mutableStateOf(ModifiedField())
        val redo = mutableStateOf(RedoHistory())
        val cover = mutableStateOf<Bitmap?>(null)
        val originalCover = mutableStateOf<Bitmap?>(null)
        val coverChanged = mutableStateOf(false)
        val coverRemoved = mutableStateOf(false)
        // getValue throws for a field name that is not a metadata key.
        fun s(f: String): MutableState<String> = fields.getValue(f)
        // Receives every field state so it can restore any of them. The last argument picks which
        // field the undo applies to.
        fun undo(f: String) = undoField(original, redo, s("title"), modified, s("artist"), s("album"), s("year"), s("trackNumber"),
            s("discNumber"), s("genre"), s("albumArtist"), s("composer"), s("lyricist"), s("rating"), s("comment"),
            s("copyrightInfo"), s("lyrics"), cover, originalCover, coverChanged, coverRemoved, f)
        fun redo(f: String) = redoField(redo, s("title"), modified, s("artist"), s("album"), s("year"), s("trackNumber"),
            s("discNumber"), s("genre"), s("albumArtist"), s("composer"), s("lyricist"), s("rating"), s("comment"),
            s("copyrightInfo"), s("lyrics"), cover, originalCover, coverChanged, coverRemoved, f)
        // A snapshot of the current text of every field, keyed like the fields map.
        fun values() = fields.mapValues { it.value.value }
    }

    @Test
    fun editedTitleArtistAndLyricsAreWhatASaveWrites() {
        val e = Editor()
        // Each change function builds the field's input handler, and calling that handler with
        // text applies the edit as typing would.
        titleChanged(e.s("title"), false, e.keep, e.original, e.modified)("New title")
        artistChanged(e.s("artist"), false, e.keep, e.original, e.modified)("New artist")
        lyricsChanged(e.s("lyrics"), false, e.keep, e.original, e.modified)("[00:01.00]Hello")
        // Typing the old value back counts as no change.
        albumChanged(e.s("album"), false, e.keep, e.original, e.modified)("album0")

        // Only modified fields become tag writes, keyed by tag name. With no custom fields, the
        // three edits give exactly three entries.
        val updates = buildMetadataTagUpdates(false, e.keep, e.values(), e.modified.value, emptyMap(), emptyList())
        assertEquals(mapOf("TITLE" to "New title", "ARTIST" to "New artist", "LYRICS" to "[00:01.00]Hello"), updates)
        assertTrue(hasUnsavedChanges(false, emptyList(), e.keep, mutableStateMapOf(), e.s("title"), e.s("artist"), e.s("album"),
            e.s("year"), e.s("trackNumber"), e.s("discNumber"), e.s("genre"), e.s("albumArtist"), e.s("composer"),
            e.s("lyricist"), e.s("rating"), e.s("comment"), e.s("copyrightInfo"), e.s("lyrics"), e.modified))
    }

    @Test
    fun undoAndRedoActOnOneFieldOnly() {
        val e = Editor()
        titleChanged(e.s("title"), false, e.keep, e.original, e.modified)("T1")
        yearChanged(e.s("year"), false, e.keep, e.original, e.modified)("1999")

        titleUndo(e.redo, e.s("title"), e.original, e.modified, e.s("artist"), e.s("album"), e.s("year"), e.s("trackNumber"),
            e.s("discNumber"), e.s("genre"), e.s("albumArtist"), e.s("composer"), e.s("lyricist"), e.s("rating"),
            e.s("comment"), e.s("copyrightInfo"), e.s("lyrics"), e.cover, e.originalCover, e.coverChanged, e.coverRemoved)()
        assertEquals("title0", e.s("title").value)
        assertEquals("1999", e.s("year").value)
        assertFalse(e.modified.value.title)
        // Undoing the title clears its modified flag and makes a redo available. The year keeps
        // its edit and has nothing to redo.
        assertTrue(e.modified.value.canRedoTitle && e.modified.value.year && !e.modified.value.canRedoYear)

        e.redo("title")
        assertEquals("T1", e.s("title").value)
        // Redo puts the edit back, marks it modified again and uses up its redo entry.
        assertTrue(e.modified.value.title && !e.modified.value.canRedoTitle)
        // The redo entry is used up.
        e.redo("title")
        e.undo("year")
        // The year's undo does not touch the title, which stays at T1 even after another redo.
        e.redo("title")
        assertEquals("T1", e.s("title").value)
        assertEquals("year0", e.s("year").value)

        // Typing after an undo drops the redo.
        e.undo("copyrightInfo")
        copyrightChanged(e.s("copyrightInfo"), false, e.keep, e.original, e.modified)("(c)")
        e.undo("title")
        titleChanged(e.s("title"), false, e.keep, e.original, e.modified)("T2")
        // The new value T2 drops the redo left by the title undo.
        assertFalse(e.modified.value.canRedoTitle)

        // The cover goes back to the loaded one, and redo brings the picked one again.
        val picked = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Sets the three cover states the way picking an image would.
        e.cover.value = picked; e.coverChanged.value = true; e.modified.value = e.modified.value.copy(cover = true)
        e.undo("cover")
        // The loaded cover is null, so the undo leaves no cover.
        assertNull(e.cover.value)
        assertFalse(e.coverChanged.value || e.modified.value.cover)
        e.redo("cover")
        assertEquals(picked, e.cover.value)
        assertTrue(e.coverChanged.value && e.modified.value.cover)

        // Custom fields keep their own baseline and history.
        val values = mutableStateMapOf("MOOD" to "calm")
        val originals = mutableStateMapOf("MOOD" to "calm")
        // A custom field is compared with its own original value, and its modified flag lives in
        // the customFields map.
        customFieldChanged(values, "MOOD", false, e.keep, originals, e.modified)("happy")
        assertTrue(e.modified.value.customFields["MOOD"] == true)
        // Undo puts the original "calm" back and keeps "happy" for redo.
        customFieldUndo(originals, "MOOD", values, e.redo, e.modified)()
        assertEquals("calm", values["MOOD"])
        customFieldRedo("MOOD", e.redo, values, e.modified)()
        assertEquals("happy", values["MOOD"])
    }

    @Test
    fun batchEditWritesOnlyTheFieldsNotLeftAsKeep() {
        val e = Editor(isBatch = true)
        genreChanged(e.s("genre"), true, e.keep, e.original, e.modified)("Jazz")
        ratingChanged(e.s("rating"), true, e.keep, e.original, e.modified)("4")
        albumChanged(e.s("album"), true, e.keep, e.original, e.modified)("A")
        // Setting the album back to the keep placeholder clears its modified flag.
        albumChanged(e.s("album"), true, e.keep, e.original, e.modified)(e.keep)
        val custom = mapOf("MOOD" to "calm", "LANGUAGE" to e.keep)

        // In batch mode, any value still at the keep placeholder is left out. That drops album and
        // LANGUAGE, leaving genre, rating and MOOD.
        val updates = buildMetadataTagUpdates(true, e.keep, e.values(), e.modified.value, custom, listOf("MOOD", "LANGUAGE"))
        assertEquals(mapOf("GENRE" to "Jazz", "RATING" to "4", "MOOD" to "calm"), updates)
        assertFalse(e.modified.value.album)
        // Undo in a batch puts the keep placeholder back.
        e.undo("genre")
        // Undo in batch mode returns to the loaded value, which is the keep placeholder.
        assertEquals(e.keep, e.s("genre").value)
    }

    @Test
    fun lyricsToolsRewriteTheLyricsOrReportWhyNot() {
        val e = Editor()
        val error = mutableStateOf("")
        val showError = mutableStateOf(false)
        val lyrics = e.s("lyrics")
        // The text mixes a two-digit fraction with a one-digit one, and has a blank line and a
        // time tag with no words.
        lyrics.value = "[00:01.5]天氣\n\n[00:03.20]\n[00:04.00]End"

        // Both the blank line and the "[00:03.20]" line with no text are removed.
        deleteLyricsEmptyLines(lyrics, false, e.keep, e.modified, e.original, context, error, showError)
        assertEquals("[00:01.5]天氣\n[00:04.00]End", lyrics.value)
        assertTrue(e.modified.value.lyrics)

        // Only the characters change to simplified script, and the time tags stay as they were.
        convertLyricsToSimplified(lyrics, false, e.keep, e.modified, e.original, context, error, showError)
        assertEquals("[00:01.5]天气\n[00:04.00]End", lyrics.value)

        // The tag "[00:01.5]" becomes "[00:01.500]", written with three millisecond digits.
        formatLyricsTimeline(context, lyrics, error, showError, false, e.keep, e.modified, e.original)
        assertTrue(lyrics.value, lyrics.value.startsWith("[00:01.500]天气"))

        convertLyricsFormat(context, lyrics, error, showError, false, e.keep, e.modified, e.original, LyricExportFormat.TTML)
        assertTrue(lyrics.value.contains("<tt") && lyrics.value.contains("天气"))

        // 200 ms − 250 ms stops at zero, giving [00:00.000], and 62500 ms − 250 ms = 62250 ms,
        // giving [01:02.250].
        assertEquals("[00:00.000]a\n[01:02.250]b", shiftLyricsTimestamps("[00:00.20]a\n[01:02.50]b", -250))

        lyrics.value = "just words"
        convertLyricsFormat(context, lyrics, error, showError, false, e.keep, e.modified, e.original, LyricExportFormat.LRC_LINE)
        assertEquals("just words", lyrics.value)
        // Text with no time tags cannot become line LRC, so it stays unchanged and the error is
        // flagged.
        assertTrue(showError.value)
        showError.value = false
        lyrics.value = ""
        formatLyricsTimeline(context, lyrics, error, showError, false, e.keep, e.modified, e.original)
        // Empty lyrics produce the dedicated empty-lyrics message.
        assertEquals(context.getString(R.string.metadata_edit_lyrics_empty_error), error.value)
    }

    @Test
    fun customFieldsAddedReorderedAndHiddenKeepTheirPlaceInTheSettings() {
        // The field layout is kept in the shared app settings file that the loaders read.
        val prefs = context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
        val (visible, hidden) = loadMetadataFieldSections(prefs)
        assertEquals(DEFAULT_VISIBLE_METADATA_FIELDS, visible)
        // With nothing saved yet, the default visible list applies and the TTMLLYRIC custom key
        // starts out hidden.
        assertTrue(customMetadataFieldKey("TTMLLYRIC") in hidden)

        // A field is added, shown second; genre is hidden.
        val custom = loadCustomMetadataFields(prefs) + CustomMetadataField("MOOD")
        // MOOD is placed second, right after title, and genre is taken out of the visible list.
        val newVisible = listOf("title", "custom:MOOD") + visible.drop(1).filter { it != "genre" }
        saveMetadataFieldSections(prefs, newVisible, hidden + "genre", custom)
        assertEquals(newVisible, loadEnabledMetadataFields(prefs))
        assertTrue("genre" in loadMetadataFieldSections(prefs).second)

        // Renamed: the old name goes, the new one keeps the place; a field no list holds joins the hidden ones.
        val renamed = custom.map { if (it.name == "MOOD") CustomMetadataField("FEELING") else it } + CustomMetadataField("BPM")
        // The layout is saved with FEELING in MOOD's slot. dropLast(1) leaves BPM out of the saved
        // custom fields.
        saveMetadataFieldSections(prefs, newVisible.map { if (it == "custom:MOOD") "custom:FEELING" else it }, hidden + "genre", renamed.dropLast(1))
        // Writing the full name list straight into the prefs makes BPM a known custom field that
        // neither section lists.
        prefs.edit().putString(CUSTOM_METADATA_FIELDS_KEY, org.json.JSONArray(renamed.map { it.name }).toString()).commit()
        val (v2, h2) = loadMetadataFieldSections(prefs)
        assertEquals("custom:FEELING", v2[1])
        assertFalse("custom:MOOD" in v2 + h2)
        // On load, BPM is put among the hidden fields.
        assertTrue("custom:BPM" in h2)
    }

    @Test
    fun aPickedVideoCoverIsKeptForTheSongsAlbum() = kotlinx.coroutines.runBlocking {
        // A 64-byte file with the byte values 0 to 63, so the copied length can be checked.
        val video = java.io.File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The song path is never opened, so it does not need to exist.
        val song = "/storage/emulated/0/Music/a.flac"
        val result = saveVideoCover(context, song, android.net.Uri.fromFile(video), "Blue / Album")
        assertTrue(result.errorMessage, result.success)
        val path = getVideoCoverPath(context, song, "Blue / Album")!!
        // The file is named after the album, with the slash turned into an underscore, in a
        // .album_video folder.
        assertTrue(path.endsWith(".album_video/Blue _ Album.mp4"))
        assertEquals(64L, java.io.File(path).length())
        // A video saved for one album is not found for another.
        assertNull(getVideoCoverPath(context, song, "Other"))
    }

    @Test
    fun aSongsTitleArtistAndLyricsTypedInTheEditorAreSavedIntoTheFile() {
        val driver = AppDriver()
        val song = writeTaggedWav(java.io.File(driver.storage, "Music/song.wav"), "Old title", "Old artist", "Album")
        val wide = java.io.File(driver.storage, "Pictures/wide.png").apply { parentFile!!.mkdirs() }
        // A 300×100 image that is not square, to be passed through the crop step.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(300, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", wide)
        driver.launch(android.content.Intent(driver.app, SongMetadataEditActivity::class.java)
            .putExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH, song.path))
        driver.settleUntil { "Old title" in driver.texts() }
        // The picked image goes through the crop step before it is the cover.
        driver.pick("Choose image", android.net.Uri.fromFile(wide))
        driver.settleUntil { "Cover" in driver.texts() }
        // The crop step leaves its result in this cache file.
        assertTrue(java.io.File(context.cacheDir, "metadata_cover_crop.jpg").isFile)
        driver.type("Title", "New title")
        driver.type("Artist", "New artist")
        driver.scrollTo("Lyrics")
        driver.type("Lyrics", "[00:01.00]Hello")
        driver.click("Save")
        // The test waits for the save to report completion before it reads the file.
        driver.settleUntil { "Done" in driver.texts() }

        // The tag reader reads through a read-only descriptor opened on the WAV itself.
        val tags = android.os.ParcelFileDescriptor.open(song, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
            .use { com.dorsarel.audiotag.rw.AudioTagReader.read(it, false) }
        // The three edited tags are written, and the untouched album keeps its old value.
        assertEquals(listOf("New title", "New artist", "[00:01.00]Hello", "Album"), listOf(tags.title, tags.artist, tags.lyrics, tags.album))
        driver.closeAll()
    }
    @Test
    fun aPickedAccompanimentLandsWhereThePlayerFindsItAndRemovingItDeletesTheCopy() {
        val driver = AppDriver()
        val prefs = context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
        val (visible, hidden) = loadMetadataFieldSections(prefs)
        // Accompaniment is moved to the front of the visible fields so its controls are on screen.
        saveMetadataFieldSections(prefs, listOf("accompaniment") + visible, hidden - "accompaniment", loadCustomMetadataFields(prefs))
        val song = writeTaggedWav(java.io.File(driver.storage, "Music/song.wav"), "Old title", "Old artist", "Album")
        // 100 bytes with the values 0 to 99 stand in for the picked accompaniment audio.
        val source = java.io.File(driver.storage, "Download/inst.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100) { it.toByte() }) }
        try {
            driver.launch(android.content.Intent(driver.app, SongMetadataEditActivity::class.java)
                .putExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH, song.path))
            driver.settleUntil { "Old title" in driver.texts() }
            driver.pick("Add accompaniment", android.net.Uri.fromFile(source))
            driver.settleUntil { "Accompaniment added" in driver.texts() }
            // The copy sits at the path the player resolves for this song, and it has the source's
            // full length.
            val copy = java.io.File(resolveCompanionAudioPath(song.path))
            assertEquals(100L, copy.length())

            driver.click("Delete")
            // The source is deleted here, and the copy must still be removed by its own action.
            driver.settleUntil { !source.exists() }
            driver.click("Remove accompaniment")
            driver.click("Confirm")
            // Removing the accompaniment deletes the copy, and its path leaves the screen.
            assertFalse(copy.exists())
            assertFalse(copy.path in driver.texts())
        } finally {
            // Closes the activities even when an assertion fails, so later tests do not start with
            // this editor still open.
            driver.closeAll()
        }
    }
}
