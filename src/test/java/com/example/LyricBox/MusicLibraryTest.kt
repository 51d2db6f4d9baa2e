/*
 * Covers the music library: first-run setup and refresh in the library screen, rescans through
 * scanAudioFiles with each scan source, excluded folders and short audio, sorting, search
 * filtering and cover display. Songs are real WAV files written and tagged by writeTaggedWav under
 * the driver's storage, which init empties for each test instance. Every test starts the playback
 * service host, and closeScreens stops it together with the screens. Scans and cache reads go
 * through offMain, where a worker thread blocks on the suspend call while the test thread keeps
 * idling the main looper.
 */
package com.example.LyricBox

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Writes a silent 8 kHz mono WAV of [seconds] and tags it through jaudiotagger. */
fun writeTaggedWav(file: File, title: String, artist: String, album: String, seconds: Int = 2, tags: Map<FieldKey, String> = emptyMap()): File {
    // jaudiotagger logs through java.util.logging. Turning its logger off keeps that output out of
    // the test log.
    Logger.getLogger("org.jaudiotagger").level = Level.OFF
    file.parentFile.mkdirs()
    // At 8000 one-byte samples per second, the default 2 s gives 16000 samples. That is the data
    // chunk size, and the RIFF size is 36 + 16000.
    val samples = 8000 * seconds
    val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + samples); put("WAVE".toByteArray())
        // The 16-byte fmt chunk holds PCM format 1, one channel, 8000 Hz, 8000 bytes per second,
        // 1-byte blocks and 8 bits per sample.
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(samples)
    }
    // 8-bit PCM samples are unsigned, so 0x80 is the silent midpoint.
    file.writeBytes(header.array() + ByteArray(samples) { 0x80.toByte() })
    // jaudiotagger reads back the header just written and adds a tag, which commit writes into the
    // file. Extra tags are set after the title, artist and album, so a matching key in tags
    // overwrites them.
    val audio = AudioFileIO.read(file)
    audio.tagOrCreateAndSetDefault.apply {
        setField(FieldKey.TITLE, title); setField(FieldKey.ARTIST, artist); setField(FieldKey.ALBUM, album)
        tags.forEach { (key, value) -> setField(key, value) }
    }
    audio.commit()
    return file
}

@RunWith(RobolectricTestRunner::class)
class MusicLibraryTest {
    private val driver = AppDriver()
    // The library binds the playback service, which the host provides as the device does.
    private val media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()

    @org.junit.After
    fun closeScreens() {
        driver.closeAll()
        media.stop()
    }
    /**
     * Songs are written here. Tests that skip the setup screens point KEY_MUSIC_FOLDERS at this
     * path.
     */
    private val music = File(driver.storage, "Music")
    private val prefs = driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)

    init {
        // The shared storage outlives a test; each starts with an empty one.
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Runs [block] off the main thread while the main looper keeps turning, as the app's scans expect. */
    private fun <T> offMain(block: suspend () -> T): T {
        // The worker stores its outcome here. runCatching carries any exception across, and
        // getOrThrow rethrows it on the test thread.
        var result: Result<T>? = null
        val worker = thread { result = runCatching { runBlocking { block() } } }
        // The worker is polled every 2 ms instead of joined, so the main looper keeps running the
        // work the block posts to it and may be waiting on.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // The worker assigns result before it ends, and its end is what stops the loop, so result
        // is set here.
        return result!!.getOrThrow()
    }

    /**
     * The summary arrives only through onComplete, which must have run by the time offMain
     * returns.
     */
    private fun scan(library: SnapshotStateList<AudioFile>): ScanSummary {
        var summary: ScanSummary? = null
        offMain { scanAudioFiles(driver.app, prefs, library, onProgress = { _, _ -> }, onComplete = { summary = it }) }
        return summary!!
    }

    @Test
    fun theFirstRunSetupLeadsToTheScannedSongsAndARefreshShowsAddedAndDeletedFiles() {
        writeTaggedWav(File(music, "a.wav"), "Morning Light", "Ana Rivers", "Dawn")
        writeTaggedWav(File(music, "rock/b.wav"), "Iron Road", "The Gravel", "Miles")
        // From the launcher, the first-run setup is passed by skipping, continuing and saving. The
        // library screen is then current and fills in from the Music folder.
        driver.launchLauncher()
        driver.click("Skip for now")
        driver.click("Continue")
        driver.click("Save")
        assertEquals(MusicLibraryActivity::class.java, driver.current.javaClass)
        driver.settleUntil { "Iron Road" in driver.texts() }
        val texts = driver.texts()
        // Each row shows the title and a second line of artist · album.
        assertTrue(texts.toString(), "Morning Light" in texts && "Ana Rivers · Dawn" in texts && "The Gravel · Miles" in texts)

        // After Refresh, the deleted a.wav must leave the list and the new c.wav must join it,
        // while b.wav's row stays.
        File(music, "a.wav").delete()
        writeTaggedWav(File(music, "c.wav"), "Night Bus", "Ana Rivers", "Dusk")
        driver.click("Refresh")
        driver.settleUntil { "Night Bus" in driver.texts() && "Morning Light" !in driver.texts() }
        assertTrue("Iron Road" in driver.texts())
    }

    @Test
    fun aRescanReadsOnlyNewAndChangedFilesAndCountsTheRemovedOnes() {
        // The same scenario runs with the native media library setting on and then off, clearing
        // the prefs and the folder between rounds.
        for (native in listOf(true, false)) {
            music.deleteRecursively()
            prefs.edit().clear().putBoolean(MusicLibrarySettingsActivity.KEY_USE_NATIVE_MEDIA_LIBRARY, native)
                .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, setOf(music.path)).commit()
            val keep = writeTaggedWav(File(music, "keep.wav"), "Keep", "A", "X")
            val change = writeTaggedWav(File(music, "change.wav"), "Old title", "A", "X")
            val gone = writeTaggedWav(File(music, "gone.wav"), "Gone", "B", "Y")
            val library = mutableStateListOf<AudioFile>()
            assertEquals("native=$native", ScanSummary(3, 3, 0, 0), scan(library))
            val kept = library.single { it.path == keep.path }

            // change.wav is rewritten at 3 s and its modification time pushed 5 s ahead, so both
            // its size and its time differ from what the first scan recorded.
            writeTaggedWav(change, "New title", "A", "X", seconds = 3)
            change.setLastModified(change.lastModified() + 5_000)
            gone.delete()
            writeTaggedWav(File(music, "new.wav"), "Fresh", "C", "Z")
            assertEquals("native=$native", ScanSummary(3, 1, 1, 1), scan(library))
            assertEquals(setOf("Keep", "New title", "Fresh"), library.map { it.title }.toSet())
            // The untouched file's entry must still equal the one the first scan made.
            assertEquals(kept, library.single { it.path == keep.path })
            // The 3 s rewrite now reads as 3000 ms, which shows the changed file was read again.
            assertEquals(3000L, library.single { it.path == change.path }.duration)
            // The cache holds what the library holds.
            assertEquals(library.toSet(), offMain { musicLibraryCacheStore(driver.app).loadAllPaged() }.toSet())
        }
    }

    @Test
    fun excludedFoldersAndShortAudioAreLeftOutInBothScanSources() {
        // Only long.wav should end up in the library. short.wav's 10 s is left out by the
        // short-audio filter while 61 s passes, memo.wav lies in the excluded voice folder, and
        // elsewhere.wav is outside the music folder.
        writeTaggedWav(File(music, "long.wav"), "Long", "A", "X", seconds = 61)
        writeTaggedWav(File(music, "short.wav"), "Short", "A", "X", seconds = 10)
        writeTaggedWav(File(music, "voice/memo.wav"), "Memo", "A", "X", seconds = 61)
        writeTaggedWav(File(driver.storage, "Other/elsewhere.wav"), "Elsewhere", "A", "X", seconds = 61)
        for (native in listOf(true, false)) {
            // The excluded folder is stored with a trailing slash. The final check shows a folder
            // only matches whole path segments: /m/voice does not exclude /m/voices.
            prefs.edit().clear()
                .putBoolean(MusicLibrarySettingsActivity.KEY_USE_NATIVE_MEDIA_LIBRARY, native)
                .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, setOf(music.path))
                .putStringSet(MusicLibrarySettingsActivity.KEY_EXCLUDE_FOLDERS, setOf(File(music, "voice").path + "/"))
                .putBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, true)
                .commit()
            val library = mutableStateListOf<AudioFile>()
            scan(library)
            assertEquals("native=$native", listOf("Long"), library.map { it.title })
            // Turned on later, the filter also leaves out short songs the library already holds.
            prefs.edit().putBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, false).commit()
            // A scan with the filter off brings short.wav into the library. The next scan, with
            // the filter on again, must therefore drop an entry the library already holds.
            scan(library)
            prefs.edit().putBoolean(MusicLibrarySettingsActivity.KEY_EXCLUDE_SHORT_AUDIO, true).commit()
            scan(library)
            assertEquals("native=$native", listOf("Long"), library.map { it.title })
        }
        assertFalse(isExcludedPath(setOf("/m/voice"), "/m/voices/a.mp3"))
    }

    /**
     * The fields differ per sort key. lastModified and addedTime run in opposite orders, one
     * artist is lower-case, and Coda has an empty year.
     */
    private val songs = listOf(
        AudioFile("/m/b10.mp3", "Track 10", "Zed", "Blue Album", duration = 1, fileSize = 1, lastModified = 3, addedTime = 1, year = "2001"),
        AudioFile("/m/b2.mp3", "Track 2", "amy", "Blue Album", duration = 1, fileSize = 1, lastModified = 1, addedTime = 3, year = "1999"),
        AudioFile("/m/c.mp3", "Coda", "Bob feat. Amy", "Red", duration = 1, fileSize = 1, lastModified = 2, addedTime = 2, year = "", genre = "Jazz")
    )

    @Test
    fun eachSortOrdersTheLibraryAndDescendingReversesIt() {
        // Each order copies the songs and sorts the copy ascending. MODIFY_TIME follows
        // lastModified 1, 2, 3, giving Track 2, Coda, Track 10; ADD_TIME follows addedTime 1, 2,
        // 3, giving Track 10, Coda, Track 2. ARTIST ignores case, so amy comes before Bob and Zed,
        // and YEAR puts the empty year first.
        fun order(type: SortType) = songs.toMutableList().also { sortAudioFiles(it, type, SortOrder.ASC) }.map { it.title }
        assertEquals(listOf("Coda", "Track 2", "Track 10"), order(SortType.FILE_NAME))
        assertEquals(listOf("Track 2", "Coda", "Track 10"), order(SortType.MODIFY_TIME))
        assertEquals(listOf("Track 10", "Coda", "Track 2"), order(SortType.ADD_TIME))
        assertEquals(listOf("Coda", "Track 2", "Track 10"), order(SortType.YEAR))
        assertEquals(listOf("Track 10", "Track 2", "Coda"), order(SortType.ALBUM))
        assertEquals(listOf("Track 2", "Coda", "Track 10"), order(SortType.ARTIST))
        val descending = songs.toMutableList().also { sortAudioFiles(it, SortType.ADD_TIME, SortOrder.DESC) }.map { it.title }
        assertEquals(listOf("Track 2", "Coda", "Track 10"), descending)
    }

    /**
     * Calls updateDisplayFiles with the query, the favourites and a lyric index built by
     * normalizeLyricSearchText, plus fresh defaults for every other input. The filtered titles are
     * read from display.
     */
    private fun search(query: String, favorites: Set<String> = emptySet(), lyrics: Map<String, String> = emptyMap()): List<String> {
        val display = mutableStateListOf<AudioFile>()
        val job = mutableStateOf<Job?>(null)
        updateDisplayFiles(
            CoroutineScope(SupervisorJob() + Dispatchers.Main), mutableIntStateOf(0), job, mutableStateOf(false),
            mutableStateListOf<AudioFile>().apply { addAll(songs) }, mutableStateSetOf<String>().apply { addAll(favorites) },
            mutableStateOf(SortType.FILE_NAME), mutableStateOf(SortOrder.ASC), display, mutableStateOf(query),
            mutableStateOf(lyrics.mapValues { (path, text) -> LyricSearchIndexEntry(path, 0, 0, normalizeLyricSearchText(text)) }),
            mutableStateOf(emptyMap()), emptyMap(), emptyList(), listOf("feat."), mutableStateOf(emptyList()), mutableStateOf(emptyList()),
            mutableStateOf(null), mutableStateOf(""), driver.app, mutableStateOf(false), mutableIntStateOf(0)
        )
        // updateDisplayFiles leaves its launched job in the job state. That job runs on
        // Dispatchers.Main, so the main looper is idled until the job ends.
        while (job.value!!.isActive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return display.map { it.title }
    }

    @Test
    fun searchMatchesTitleArtistAlbumAndLyricsAndHonoursTheFavouriteAndAlbumQueries() {
        assertEquals(listOf("Coda"), search("cod"))
        // Matching ignores case: AMY finds both the artist amy and the Amy in Bob feat. Amy.
        assertEquals(listOf("Track 2", "Coda"), search("AMY"))
        assertEquals(listOf("Track 2", "Track 10"), search("blue"))
        // Genre is searched too: only Coda has the genre Jazz.
        assertEquals(listOf("Coda"), search("jazz"))
        // The index is built from LRC text, yet the line and word timestamps such as [00:01.00]
        // and <00:01.50> must not split the phrase rain falls.
        assertEquals(listOf("Track 10"), search("rain falls", lyrics = mapOf("/m/b10.mp3" to "[00:01.00]The <00:01.50>rain falls")))
        // Artist matches rank before album matches, earlier matches first.
        assertEquals(listOf("Track 10", "Coda", "Track 2"), search("e"))
        // The favourites query keeps only paths in favorites, and text after it narrows further:
        // of Coda and Track 10, only Track 10 contains track.
        assertEquals(listOf("Coda", "Track 10"), search("#收藏歌曲", favorites = setOf("/m/c.mp3", "/m/b10.mp3")))
        assertEquals(listOf("Track 10"), search("#收藏歌曲 track", favorites = setOf("/m/c.mp3", "/m/b10.mp3")))
        // The album query keeps songs whose album matches the name after the colon. With no name
        // after it, no song matches.
        assertEquals(listOf("Track 2", "Track 10"), search("#专辑：Blue"))
        assertEquals(emptyList<String>(), search("#专辑:"))
    }

    @Test
    fun aSongWithACoverPictureShowsItInItsRow() {
        // A 32×32 PNG is filled with the colour (0xE5, 0x39, 0x35) and embedded as artwork. A
        // sampled pixel with red above 200 and green below 90 then shows the row's bitmap came
        // from it.
        val png = java.io.ByteArrayOutputStream().also { out ->
            val image = java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0xE5, 0x39, 0x35); fillRect(0, 0, 32, 32) }
            javax.imageio.ImageIO.write(image, "png", out)
        }.toByteArray()
        val song = writeTaggedWav(File(music, "cover.wav"), "Red Cover", "Ana Rivers", "Dawn")
        AudioFileIO.read(song).apply {
            tagOrCreateAndSetDefault.setField(org.jaudiotagger.tag.images.ArtworkFactory.getNew().apply { binaryData = png; mimeType = "image/png" })
            commit()
        }
        // Marking setup as done and pointing at the Music folder lets the library screen open
        // straight to its list.
        prefs.edit().putBoolean(MusicLibrarySettingsActivity.KEY_HAS_SETUP, true)
            .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, setOf(music.path)).commit()
        driver.launch(android.content.Intent(driver.app, MusicLibraryActivity::class.java))
        driver.settleUntil { "Red Cover" in driver.texts() }
        // The row keeps the cover it loaded in the library's memory cache, by the song's cover cache path.
        val path = offMain { musicLibraryCacheStore(driver.app).loadAllPaged() }.single().coverCachePath!!
        // The cover can appear after the row does, so the test waits for the memory cache to hold
        // an entry under that cache path.
        driver.settleUntil { MusicLibraryActivity.coverBitmaps.get(path) != null }
        val colour = MusicLibraryActivity.coverBitmaps.get(path).getPixel(4, 4)
        assertTrue(Integer.toHexString(colour), android.graphics.Color.red(colour) > 200 && android.graphics.Color.green(colour) < 90)
    }
}
