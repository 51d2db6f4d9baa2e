/*
 * Checks the lyrics fetch screen against two local servers. The base-url property points the
 * screen at a catalog that lacks the song, so the first fetch reports no lyrics. After switching
 * to the worker option, the same ID fetched through the worker's url returns the song's TTML.
 */
package com.example.LyricBox

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AppleMusicServer
import stubs.servers.StandInSong

@RunWith(RobolectricTestRunner::class)
class AppleMusicLyricsTest {
    private val ttml = """<tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="00:01.500" end="00:03.000">""" +
        """<span begin="00:01.500" end="00:02.000">Hello</span> <span begin="00:02.000" end="00:03.000">world</span></p></div></body></tt>"""
    // The catalog lacks the song that the user's worker (another host) can fetch.
    private val server = AppleMusicServer(emptyList(), token = "eyJhbGc.standin.token")
    private val worker = AppleMusicServer(listOf(StandInSong("101", "Morning Light", listOf("Ada"), lyrics = ttml)), token = "eyJhbGc.standin.token")

    @After
    fun tearDown() {
        server.close()
        worker.close()
        // The property is JVM-wide, so clearing it keeps a later test from calling this closed
        // server.
        System.clearProperty("lyricbox.base.applemusic")
    }

    @Test
    fun fetchesASongsLyricsDirectlyAndThroughAWorker() {
        System.setProperty("lyricbox.base.applemusic", server.baseUrl)
        val driver = AppDriver()
        driver.launch(Intent(driver.app, AppleMusicLyricsActivity::class.java))
        driver.type("Song ID", "101")
        driver.click("Fetch lyrics")
        driver.layOut()
        // The message may be part of a longer text, hence `contains` rather than equality.
        assertTrue(driver.texts().toString(), driver.texts().any { it.contains("Lyrics not found") })

        driver.click("Cloudflare worker")
        driver.type("Worker URL", worker.baseUrl + "/worker")
        driver.click("Fetch lyrics")
        driver.layOut()
        // The two timed spans and the space between them read as the single line "Hello world".
        assertTrue(driver.texts().toString(), "Hello world" in driver.texts())
    }
}
