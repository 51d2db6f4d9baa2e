/*
 * Checks how artist credits split into separate artists. One test builds a library from tagged WAV
 * files and reads the artists, sorting and album screens. The other calls the split, listing and
 * detail functions directly with a whitelist and featuring words stored in the app's settings.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ArtistsTest {
    private val driver = AppDriver()
    private val music = File(driver.storage, "Music")
    private val prefs = driver.app.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)

    init {
        // Empties the shared storage so that only the files this test writes are scanned.
        driver.storage.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Only the UI test starts the media services; for the other test it stays null, hence the safe
     * call.
     */
    private var media: com.example.LyricBox.host.HostMediaServices? = null

    @After
    fun stopMedia() {
        driver.closeAll()
        media?.stop()
    }

    @Test
    fun anArtistSplitFromTheTagsShowsItsSongsAndItsAlbumsInTrackOrder() {
        media = com.example.LyricBox.host.HostMediaServices(driver.app, MusicPlaybackService::class.java).start()
        // Marks setup as done with Music as the only folder, so the library opens without the
        // first-run steps. The whitelist keeps "Simon & Garfunkel" whole, although '&' splits
        // other credits.
        prefs.edit().putBoolean(MusicLibrarySettingsActivity.KEY_HAS_SETUP, true)
            .putStringSet(MusicLibrarySettingsActivity.KEY_MUSIC_FOLDERS, setOf(music.path))
            .putStringSet(ARTIST_SPLIT_WHITELIST_KEY, setOf("Simon & Garfunkel")).commit()
        // Ana Rivers is credited on three songs across Dawn and Dusk, which gives "3 songs · 2
        // albums". Ben Stone and Cole each come from one split credit.
        writeTaggedWav(File(music, "a.wav"), "Second Light", "Ana Rivers feat. Cole", "Dawn", tags = mapOf(FieldKey.TRACK to "2"))
        writeTaggedWav(File(music, "b.wav"), "First Light", "Ana Rivers/Ben Stone", "Dawn", tags = mapOf(FieldKey.TRACK to "1"))
        writeTaggedWav(File(music, "c.wav"), "Alone", "Ana Rivers", "Dusk")
        writeTaggedWav(File(music, "d.wav"), "Bridge Song", "Simon & Garfunkel", "Bridge")
        writeTaggedWav(File(music, "e.wav"), "Bridge Two", "Simon & Garfunkel", "Bridge")

        driver.launch(Intent(driver.app, MusicLibraryActivity::class.java))
        // Waits for all five songs to be in the cache store as well as for the row to show, so the
        // artists screen opens after the scan has finished writing.
        driver.settleUntil { "Bridge Song" in driver.texts() && runBlocking { musicLibraryCacheStore(driver.app).loadAllPaged() }.size == 5 }
        // Set before the artists screen launches, so its sort dropdown can't keep the looper busy.
        driver.holdInfiniteAnimations()
        driver.launch(Intent(driver.app, ArtistsActivity::class.java))
        driver.settleUntil { "Ben Stone" in driver.texts() }
        val artists = driver.texts()
        assertTrue(artists.toString(), listOf("Ana Rivers", "Cole", "Simon & Garfunkel", "3 songs · 2 albums").all { it in artists })
        // Neither half of the whitelisted name nor the unsplit "feat." credit may appear as an
        // artist.
        assertFalse(artists.toString(), "Garfunkel" in artists || "Ana Rivers feat. Cole" in artists)
        // Sorted by song count, then by name.
        driver.click("Sort artists")
        driver.settleUntil { "Song count" in driver.texts() }
        driver.click("Song count")
        val names = listOf("Ana Rivers", "Ben Stone", "Cole", "Simon & Garfunkel")
        // Counts are Ana Rivers 3, Simon & Garfunkel 2, Ben Stone 1 and Cole 1. The tie between
        // the last two falls to name order.
        driver.settleUntil { driver.texts().filter { it in names } == listOf("Ana Rivers", "Simon & Garfunkel", "Ben Stone", "Cole") }

        driver.click("Ana Rivers")
        driver.settleUntil { "Alone" in driver.texts() }
        assertTrue(listOf("First Light", "Second Light").all { it in driver.texts() })
        driver.click("Albums")
        driver.settleUntil { "Dusk" in driver.texts() }
        driver.click("Dawn")
        // Rows read track number, two spaces, then title. Track tags put First Light (b.wav, track
        // 1) before Second Light (a.wav, track 2), the reverse of file order.
        driver.settleUntil { "1  First Light" in driver.texts() }
        val album = driver.texts()
        assertTrue(album.toString(), album.indexOf("1  First Light") < album.indexOf("2  Second Light"))
        // The album's artist line joins its distinct credits with " / ", in either order.
        assertTrue(album.toString(), "Ana Rivers feat. Cole / Ana Rivers/Ben Stone" in album || "Ana Rivers/Ben Stone / Ana Rivers feat. Cole" in album)
    }

    @Test
    fun theSplitFollowsTheSeparatorsTheWhitelistAndTheFeaturingWords() {
        prefs.edit().putStringSet(ARTIST_SPLIT_WHITELIST_KEY, setOf("AC/DC", "Earth, Wind & Fire"))
            .putStringSet(FEATURING_KEYWORDS_KEY, setOf("with")).commit()
        // The split settings are read back from the preferences, so the stored form of both sets
        // is exercised too.
        val (whitelist, featuring) = loadArtistSplitSettings(prefs)
        fun song(artist: String, album: String = "") = AudioFile(path = "/m/$artist.mp3", title = artist, artist = artist, album = album, duration = 1000L, fileSize = 1L)
        fun split(artist: String) = splitArtistCredit(artist, whitelist, featuring)

        // Slash, full-width semicolon and ideographic comma all separate names.
        assertEquals(listOf("Ana", "Ben", "Cole", "Dee"), split("Ana / Ben；Cole、Dee"))
        // Repeated names are dropped, and each keeps its first place.
        assertEquals(listOf("Ana", "Ben"), split("Ana & Ben & Ana"))
        // Whitelisted names stay whole, on their own or beside a featuring word.
        assertEquals(listOf("AC/DC"), split("AC/DC"))
        // The featuring word matches regardless of case ("FEAT.") and splits off the part after
        // the whitelisted name.
        assertEquals(listOf("Earth, Wind & Fire", "Ana"), split("Earth, Wind & Fire FEAT. Ana"))
        // Built-in and added featuring words, at word boundaries only.
        assertEquals(listOf("Ana", "Ben", "Cole"), split("Ana ft. Ben with Cole"))
        // "with" inside a word does not split it.
        assertEquals(listOf("Leftwith Band"), split("Leftwith Band"))
        assertEquals(emptyList<String>(), split("  "))

        val audios = listOf(song("Ana ft. Ben", "X"), song("Ben/Cole", "Y"), song("AC/DC", "Z"), song("ben", "Y"))
        // "Ben" and "ben" stay separate artists. The list is ordered by name ignoring case, not by
        // count: Ben, with 2 songs from "Ana ft. Ben" and "Ben/Cole", is not first.
        assertEquals(listOf("AC/DC" to 1, "Ana" to 1, "Ben" to 2, "ben" to 1, "Cole" to 1),
            buildArtistInfos(audios, whitelist, featuring).map { it.name to it.songCount })
        val ben = buildArtistDetailInfo(audios, "Ben", whitelist, featuring)
        // Ben's two credits sit on albums X and Y. The lowercase "ben" song on Y is not his, so
        // his song count stays 2.
        assertEquals(listOf("X", "Y"), ben.albums.map { it.name })
        assertEquals(2, ben.songCount)
    }
}
