/*
 * Searches the AMLL lyric database over HTTP and turns a chosen result's raw TTML into the shared
 * Lyrics model. search posts a JSON query and maps the returned array to SongInfo entries whose id
 * is the lyric file name. getLyrics appends that id to the raw-lyrics path, downloads the TTML and
 * hands it to parseTtml. parseTtml walks each timed paragraph with regular expressions, building
 * word-timed lines plus translation and romanization lines that reuse the paragraph's times, and
 * parseTime turns every timestamp into milliseconds. Both public calls run on the IO dispatcher
 * and report failure as an empty list or an error message instead of throwing.
 */
package com.example.LyricBox.lyrics.api

import com.example.LyricBox.lyrics.models.Lyrics
import com.example.LyricBox.lyrics.models.LyricsLine
import com.example.LyricBox.lyrics.models.LyricsWord
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class AmlldbApi {

    companion object {
        private const val TAG = "AmlldbApi"
        private const val DEFAULT_BASE_URL = "https://amlldb.bikonoo.com"
        /**
         * These are getters, so baseUrl is called again on every access rather than once when the
         * companion is created.
         */
        private val SEARCH_URL get() = baseUrl("amlldb", DEFAULT_BASE_URL) + "/api/search-lyrics"
        private val RAW_LYRIC_BASE_URL get() = baseUrl("amlldb", DEFAULT_BASE_URL) + "/raw-lyrics/"
        /**
         * Matches any single markup tag, so replacing it with an empty string keeps only the text
         * between tags.
         */
        private val TAG_REGEX = Regex("<[^>]+>")
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * 搜索歌词
     *
     * @param keyword 搜索关键词
     * @param type    搜索类型，默认 "all"
     * @return 歌曲列表
     */
    suspend fun search(keyword: String, type: String = "all"): List<SongInfo> = withContext(Dispatchers.IO) {
        // Any exception, from the network, a non-array body or anything inside the loop, discards
        // results already collected and yields an empty list.
        try {
            val json = JSONObject().apply {
                put("query", keyword)
                put("type", type)
            }.toString()

            val mediaType = "application/json".toMediaType()

            val request = Request.Builder()
                .url(SEARCH_URL)
                .header("accept", "*/*")
                .header("content-type", "application/json")
                .post(json.toRequestBody(mediaType))
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx status yields no results without reading the body.
                    return@withContext emptyList()
                }

                // A missing body becomes an empty string, which JSONArray rejects, so it reaches
                // the catch below and becomes an empty list.
                val body = response.body?.string() ?: ""
                val jsonArray = JSONArray(body)
                val results = mutableListOf<SongInfo>()

                for (i in 0 until jsonArray.length()) {
                    // Non-object entries are skipped, as are entries without a file name, since
                    // that name is what getLyrics later fetches.
                    val obj = jsonArray.optJSONObject(i) ?: continue
                    val fileId = obj.optString("file").ifBlank { obj.optString("") }
                    if (fileId.isBlank()) continue

                    val artists = obj.optJSONArray("artists")
                    val albums = obj.optJSONArray("album")
                    results.add(
                        SongInfo(
                            source = Source.AMLLDB,
                            id = fileId,
                            title = obj.optString("title").ifBlank { obj.optJSONArray("titles")?.optString(0) },
                            artist = artists.toStringList().ifEmpty { obj.optString("artist").takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList() },
                            album = albums?.optString(0)?.takeIf { it.isNotBlank() } ?: obj.optJSONArray("albums")?.optString(0)?.takeIf { it.isNotBlank() }
                        )
                    )
                }
                results
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 根据歌曲信息获取歌词
     *
     * @param songInfo 通过 search() 获取到的 SongInfo
     * @return Triple(解析后的歌词模型, 原始TTML, 错误信息)
     */
    suspend fun getLyrics(songInfo: SongInfo): Triple<Lyrics?, String?, String?> = withContext(Dispatchers.IO) {
        val fileId = songInfo.id
        // Checked before any request, so a blank id never turns into a call on the bare raw-lyrics
        // path.
        if (fileId.isBlank()) return@withContext Triple(null, null, "歌词文件标识为空")

        try {
            val request = Request.Builder()
                .url("$RAW_LYRIC_BASE_URL$fileId")
                .header("accept", "*/*")
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext Triple(null, null, "请求失败: HTTP ${response.code}")
                }

                // A missing or whitespace-only body is reported as an error rather than parsed
                // into an empty model.
                val ttml = response.body?.string() ?: ""
                if (ttml.isBlank()) {
                    return@withContext Triple(null, null, "歌词内容为空")
                }

                val lyrics = parseTtml(ttml)
                Triple(lyrics, ttml, null)
            }
        } catch (e: Exception) {
            // Network and parsing exceptions alike come back as the third element, carrying the
            // exception message.
            Triple(null, null, "获取歌词时出错: ${e.message}")
        }
    }

    // ========== TTML 解析 ==========

    private fun parseTtml(ttml: String): Lyrics {
        // All three lists are filled in one pass over the paragraphs, in document order, and each
        // paragraph can add to any of them independently.
        val lyricsLines = mutableListOf<LyricsLine>()
        val translationLines = mutableListOf<LyricsLine>()
        val romanLines = mutableListOf<LyricsLine>()

        // 匹配 <p ...>...</p> 块
        val pRegex = Regex(
            """<p\s+[^>]*begin="([^"]+)"[^>]*end="([^"]+)"[^>]*>(.*?)</p>""",
            RegexOption.DOT_MATCHES_ALL
        )
        // 匹配 <span ... begin="" end="">文本</span> （单词级）
        val spanRegex = Regex(
            """<span\s+[^>]*begin="([^"]+)"[^>]*end="([^"]+)"[^>]*>(.*?)</span>""",
            RegexOption.DOT_MATCHES_ALL
        )
        // 角色标记：翻译/罗马音
        val translationRegex = Regex(
            """<span\b[^>]*ttm:role="x-translation"[^>]*>(.*?)</span>""",
            RegexOption.DOT_MATCHES_ALL
        )
        val romanRegex = Regex(
            """<span\b[^>]*ttm:role="x-roman"[^>]*>(.*?)</span>""",
            RegexOption.DOT_MATCHES_ALL
        )

        // The pattern needs begin to appear before end inside the tag, so a paragraph with those
        // attributes in the other order, or missing either one, is skipped entirely.
        for (m in pRegex.findAll(ttml)) {
            val pBegin = parseTime(m.groupValues[1])
            val pEnd = parseTime(m.groupValues[2])
            val content = m.groupValues[3]

            val words = mutableListOf<LyricsWord>()
            // Each timed span becomes one word with its own times; markup nested inside is
            // stripped and spans left with no text are dropped.
            for (wm in spanRegex.findAll(content)) {
                val text = wm.groupValues[3].replace(TAG_REGEX, "").trim()
                if (text.isEmpty()) continue
                words.add(
                    LyricsWord(
                        begin = parseTime(wm.groupValues[1]),
                        end = parseTime(wm.groupValues[2]),
                        text = text
                    )
                )
            }

            // 如果没有 span 级别的单词，则按整行作为单个单词
            if (words.isEmpty()) {
                // For a paragraph with begin="1.0", end="3.0" and plain text Hello, this gives one
                // word Hello spanning 1000 to 3000 ms.
                val text = content.replace(TAG_REGEX, "").trim()
                if (text.isNotEmpty()) {
                    words.add(LyricsWord(begin = pBegin, end = pEnd, text = text))
                }
            }

            // A paragraph with no text adds no lyric line but can still add translation or roman
            // lines below.
            if (words.isNotEmpty()) {
                lyricsLines.add(LyricsLine(begin = pBegin, end = pEnd, words = words))
            }

            // 提取翻译行
            extractRoleLine(content, translationRegex, pBegin, pEnd)?.let {
                translationLines.add(it)
            }
            // 提取罗马音行
            extractRoleLine(content, romanRegex, pBegin, pEnd)?.let {
                romanLines.add(it)
            }
        }

        return Lyrics(
            lyricLines = lyricsLines,
            translationLines = translationLines,
            romanLines = romanLines
        )
    }

    private fun extractRoleLine(content: String, regex: Regex, begin: Long, end: Long): LyricsLine? {
        // Only the first matching span counts; a missing match or empty text after stripping tags
        // gives null, so nothing is added.
        val text = regex.find(content)?.groupValues?.getOrNull(1)
            ?.replace(TAG_REGEX, "")
            ?.trim() ?: ""
        if (text.isEmpty()) return null
        // The line and its single word both reuse the paragraph's begin and end.
        return LyricsLine(
            begin = begin,
            end = end,
            words = listOf(LyricsWord(begin = begin, end = end, text = text))
        )
    }

    /**
     * 将 TTML 时间字符串转换为毫秒数
     * 逗号按小数点处理；接受 HH:MM:SS.mmm、MM:SS.mmm、SS.mmm 与 "12.5s"，无法解析时返回 0
     */
    private fun parseTime(timeStr: String): Long {
        // Example: "01:02,5s" becomes "01:02.5" and splits into minutes 1 and seconds "02.5"; the
        // fraction "5" pads to 500, giving 60000 + 2000 + 500 = 62500 ms.
        val s = timeStr.trim().removeSuffix("s").replace(',', '.')
        val parts = s.split(':')
        // More than three colon-separated parts yields 0.
        return when (parts.size) {
            1, 2, 3 -> { // [[HH:]MM:]SS.mmm
                val hour = if (parts.size == 3) parts[0].toLongOrNull() ?: 0L else 0L
                val min = if (parts.size >= 2) parts[parts.size - 2].toLongOrNull() ?: 0L else 0L
                val secPart = parts.last()
                val secSplit = secPart.split('.')
                val sec = secSplit[0].toLongOrNull() ?: 0L
                // Only the first three fraction digits count, so "03.1234" gives 123 ms; any
                // unparsable part counts as zero instead of failing the whole time.
                val ms = secSplit.getOrElse(1) { "0" }
                    .trim()
                    .take(3)
                    .padEnd(3, '0')
                    .toLongOrNull() ?: 0L
                hour * 3600000L + min * 60000L + sec * 1000L + ms
            }
            else -> 0L
        }
    }
}
