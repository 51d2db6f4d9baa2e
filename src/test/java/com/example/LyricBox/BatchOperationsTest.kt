package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.AmlldbServer
import stubs.servers.ItunesServer
import stubs.servers.KugouServer
import stubs.servers.StandInServer
import stubs.servers.StandInSong

@RunWith(RobolectricTestRunner::class)
class BatchOperationsTest {
    /**
     * driver.app is the context handed to every reader and runner, and driver.storage is the root
     * holding the Music folder and, in one test, the Lyrics export folder.
     */
    private val driver = AppDriver()
    // The library binds the playback service, which the host provides as the device does.
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @org.junit.After
    fun stopMedia() {
        driver.closeAll()
        media.stop()
    }
    /**
     * Every test song is written here, and setUpLibraryOnMusicFolder makes this path the library's
     * only folder.
     */
    private val music = File(driver.storage, "Music")
    /**
     * Every server passed to serve is kept here so that tearDown can close it.
     */
    private val servers = mutableListOf<StandInServer>()
    /**
     * One paragraph with two timed spans; tests look for "Hello" to confirm that this TTML was
     * embedded, and for "<tt" to confirm that lyrics are in TTML form.
     */
    private val ttml = """<tt xmlns="http://www.w3.org/ns/ttml"><body><div>""" +
        """<p begin="00:01.000" end="00:03.000"><span begin="00:01.000" end="00:02.000">Hello </span><span begin="00:02.000" end="00:03.000">dawn</span></p>""" +
        "</div></body></tt>"

    /**
     * JUnit builds a new instance for each test method, so this runs before every test and clears
     * whatever an earlier test left under storage.
     */
    init {
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
    }

    @After
    fun tearDown() {
        // Closing the servers and clearing their properties stops a later test that never calls
        // serve from reaching a server that is already closed.
        servers.forEach { it.close() }
        // Only these three service names are cleared, so serve must be called with one of them.
        listOf("itunes", "kugou", "amlldb").forEach { System.clearProperty("lyricbox.base.$it") }
    }

    /**
     * The property name is built the same way tearDown clears it.
     */
    private fun serve(service: String, server: StandInServer) {
        servers += server
        System.setProperty("lyricbox.base.$service", server.baseUrl)
    }

    /** Runs [block] off the main thread while the main looper keeps turning, as the app's runners expect. */
    private fun <T> offMain(block: suspend () -> T): T {
        // Stays null until the worker finishes; runCatching holds any exception so that getOrThrow
        // rethrows it on the test thread.
        var result: Result<T>? = null
        val worker = thread { result = runCatching { runBlocking { block() } } }
        // Robolectric runs the test on the main looper thread, so a block waiting on
        // Dispatchers.Main (such as executeOnMain) would hang unless this loop idles the looper
        // every 2 ms.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // One last idle runs anything the worker posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle()
        // Thread termination seen through isAlive happens-before this read, so result is set and
        // visible here.
        return result!!.getOrThrow()
    }

    /**
     * Title and artist come from the file's own tags; album is left blank, duration is 0 and size
     * is the file's length, which is all the runners are given here.
     */
    private fun audio(file: File) = AudioFile(file.path, AudioMetadataReader.readMetadata(driver.app, file.path, -1L, true).title,
        AudioMetadataReader.readMetadata(driver.app, file.path, -1L, true).artist, "", duration = 0, fileSize = file.length())

    /**
     * These three runners have execute called on the main dispatcher; from inside offMain's worker
     * that switch only goes through while the looper is idled.
     */
    private suspend fun BatchLyricsConvertRunner.executeOnMain() = withContext(Dispatchers.Main) { execute() }
    private suspend fun BatchLyricsExportRunner.executeOnMain() = withContext(Dispatchers.Main) { execute() }
    private suspend fun BatchLyricsEmbedRunner.executeOnMain() = withContext(Dispatchers.Main) { execute() }

    /** The library's first-run setup done, with the test's music folder as its only folder. */
    private fun setUpLibraryOnMusicFolder() {
        // commit writes synchronously, so the setup flag and the folder set are on disk before the
        // activity is launched.
        driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(MusicLibrarySettingsActivity.KEY_HAS_SETUP, true)
            .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, setOf(music.path)).commit()
    }

    /**
     * Reads straight from the file on every call, so assertions see what was written to disk
     * rather than the in-memory library list.
     */
    private fun tags(file: File) = AudioMetadataReader.readMetadata(driver.app, file.path, -1L, true)

    @Test
    fun tagsAreMatchedFromTheSourcesSavedAndOneFieldUndone() {
        // The server offers one song with the same title and artist as a.wav; b.wav matches
        // nothing it offers.
        serve("itunes", ItunesServer(listOf(StandInSong("101", "Morning Light", listOf("Ada"), "Dawn", "2020", "Pop", 3, 1, 2_000))))
        val song = writeTaggedWav(File(music, "a.wav"), "Morning Light", "Ada", "")
        val other = writeTaggedWav(File(music, "b.wav"), "Unknown Tune", "Nobody", "Keep")
        // The save step updates this list in place, which the check on the song's album further
        // down confirms.
        val library = mutableStateListOf(audio(song), audio(other))
        val config = BatchMatchConfig(sources = listOf(Source.ITUNES))
        val result = mutableStateOf<BatchMatchResult?>(null)
        val shown = mutableStateOf(false)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val key = mutableStateOf<String?>("")
        val display = mutableStateListOf<AudioFile>()
        // The match is launched in scope, so the test waits on shown becoming true rather than on
        // offMain returning.
        offMain {
            musicLibraryScreenBatchMatch(
                driver.app, library.toList(), config, mutableStateOf(false), mutableStateOf(0 to 0), scope, mutableStateOf(true),
                library, mutableIntStateOf(0), mutableStateOf<Job?>(null), mutableStateOf(false), mutableStateSetOf(),
                mutableStateOf(SortType.FILE_NAME), mutableStateOf(SortOrder.ASC), display, mutableStateOf(""),
                mutableStateOf(emptyMap()), mutableStateOf(emptyMap()), emptyMap(), emptyList(), emptyList(),
                mutableStateOf(emptyList()), mutableStateOf(emptyList()), mutableStateOf<Job?>(null), key, mutableStateOf(false),
                mutableIntStateOf(0), result, shown
            )
        }
        driver.settleUntil { shown.value }
        val matched = result.value!!
        // Result items keep input order, so index 1 is b.wav, the one with no match.
        assertEquals(1, matched.success)
        assertEquals(1, matched.failed)
        assertEquals(MatchStatus.FAILED, matched.items[1].matchStatus)
        // Writes the matched data of the successful item into a.wav and into library.
        offMain {
            batchMatchSaveStep(
                driver.app, matched, config, library, scope, mutableIntStateOf(0), mutableStateOf<Job?>(null), mutableStateOf(false),
                mutableStateSetOf(), mutableStateOf(SortType.FILE_NAME), mutableStateOf(SortOrder.ASC), display, mutableStateOf(""),
                mutableStateOf(emptyMap()), mutableStateOf(emptyMap()), emptyMap(), emptyList(), emptyList(), mutableStateOf(emptyList()),
                mutableStateOf(emptyList()), mutableStateOf<Job?>(null), mutableStateOf(""), mutableStateOf(false), mutableIntStateOf(0),
                result, shown
            )
        }
        // Supplement mode fills the blank album and the year; the second song keeps its tags.
        assertEquals("Dawn", tags(song).album)
        assertEquals("2020", tags(song).year)
        assertTrue(tags(song).cover != null)
        assertEquals("Dawn", library.single { it.path == song.path }.album)
        assertEquals("Keep", tags(other).album)

        // Undo works on one field at a time: album goes back to its earlier blank value while the
        // matched year stays.
        offMain { undoBatchMatchField(driver.app, matched.items[0], "album") }
        assertEquals("", tags(song).album)
        assertEquals("2020", tags(song).year)
        assertFalse("album" in matched.items[0].matchedData)
        // Undoing the cover removes the embedded picture that the save step added.
        offMain { undoBatchMatchField(driver.app, matched.items[0], "cover") }
        assertEquals(null, tags(song).cover)
        // A file that can't be opened keeps its matched value, so the field stays matched.
        assertTrue(song.delete())
        offMain { undoBatchMatchField(driver.app, matched.items[0], "year") }
        assertTrue("year" in matched.items[0].matchedData)
    }

    @Test
    fun scoringAcceptsFromEightyPercentAndSwappedTitleAndArtist() {
        val exact = SongInfo(Source.ITUNES, "1", "Morning Light", listOf("Ada"))
        // Uses the same weights as the matcher, 0.7 for title and 0.3 for artist, and keeps the
        // better of the straight and crossed pairings. For title "Ada" and artist "Morning Light",
        // the straight pairing scores low, but the crossed one scores 1 * 0.7 + 1 * 0.3 = 1.
        fun score(title: String, artist: String, r: SongInfo): Float {
            val normal = calculateMaxSimilarity(title.lowercase(), r.title!!.lowercase()) * 0.7f +
                calculateArtistSimilarity(artist.lowercase(), r.artist.joinToString("/").lowercase()) * 0.3f
            val crossed = calculateMaxSimilarity(title.lowercase(), r.artist.joinToString("/").lowercase()) * 0.7f +
                calculateArtistSimilarity(artist.lowercase(), r.title!!.lowercase()) * 0.3f
            return maxOf(normal, crossed)
        }
        assertEquals(1f, score("Morning Light", "Ada", exact), 0.001f)
        assertEquals(1f, score("Ada", "Morning Light", exact), 0.001f)
        // A bracketed suffix such as "(live)" does not lower the title similarity.
        assertEquals(1f, calculateMaxSimilarity("morning light (live)", "morning light"), 0.001f)
        // 0.8 is the acceptance threshold that the runner assertions below rely on.
        assertTrue(score("Evening Rain", "Bo", exact) < 0.8f)
        // The part after " - " is the title and the part before it is the artist; a name with no
        // separator gives an empty artist.
        assertEquals("Song" to "Singer", parseFileName("Singer - Song"))
        assertEquals("Song" to "", parseFileName("Song"))

        // Through the runner: a swapped file name still matches, a different song stays below the threshold.
        serve("itunes", ItunesServer(listOf(StandInSong("101", "Morning Light", listOf("Ada"), "Dawn"))))
        // With blank tags the file name decides: parseFileName gives title "Ada" and artist
        // "Morning Light", which match only through the crossed pairing.
        val swapped = writeTaggedWav(File(music, "Morning Light - Ada.wav"), "", "", "")
        // Close in title and artist, but still expected to score under 0.8 against the one song
        // offered.
        val far = writeTaggedWav(File(music, "c.wav"), "Morning Lights Again", "Adam Smith", "")
        var result: BatchMatchResult? = null
        offMain {
            // The cancel check always answers false, progress reports are ignored, and the final
            // result arrives through the last lambda.
            performBatchMatch(driver.app, listOf(audio(swapped), audio(far)), BatchMatchConfig(sources = listOf(Source.ITUNES)), { false }, { _, _ -> }) { result = it }
        }
        assertEquals(MatchStatus.SUCCESS, result!!.items[0].matchStatus)
        assertEquals(MatchStatus.FAILED, result!!.items[1].matchStatus)
        assertTrue(result!!.items[1].similarityScore < 0.8f)
    }

    @Test
    fun lyricsAreMatchedFromKugouAndAmllThenEmbeddedOrWrittenBeside() {
        // Kugou serves LRC text and AMLL serves TTML, so the source of each match can be told
        // apart from the lyrics embedded.
        serve("kugou", KugouServer(listOf(StandInSong("h1", "Night Bus", listOf("Cole"), lyrics = "[00:01.00]Riding home\n[00:03.00]Late again"))))
        serve("amlldb", AmlldbServer(listOf(StandInSong("m1.ttml", "Morning Light", listOf("Ada"), lyrics = ttml))))
        val bus = writeTaggedWav(File(music, "bus.wav"), "Night Bus", "Cole", "")
        val light = writeTaggedWav(File(music, "light.wav"), "Morning Light", "Ada", "")
        // This file already has lyrics, so in SUPPLEMENT mode it is expected to be SKIPPED and
        // left as it is.
        val kept = writeTaggedWav(File(music, "kept.wav"), "Night Bus", "Cole", "", tags = mapOf(FieldKey.LYRICS to "[00:01.00]Mine"))
        val result = mutableStateOf<BatchLyricMatchResult?>(null)
        val shown = mutableStateOf(false)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val config = BatchLyricMatchConfig(mode = LyricMatchMode.SUPPLEMENT)
        offMain {
            BatchLyricMatchRunner(driver.app, listOf(audio(bus), audio(light), audio(kept)), config, mutableStateOf(false),
                mutableStateOf(null), scope, result, mutableStateOf(true), shown).execute()
        }
        driver.settleUntil { shown.value }
        assertEquals(listOf(MatchStatus.SUCCESS, MatchStatus.SUCCESS, MatchStatus.SKIPPED), result.value!!.items.map { it.matchStatus })
        // Night Bus is only on Kugou and Morning Light only on AMLL, so each match source shows
        // which server answered.
        assertEquals(listOf(Source.KG, Source.AMLLDB), result.value!!.items.take(2).map { it.matchSource })
        assertTrue(tags(bus).lyrics.contains("Riding home"))
        assertTrue(tags(light).lyrics.contains("<tt"))
        assertEquals("[00:01.00]Mine", tags(kept).lyrics)

        // In EXTERNAL mode the lyrics for kept.wav (tagged Night Bus by Cole) go to a .lrc file
        // beside it, while its embedded lyrics are left alone.
        var external: BatchLyricMatchResult? = null
        offMain {
            performBatchLyricsMatch(driver.app, listOf(audio(kept)), BatchLyricMatchConfig(mode = LyricMatchMode.EXTERNAL), { false }, { _, _ -> }) { external = it }
            saveBatchLyricsMatches(driver.app, external!!.items, LyricMatchMode.EXTERNAL)
        }
        assertTrue(File(music, "kept.lrc").readText().contains("Late again"))
        assertEquals("[00:01.00]Mine", tags(kept).lyrics)
    }

    @Test
    fun lyricsAreConvertedExportedAndASameNameTtmlEmbedded() {
        val lrc = writeTaggedWav(File(music, "one.wav"), "One", "A", "", tags = mapOf(FieldKey.LYRICS to "[00:01.00]First line\n[00:03.00]Second line"))
        val none = writeTaggedWav(File(music, "two.wav"), "Two", "A", "")
        val progress = mutableStateOf<Pair<Int, Int>?>(null)
        // Progress ends at 2 to 2 because both files are counted, including two.wav, which has no
        // lyrics to convert.
        offMain { BatchLyricsConvertRunner(driver.app, listOf(audio(lrc), audio(none)), BatchLyricsTargetFormat.TTML, progress, mutableStateOf(true)).executeOnMain() }
        assertEquals(2 to 2, progress.value)
        // After the conversion, the embedded text of one.wav is detected as TTML and still carries
        // its lines.
        assertEquals(com.example.LyricBox.utils.LyricExportFormat.TTML, detectLyricFormat(tags(lrc).lyrics))
        assertTrue(tags(lrc).lyrics.contains("Second line"))

        // Only one.wav has lyrics, so one.lrc is the only file expected in the export folder.
        val out = File(driver.storage, "Lyrics")
        offMain {
            BatchLyricsExportRunner(driver.app, listOf(audio(lrc), audio(none)),
                BatchLyricsExternalExportConfig(BatchLyricsTargetFormat.LRC_LINE, saveDirectory = out.path), progress, mutableStateOf(true)).executeOnMain()
        }
        assertEquals(listOf("one.lrc"), out.list()!!.toList())
        // Line LRC writes each line as a timestamp followed by its text, so the second line starts
        // at 00:03.
        assertTrue(File(out, "one.lrc").readText().lines().any { it.startsWith("[00:03") && it.endsWith("Second line") })

        // The .ttml is matched to two.wav by its base name; one.wav has no such file beside it,
        // and deleteSourceTtml removes two.ttml once it is embedded.
        File(music, "two.ttml").writeText(ttml)
        offMain {
            BatchLyricsEmbedRunner(driver.app, listOf(audio(none), audio(lrc)), BatchLyricsExternalTtmlEmbedConfig(deleteSourceTtml = true), progress, mutableStateOf(true)).executeOnMain()
        }
        assertTrue(tags(none).lyrics.contains("Hello"))
        assertFalse(File(music, "two.ttml").exists())
    }

    @Test
    fun selectedSongsAreRenamedByATemplateWithTheirTtmlAndCollisionsAreLeftAlone() {
        // The library screen scans only the folders saved here, so this must come before the
        // launch.
        setUpLibraryOnMusicFolder()
        writeTaggedWav(File(music, "a.wav"), "Morning Light", "Ada", "")
        File(music, "a.ttml").writeText(ttml)
        writeTaggedWav(File(music, "b.wav"), "Night Bus", "Cole", "")
        // Two songs that would get the same name keep theirs.
        writeTaggedWav(File(music, "c.wav"), "Night Bus", "Cole", "")

        driver.launch(Intent(driver.app, MusicLibraryActivity::class.java))
        driver.settleUntil { "Morning Light" in driver.texts() && driver.texts().count { it == "Night Bus" } == 2 }
        // A long click starts selection mode, and Select all then takes in all three songs.
        driver.longClick("Morning Light")
        driver.click("Select all")
        driver.click("Batch actions")
        driver.click("Batch rename")
        driver.settle()
        driver.click("{title} - {artist}")
        driver.click("Preview")
        // The arrow line is the preview of a.wav's new name, shown once the template has been
        // applied.
        driver.settleUntil { "→ Morning Light - Ada.wav" in driver.texts() }
        assertEquals(2, driver.texts().count { it == "Night Bus - Cole.wav already exists" })
        driver.click("Rename")
        driver.settleUntil { "Rename finished" in driver.texts() }
        assertTrue(File(music, "Morning Light - Ada.wav").exists())
        // The same-name TTML is renamed together with its song.
        assertTrue(File(music, "Morning Light - Ada.ttml").exists())
        assertTrue(File(music, "b.wav").exists() && File(music, "c.wav").exists())
        assertFalse(File(music, "Night Bus - Cole.wav").exists())
        driver.click("Close")
        // After the dialog closes, the library lists the song again under its new file name.
        driver.settleUntil { "Morning Light" in driver.texts() }
        assertFalse(File(music, "a.wav").exists())
    }

    @Test
    fun theEmbedSheetEmbedsTheTtmlOfTheSongsLeftChecked() {
        setUpLibraryOnMusicFolder()
        val kept = writeTaggedWav(File(music, "a.wav"), "Morning Light", "Ada", "")
        File(music, "a.ttml").writeText(ttml)
        val unchecked = writeTaggedWav(File(music, "b.wav"), "Night Bus", "Cole", "")
        File(music, "b.ttml").writeText(ttml)

        driver.launch(Intent(driver.app, MusicLibraryActivity::class.java))
        driver.settleUntil { "Morning Light" in driver.texts() && "Night Bus" in driver.texts() }
        driver.longClick("Morning Light")
        driver.click("Select all")
        driver.click("Batch actions")
        driver.click("Embed same-name TTML")
        // The sheet starts with every song checked; clicking Night Bus unchecks it, so only a.ttml
        // is embedded.
        driver.click("Night Bus")
        driver.click("Embed")
        // The progress text going away marks the end of embedding.
        driver.settleUntil { "Embedding lyrics" !in driver.texts() }
        assertTrue(tags(kept).lyrics.contains("Hello"))
        assertFalse(tags(unchecked).lyrics.contains("Hello"))
    }

    @Test
    fun theLyricMatchSheetMatchesInTheModeChosen() {
        serve("kugou", KugouServer(listOf(StandInSong("h1", "Night Bus", listOf("Cole"), lyrics = "[00:01.00]Riding home"))))
        setUpLibraryOnMusicFolder()
        val bus = writeTaggedWav(File(music, "bus.wav"), "Night Bus", "Cole", "", tags = mapOf(FieldKey.LYRICS to "[00:01.00]Mine"))

        driver.launch(Intent(driver.app, MusicLibraryActivity::class.java))
        driver.settleUntil { "Night Bus" in driver.texts() }
        // Without Select all, the long-clicked song alone is selected.
        driver.longClick("Night Bus")
        driver.click("Batch actions")
        driver.click("Batch match lyrics")
        // Overwrite mode replaces the existing "Mine" lyrics that supplement mode would keep.
        driver.click("Overwrite")
        driver.click("Start matching")
        driver.settleUntil { "Lyrics match result" in driver.texts() }
        assertTrue(tags(bus).lyrics.contains("Riding home"))
    }

    @Test
    fun theExportWritesIntoTheFolderPickedInItsSheet() {
        setUpLibraryOnMusicFolder()
        writeTaggedWav(File(music, "a.wav"), "Morning Light", "Ada", "", tags = mapOf(FieldKey.LYRICS to "[00:01.00]First line"))

        driver.launch(Intent(driver.app, MusicLibraryActivity::class.java))
        driver.settleUntil { "Morning Light" in driver.texts() }
        driver.longClick("Morning Light")
        driver.click("Select all")
        driver.click("Batch actions")
        driver.click("Export lyrics files")
        driver.click("Line LRC")
        // The tree URI names the Lyrics folder on primary external storage; the sheet is expected
        // to resolve it to a file path and show that path.
        driver.pick("Pick a folder", DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Lyrics"))
        val out = File(Environment.getExternalStorageDirectory(), "Lyrics")
        driver.settleUntil { out.path in driver.texts() }
        driver.click("Confirm")
        driver.settleUntil { File(out, "a.lrc").isFile }
        assertTrue(File(out, "a.lrc").readText().contains("First line"))
        // Lyrics go only to the picked folder, not beside the song.
        assertFalse(File(music, "a.lrc").exists())
    }
}
