/*
 * Drives VerbatimLyricsActivity end to end against local HTTP servers. Each service's base URL
 * goes in a system property, and the activity is launched with a search keyword. A source tab and
 * then a song are clicked, and the test reads the on-screen texts, the exported file in Downloads
 * and the activity's result intent.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Intent
import android.os.Environment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.AmlldbServer
import stubs.servers.AppleMusicServer
import stubs.servers.ItunesServer
import stubs.servers.KugouServer
import stubs.servers.StandInServer
import stubs.servers.StandInSong

@RunWith(RobolectricTestRunner::class)
class VerbatimLyricsTest {
    private val driver = AppDriver()
    private val ttml = """<tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="00:01.500" end="00:03.000">""" +
        """<span begin="00:01.500" end="00:02.000">Hello</span> <span begin="00:02.000" end="00:03.000">world</span></p></div></body></tt>"""
    private val song = StandInSong("101", "Morning Light", listOf("Ada"), "Dawn", durationMs = 200_000)
    private val servers = mutableListOf<StandInServer>()

    /**
     * The lyricbox.base.<service> property points the app's client for that service at the local
     * server, and the server is kept so tearDown can close it.
     */
    private fun serve(service: String, server: StandInServer) {
        System.setProperty("lyricbox.base.$service", server.baseUrl)
        servers += server
    }

    /**
     * Clearing the four properties stops a later test from reaching a server that is already
     * closed.
     */
    @After
    fun tearDown() {
        driver.closeAll()
        servers.forEach { it.close() }
        listOf("itunes", "applemusic", "amlldb", "kugou").forEach { System.clearProperty("lyricbox.base.$it") }
    }

    private fun open(keyword: String): Activity = driver.launch(
        Intent(driver.app, VerbatimLyricsActivity::class.java).putExtra(VerbatimLyricsActivity.EXTRA_KEYWORD, keyword)
    ).also { driver.layOut() }

    /**
     * Tab labels carry the hit count in parentheses, such as "Apple Music (1)", so the label to
     * click changes with the number of results.
     */
    private fun pick(tab: String, title: String) {
        driver.click(tab)
        driver.layOut()
        driver.click(title)
        driver.layOut()
    }

    private fun exported(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LyricBox/$name").readText()

    @Test
    fun appleMusicLyricsExportAsTtmlAndKugouLyricsAsLrc() {
        serve("itunes", ItunesServer(listOf(song)))
        serve("applemusic", AppleMusicServer(listOf(song.copy(lyrics = ttml)), token = "eyJhbGc.standin.token"))
        serve("amlldb", AmlldbServer(emptyList()))
        serve("kugou", KugouServer(listOf(song.copy(lyrics = "[00:01.50]Hello world\n[00:03.00]Goodbye\n"))))

        val activity = open("Morning Light")
        pick("Apple Music (1)", "Morning Light")
        driver.click("Export")
        assertTrue("Exported to Download/LyricBox/Morning Light - Ada.ttml" in driver.texts())
        assertEquals(ttml, exported("Morning Light - Ada.ttml"))
        driver.click("Confirm")
        driver.click("Import")
        // Import hands back the raw TTML unchanged under EXTRA_LYRICS, the same text that was
        // exported to the .ttml file.
        assertEquals(ttml, shadowOf(activity).resultIntent.getStringExtra(VerbatimLyricsActivity.EXTRA_LYRICS))

        open("Morning Light")
        pick("Kugou (1)", "Morning Light")
        driver.click("Export")
        assertTrue("Exported to Download/LyricBox/Morning Light - Ada.lrc" in driver.texts())
        // The LRC export rewrites two-digit hundredths as three-digit milliseconds, so [00:01.50]
        // becomes [00:01.500].
        assertEquals("[00:01.500]Hello world\n[00:03.000]Goodbye\n", exported("Morning Light - Ada.lrc"))
    }

    @Test
    fun aSongWithoutLyricsSaysWhyAndASearchWithoutResultsSaysNothingWasFound() {
        serve("itunes", ItunesServer(listOf(song)))
        serve("applemusic", AppleMusicServer(emptyList(), token = "eyJhbGc.standin.token"))
        serve("amlldb", AmlldbServer(emptyList()))
        serve("kugou", KugouServer(emptyList()))

        open("Morning Light")
        pick("Apple Music (1)", "Morning Light")
        assertTrue(driver.texts().toString(), "No lyrics" in driver.texts())
        // The Apple Music tab still lists one hit though its server holds no songs, so the lyrics
        // request fails and its error text is shown.
        assertTrue(driver.texts().any { it.startsWith("Loading failed:") && it.contains("Lyrics not found") })

        // A keyword that no server matches gives the "No lyrics found" text.
        open("Nothing Like It")
        assertTrue("No lyrics found" in driver.texts())
    }
}
