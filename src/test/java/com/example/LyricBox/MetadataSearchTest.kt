/*
 * Drives the metadata search screen against three servers, one per online source, all built from
 * the same single song. serveAll must run before a screen is launched: it puts each server's base
 * URL into a lyricbox.base.<service> system property and keeps the server so a test can close it.
 * tearDown closes the screens and servers and clears the properties, so each test starts without
 * them. The tests cover picking a result and reading back its tags and cover, a source whose
 * server is down, a search with no matches, and a pick made from the timing editor's TTML metadata
 * dialog.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.ItunesServer
import stubs.servers.NeteaseServer
import stubs.servers.QqMusicServer
import stubs.servers.StandInServer
import stubs.servers.StandInSong

@RunWith(RobolectricTestRunner::class)
class MetadataSearchTest {
    private val driver = AppDriver()
    /**
     * The one song every server offers, with id 101. The tests expect genre Pop, track number 3
     * and disc number 1 from it.
     */
    private val songs = listOf(StandInSong("101", "Morning Light", listOf("Ada"), "Dawn", "2020", "Pop", 3, 1, 200_000))
    /**
     * Servers by service key. serveAll fills this map and tearDown closes every entry; a test may
     * close one early to make that source fail.
     */
    private val servers = mutableMapOf<String, StandInServer>()

    private fun serveAll() {
        mapOf("itunes" to ItunesServer(songs), "qqmusic" to QqMusicServer(songs), "netease" to NeteaseServer(songs))
            .forEach { (service, server) ->
                System.setProperty("lyricbox.base.$service", server.baseUrl)
                servers[service] = server
            }
    }

    @After
    fun tearDown() {
        driver.closeAll()
        servers.values.forEach { it.close() }
        // Clearing the properties keeps a later test from reaching servers that are already
        // closed.
        listOf("itunes", "qqmusic", "netease").forEach { System.clearProperty("lyricbox.base.$it") }
    }

    /**
     * Launches the search screen with the keyword as an intent extra, then lays it out so its rows
     * can be read and clicked.
     */
    private fun search(keyword: String): Activity = driver.launch(
        Intent(driver.app, AudioMetadataSearchActivity::class.java).putExtra(AudioMetadataSearchActivity.EXTRA_KEYWORD, keyword)
    ).also { driver.layOut() }

    @Test
    fun searchingATitleShowsEachSourceAndPickingOneReturnsItsTagsAndCover() {
        serveAll()
        val activity = search("Morning Light")
        val texts = driver.texts()
        // Each source's row is found by an album line that ends in the source name, so all three
        // sources must report the song.
        listOf("Apple Music", "QQ Music", "NetEase Cloud Music").forEach { source ->
            assertTrue("$source in $texts", texts.any { it.startsWith("Album: Dawn") && it.endsWith(source) })
        }

        // The source header carries its result count. Opening Apple Music lists its match, and
        // picking the song shows its detail fields.
        driver.click("Apple Music (1)")
        driver.layOut()
        driver.click("Morning Light")
        driver.layOut()
        assertTrue(driver.texts().containsAll(listOf("Genre", "Pop", "Track number", "3", "Cover")))
        // Confirm finishes the screen with RESULT_OK and the tags as string extras. The cover
        // extra is a file path that must decode as a bitmap.
        driver.click("Confirm")

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Morning Light", result.getStringExtra("title"))
        assertEquals("Ada", result.getStringExtra("artist"))
        assertEquals("Dawn", result.getStringExtra("album"))
        assertEquals("2020", result.getStringExtra("year"))
        assertEquals("1", result.getStringExtra("discNumber"))
        val cover = result.getStringExtra(AudioMetadataSearchActivity.EXTRA_COVER_PATH)
        assertNotNull(BitmapFactory.decodeFile(cover))
    }

    @Test
    fun aFailingSourceLeavesTheOthersAndASearchWithoutMatchesSaysSo() {
        serveAll()
        // The QQ Music server is closed before the search. That source then shows a count of zero
        // and its empty message, while the other two still list their one result.
        servers.getValue("qqmusic").close()
        search("Morning Light")
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("Apple Music (1)", "QQ Music (0)", "NetEase Cloud Music (1)")))
        driver.click("QQ Music (0)")
        driver.layOut()
        assertTrue("No results from QQ Music" in driver.texts())

        // A keyword that no server matches must produce the screen's general empty message.
        search("Nothing Like It")
        assertTrue(driver.texts().toString(), "No results" in driver.texts())
    }

    @Test
    fun resultsPickedInTheSearchFromTheTimingEditorFillItsTtmlMetadata() {
        serveAll()
        val timing = driver.launch(Intent(driver.app, LyricTimingActivity::class.java)) as LyricTimingActivity
        driver.click("More")
        driver.click("TTML metadata")
        driver.type("Song name", "Morning Light")
        driver.click("Search tags online")
        // The search screen is kept so its result can be handed back to the timing editor once it
        // finishes.
        val search = driver.current
        driver.layOut()
        driver.click("Apple Music (1)")
        driver.layOut()
        driver.click("Morning Light")
        driver.click("Import")
        driver.settleUntil { search.isFinishing }
        // returnResult gives the finished search's result to the timing editor. Save then writes
        // it into the editor's TTML metadata, including the song id 101 as the Apple Music id.
        driver.returnResult(search)
        driver.click("Save")

        val metadata = timing.metadata
        assertEquals(listOf("Morning Light"), metadata.valuesFor(TIMING_TTML_FIELD_MUSIC_NAME))
        assertEquals(listOf("Ada"), metadata.valuesFor(TIMING_TTML_FIELD_ARTISTS))
        assertEquals(listOf("Dawn"), metadata.valuesFor(TIMING_TTML_FIELD_ALBUM))
        assertEquals(listOf("101"), metadata.valuesFor(TIMING_TTML_FIELD_APPLE_MUSIC_ID))
    }
}
