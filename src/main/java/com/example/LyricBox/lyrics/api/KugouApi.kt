/*
 * Searches songs and downloads lyrics from the Kugou service, building every request URL through
 * signedUrl, which sorts the parameters by key, signs them with sign and appends the result to the
 * query. search maps the song list to SongInfo entries keyed by hash. getLyrics then makes two
 * signed calls in order, the second built from the id and access key returned by the first. All
 * network calls share getJson, which gives null on a non-2xx status. Both public calls run
 * interruptibly on the IO dispatcher, so cancelling the coroutine interrupts a blocking request,
 * and they turn failures into an empty list or an error message.
 */
package com.example.LyricBox.lyrics.api

import android.util.Base64
import com.example.LyricBox.lyrics.models.Lyrics
import com.example.LyricBox.lyrics.models.LyricsLine
import com.example.LyricBox.lyrics.models.LyricsWord
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

private fun String.toRequestBody() = RequestBody.create(null, this.toByteArray())

/**
 * Kugou song search and lyrics. Every request carries a signature: the MD5 of the sorted
 * "key=value" pairs between two copies of [SIGN_KEY]. Lyrics are fetched in two steps: the lyric
 * candidates of a song (by keyword, hash and duration), then the first candidate's content, which
 * comes base64-encoded as LRC.
 */
class KugouApi {

    companion object {
        // No address is named for this service; lyricbox.base.kugou sets the real one.
        private const val DEFAULT_BASE_URL = "https://kugou.example"
        internal const val SIGN_KEY = "LyricBoxKugouSign"

        /**
         * Gives the MD5 digest as lower-case hex: two digits per byte, 32 characters in all.
         */
        internal fun sign(signParts: String): String =
            MessageDigest.getInstance("MD5").digest("$SIGN_KEY$signParts$SIGN_KEY".toByteArray())
                .joinToString("") { "%02x".format(it) }
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Suppress("UNCHECKED_CAST")
    private fun signedUrl(path: String, params: Map<String, String>, signCase: Int, queryCase: Int): String {
        // Sorting by key keeps the result independent of the map's insertion order; the same
        // sorted entries feed both the signature and the query, each joined through EntryMapper
        // with its own case number.
        val sorted = params.toSortedMap()
        val signature = sign(sorted.entries.joinToString("", transform = EntryMapper(signCase) as (Map.Entry<String, String>) -> CharSequence))
        val query = sorted.entries.joinToString("&", transform = EntryMapper(queryCase) as (Map.Entry<String, String>) -> CharSequence)
        // The signature goes last, after all the sorted query parameters.
        return baseUrl("kugou", DEFAULT_BASE_URL) + path + "?" + query + "&signature=" + signature
    }

    // A non-2xx response gives null; a body that is not a JSON object throws, and callers catch
    // that.
    private fun getJson(url: String): JSONObject? =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) null else JSONObject(response.body?.string().orEmpty())
        }

    /** Songs matching the keyword; an unreachable or failing server gives an empty list. */
    suspend fun search(keyword: String, pageSize: Int = 20): List<SongInfo> = runInterruptible(Dispatchers.IO) {
        try {
            val url = signedUrl("/v1/search/song", mapOf("keyword" to keyword, "page" to "1", "pagesize" to pageSize.toString()), 4, 5)
            // Only a status of 1 with a data.info array counts as success; anything else returns
            // an empty list.
            val info = getJson(url)?.takeIf { it.optInt("status") == 1 }?.optJSONObject("data")?.optJSONArray("info")
                ?: return@runInterruptible emptyList()
            (0 until info.length()).mapNotNull { i ->
                val obj = info.optJSONObject(i) ?: return@mapNotNull null
                // Entries without a hash are dropped, since the hash serves as both id and lookup
                // key for getLyrics.
                val hash = obj.optString("hash").ifBlank { return@mapNotNull null }
                SongInfo(
                    source = Source.KG,
                    id = hash,
                    hash = hash,
                    title = obj.optString("songname").takeIf { it.isNotBlank() },
                    artist = obj.optString("singername").split('、').map { it.trim() }.filter { it.isNotEmpty() },
                    album = obj.optString("album_name").takeIf { it.isNotBlank() },
                    durationMs = obj.optLong("duration") * 1000L
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Lyrics of a song found by [search]: Triple(parsed lyrics, raw LRC, error message).
     */
    suspend fun getLyrics(songInfo: SongInfo): Triple<Lyrics?, String?, String?> = runInterruptible(Dispatchers.IO) {
        try {
            // Example: artists [A, B] and title T give "A、B - T"; no artists gives just T, and a
            // null title gives just the artists.
            val keyword = listOfNotNull(songInfo.artist.joinToString("、").takeIf { it.isNotEmpty() }, songInfo.title).joinToString(" - ")
            // The hash falls back to the id, and the duration is sent in milliseconds exactly as
            // stored on the SongInfo.
            val candidatesUrl = signedUrl(
                "/v1/lyrics/search",
                mapOf("keyword" to keyword, "hash" to (songInfo.hash ?: songInfo.id), "duration" to songInfo.durationMs.toString()),
                0, 1
            )
            val candidates = getJson(candidatesUrl) ?: return@runInterruptible Triple(null, null, "歌词搜索请求失败")
            // Only the first candidate is used; a missing or empty list is reported as no lyrics
            // found.
            val candidate = candidates.optJSONArray("candidates")?.optJSONObject(0)
                ?: return@runInterruptible Triple(null, null, "未找到歌词")
            // Missing id or accesskey fields on the candidate are sent as empty strings.
            val downloadUrl = signedUrl(
                "/v1/lyrics/download",
                mapOf("id" to candidate.optString("id"), "accesskey" to candidate.optString("accesskey"), "fmt" to "lrc", "charset" to "utf8"),
                2, 3
            )
            val download = getJson(downloadUrl) ?: return@runInterruptible Triple(null, null, "歌词下载请求失败")
            // Missing content decodes to an empty string and is reported below; invalid base64
            // throws and is reported by the catch.
            val lrc = String(Base64.decode(download.optString("content"), Base64.DEFAULT), Charsets.UTF_8)
            if (lrc.isBlank()) return@runInterruptible Triple(null, null, "歌词内容为空")
            Triple(parseLrc(lrc), lrc, null)
        } catch (e: Exception) {
            Triple(null, null, "获取歌词时出错: ${e.message}")
        }
    }

    /**
     * Line LRC to the lyrics model, a line with several time tags at each of them; each line ends
     * where the next one starts.
     */
    private fun parseLrc(lrc: String): Lyrics {
        // A line must start with one or more [mm:ss] tags, each optionally followed by a fraction
        // of 1 to 3 digits after a dot or colon; the rest of the line is its text.
        val tags = Regex("""^((?:\[\d+:\d+(?:[.:]\d{1,3})?])+)(.*)$""")
        val tag = Regex("""\[(\d+):(\d+)(?:[.:](\d{1,3}))?]""")
        // Lines without leading tags, and tagged lines with no text, are dropped; sorting by time
        // puts lines that repeat under several tags into play order.
        val timed = lrc.lines().flatMap { line ->
            val m = tags.find(line.trim()) ?: return@flatMap emptyList()
            val (times, text) = m.destructured
            // Example: "[00:12.34][01:00]Hi" yields (12340, Hi) and (60000, Hi); the fraction is
            // padded on the right, so 34 means 340 ms and a missing fraction means 0.
            tag.findAll(times).map {
                val (min, sec, frac) = it.destructured
                (min.toLong() * 60_000L + sec.toLong() * 1000L + frac.padEnd(3, '0').toLong()) to text.trim()
            }.toList()
        }.filter { it.second.isNotEmpty() }.sortedBy { it.first }
        return Lyrics(
            lyricLines = timed.mapIndexed { i, (begin, text) ->
                val end = timed.getOrNull(i + 1)?.first ?: begin
                LyricsLine(begin, end, listOf(LyricsWord(begin, end, text)))
            }
        )
    }
}
