package com.example.LyricBox.lyrics

import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.AppleMusicApi
import com.example.LyricBox.lyrics.api.KugouApi
import com.example.LyricBox.lyrics.models.Source
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AmlldbServer
import stubs.servers.AppleMusicServer
import stubs.servers.ItunesServer
import stubs.servers.KugouServer
import stubs.servers.NeteaseServer
import stubs.servers.QqMusicServer
import stubs.servers.StandInServer
import stubs.servers.StandInSong

@RunWith(RobolectricTestRunner::class)
class LyricServicesTest {
    /**
     * One TTML line from 1.5 s to 3.0 s with two timed word spans and an x-translation span, so
     * the expected times are 1500, 2000 and 3000 ms and the translation becomes its own line.
     */
    private val ttml = """<tt xmlns="http://www.w3.org/ns/ttml" xmlns:ttm="http://www.w3.org/ns/ttml#metadata"><body><div>""" +
        """<p begin="00:01.500" end="00:03.000"><span begin="00:01.500" end="00:02.000">Hello</span> <span begin="00:02.000" end="00:03.000">world</span>""" +
        """<span ttm:role="x-translation" xml:lang="zh-Hans">你好世界</span></p></div></body></tt>"""
    /**
     * The first song carries full metadata and the TTML; the second has only LRC, where one line
     * holds two time tags, [00:04.50] and [00:08.00].
     */
    private val songs = listOf(
        StandInSong("101", "Morning Light", listOf("Ada"), "Dawn", "2020", "Pop", 3, 1, 200_000, ttml),
        StandInSong("102", "Evening Rain", listOf("Ben"), "Dusk", lyrics = "[00:01.00]Rain falls\n[00:04.50][00:08.00]Night comes\n")
    )
    /**
     * Filled by serve and closed in tearDown.
     */
    private val servers = mutableListOf<StandInServer>()

    /**
     * Calling it twice for one service overwrites the property with the newer URL, while both
     * servers stay in the list and are closed.
     */
    private fun <T : StandInServer> serve(service: String, server: T): T {
        System.setProperty("lyricbox.base.$service", server.baseUrl)
        servers.add(server)
        return server
    }

    @After
    fun tearDown() {
        servers.forEach { it.close() }
        // All six keys are cleared whichever test set them, so a test never inherits another's
        // base URL.
        listOf("amlldb", "kugou", "itunes", "qqmusic", "netease", "applemusic").forEach { System.clearProperty("lyricbox.base.$it") }
    }

    @Test
    fun amlldbSearchesAndReadsTtmlTimesAndText() = runBlocking {
        serve("amlldb", AmlldbServer(songs))
        val api = AmlldbApi()
        val found = api.search("morning ada")
        assertEquals(listOf("101"), found.map { it.id })
        val (lyrics, raw, error) = api.getLyrics(found[0])
        assertNull(error)
        assertEquals(ttml, raw)
        val line = lyrics!!.lyricLines.single()
        assertEquals(listOf("Hello", "world"), line.words.map { it.text })
        // "00:01.500" becomes 1500 ms and "00:02.000" becomes 2000 ms.
        assertEquals(listOf(1500L, 2000L), line.words.map { it.begin })
        assertEquals(3000L, line.end)
        assertEquals("你好世界", lyrics.translationLines.single().words.single().text)
        // A file the server does not hold is an error answer.
        assertTrue(api.getLyrics(found[0].copy(id = "missing")).third!!.contains("404"))
    }

    @Test
    fun kugouSignsSearchesAndDownloadsLrc() = runBlocking {
        serve("kugou", KugouServer(songs))
        val api = KugouApi()
        val found = api.search("Evening Rain")
        assertEquals("Ben", found.single().artist.single())
        val (lyrics, _, error) = api.getLyrics(found.single())
        assertNull(error)
        // The refrain's second time tag repeats the line.
        assertEquals(listOf("Rain falls", "Night comes", "Night comes"), lyrics!!.lyricLines.map { it.text })
        // [00:01.00] gives 1000 ms and [00:04.50] gives 4500 ms; the repeated refrain takes 8000
        // ms from its second tag.
        assertEquals(listOf(1000L, 4500L, 8000L), lyrics.lyricLines.map { it.begin })
        // The first line ends where the next line begins, at 4500 ms.
        assertEquals(4500L, lyrics.lyricLines[0].end)
        // A song with no lyrics has no candidates.
        assertEquals("未找到歌词", api.getLyrics(api.search("Morning").single().copy(id = "x", hash = "x", title = "none", artist = emptyList())).third)
        // A server with another signing key refuses every request.
        serve("kugou", KugouServer(songs, signKey = "other"))
        // A refused signature shows up as an empty result rather than an exception.
        assertTrue(api.search("Evening").isEmpty())
    }

    @Test
    fun lyricsServiceSearchesAndDetailsEachSource() = runBlocking {
        serve("itunes", ItunesServer(songs))
        serve("qqmusic", QqMusicServer(songs))
        serve("netease", NeteaseServer(songs))
        val service = LyricsService()
        for (source in listOf(Source.ITUNES, Source.QM, Source.NE)) {
            // The first of the three numbers shows up in the iTunes cover URL as 600x600.
            val hit = service.searchFromSource("morning", source, "us", false, 600, 500, 400).single()
            assertEquals("Morning Light", hit.title)
            val detail = service.getMusicDetail(hit, "us", false, 600, 500, 400)!!
            assertEquals(listOf("Dawn", "3", "1"), listOf(detail.album, detail.trackNumber, detail.discNumber))
        }
        assertTrue(service.searchFromSource("morning", Source.ITUNES, "us", false, 600, 500, 400).single().coverUrl!!.endsWith("600x600bb.jpg"))
        assertTrue(service.searchFromSource("nothing here", Source.NE, "us", false, 600, 500, 400).isEmpty())
    }

    @Test
    fun appleMusicReadsTokenThenLyricsDirectAndThroughWorker() = runBlocking {
        val server = serve("applemusic", AppleMusicServer(songs, token = "eyJhbGc.eyJzdWIi.c2lnbmF0dXJl"))
        val api = AppleMusicApi()
        val token = api.getAppleMusicToken()
        assertEquals("eyJhbGc.eyJzdWIi.c2lnbmF0dXJl", token)
        // The raw TTML is returned unchanged; getOrThrow raises the Result's failure if the call
        // failed.
        assertEquals(ttml, api.getSongLyrics("101", "us", token!!, "", "syllable-lyrics", "en").getOrThrow())
        assertEquals(ttml, api.getSongLyricsViaCloudflare("${server.baseUrl}/worker", "101", "us", "en", "lyrics", token, "").getOrThrow())
        // Parsing the same TTML here keeps the space after "Hello", while AmlldbApi yields
        // "Hello".
        assertEquals(listOf("Hello ", "world"), api.getLyrics(songs[0].let { s -> com.example.LyricBox.lyrics.models.SongInfo(Source.ITUNES, s.id) }).first!!.lyricLines.single().words.map { it.text })
        // Errors: a wrong token and a song without lyrics.
        val refused = api.getSongLyrics("101", "us", "bad", "", "lyrics", "").exceptionOrNull()
        // The exception's text serves as the failure message, so a wrong error is visible.
        assertTrue(refused.toString(), refused!!.message!!.contains("401"))
        // Id 999 is not in the song list, so the server has no lyrics for it.
        assertTrue(api.getSongLyrics("999", "us", token, "", "lyrics", "").exceptionOrNull()!!.message!!.contains("Lyrics not found"))
    }
}
