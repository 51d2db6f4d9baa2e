package com.example.LyricBox.lyrics.api

import com.example.LyricBox.lyrics.models.Lyrics
import com.example.LyricBox.lyrics.models.LyricsLine
import com.example.LyricBox.lyrics.models.LyricsWord
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.parseLyricTimeMs
import com.example.LyricBox.parseTtmlContent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Apple Music lyrics: the web player's bearer token (read from the player's script), and a song's
 * TTML lyrics from the catalog API, directly or through a user's Cloudflare worker that forwards
 * the same request.
 */
class AppleMusicApi {

    companion object {
        // No address is named for this service; lyricbox.base.applemusic sets the real one.
        private const val DEFAULT_BASE_URL = "https://applemusic.example"
        private val SCRIPT_REGEX = Regex("""src="(/assets/index[^"]*\.js)"""")
        private val TOKEN_REGEX = Regex("""eyJh[\w-]+\.[\w-]+\.[\w-]+""")
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private fun base() = baseUrl("applemusic", DEFAULT_BASE_URL)

    private fun fetchText(request: Request): String =
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("HTTP ${response.code}: ${body.take(200)}")
            body
        }

    /** The bearer token the web player uses, or null when the page or its script has none. */
    suspend fun getAppleMusicToken(): String? = runInterruptible(Dispatchers.IO) {
        runCatching {
            val page = fetchText(Request.Builder().url(base() + "/").build())
            val script = SCRIPT_REGEX.find(page)?.groupValues?.get(1) ?: return@runCatching null
            TOKEN_REGEX.find(fetchText(Request.Builder().url(base() + script).build()))?.value
        }.getOrNull()
    }

    private fun lyricsRequest(url: String, bearerToken: String, musicUserToken: String): Request =
        Request.Builder().url(url)
            .header("Authorization", "Bearer $bearerToken")
            .header("Origin", base())
            .apply { if (musicUserToken.isNotBlank()) header("Media-User-Token", musicUserToken) }
            .build()

    /** The TTML in a catalog lyrics answer; a failure carries the server's message. */
    private fun ttmlOf(body: String): String {
        val attributes = JSONObject(body).optJSONArray("data")?.optJSONObject(0)?.optJSONObject("attributes")
            ?: error(JSONObject(body).optJSONArray("errors")?.optJSONObject(0)?.optString("detail") ?: "no lyrics")
        return attributes.optString("ttml").ifBlank { attributes.optJSONObject("ttmlLocalizations")?.optString("ttml").orEmpty() }
            .ifBlank { error("no lyrics") }
    }

    /** TTML lyrics of a catalog song; lyricsType is "lyrics" or "syllable-lyrics". */
    suspend fun getSongLyrics(
        songId: String,
        storefront: String,
        bearerToken: String,
        musicUserToken: String,
        lyricsType: String,
        language: String
    ): Result<String> = runInterruptible(Dispatchers.IO) {
        runCatching {
            val url = "${base()}/v1/catalog/$storefront/songs/$songId/$lyricsType".toHttpUrl().newBuilder()
                .apply { if (language.isNotBlank()) addQueryParameter("l", language) }
                .build().toString()
            ttmlOf(fetchText(lyricsRequest(url, bearerToken, musicUserToken)))
        }
    }

    /** The same request sent to a Cloudflare worker at cloudflareUrl, with the song in the query. */
    suspend fun getSongLyricsViaCloudflare(
        cloudflareUrl: String,
        songId: String,
        storefront: String,
        language: String,
        lyricsType: String,
        bearerToken: String,
        musicUserToken: String
    ): Result<String> = runInterruptible(Dispatchers.IO) {
        runCatching {
            val url = cloudflareUrl.trim().toHttpUrl().newBuilder()
                .addQueryParameter("songId", songId)
                .addQueryParameter("storefront", storefront)
                .addQueryParameter("language", language)
                .addQueryParameter("lyricsType", lyricsType)
                .build().toString()
            ttmlOf(fetchText(lyricsRequest(url, bearerToken, musicUserToken)))
        }
    }

    /**
     * Word-timed lyrics of an iTunes search result: Triple(parsed lyrics, raw TTML, error message).
     */
    suspend fun getLyrics(songInfo: SongInfo, storefront: String = "us", musicUserToken: String = ""): Triple<Lyrics?, String?, String?> {
        val token = getAppleMusicToken() ?: return Triple(null, null, "无法获取 Apple Music 令牌")
        val ttml = getSongLyrics(songInfo.id, storefront, token, musicUserToken, "syllable-lyrics", "")
            .getOrElse { return Triple(null, null, "获取歌词时出错: ${it.message}") }
        return runCatching { Triple(ttmlToLyrics(ttml), ttml, null) }
            .getOrElse { Triple(null, ttml, "歌词解析失败: ${it.message}") }
    }
}

/** TTML to the lyrics model: main lines with their words, and translation lines. */
internal fun ttmlToLyrics(ttml: String): Lyrics {
    val lines = parseTtmlContent(ttml).lyricLines.filter { it.agentType != com.example.LyricBox.LyricAgentType.BACKGROUND }
    val model = lines.map { line ->
        val words = line.timeUnits.map { LyricsWord(parseLyricTimeMs(it.startTime), parseLyricTimeMs(it.endTime), it.text) }
        LyricsLine(words.first().begin, words.last().end, words)
    }
    val translations = lines.zip(model).filter { it.first.translation.isNotEmpty() }.map { (line, m) ->
        LyricsLine(m.begin, m.end, listOf(LyricsWord(m.begin, m.end, line.translation)))
    }
    return Lyrics(lyricLines = model, translationLines = translations)
}
