// Stands in for Kugou's song search and two-step lyric API (candidates, then base64 LRC download);
// it checks each request's signature as the real service does.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its file hash and its lyrics LRC text. */
class KugouServer(songs: List<StandInSong>, private val signKey: String = "LyricBoxKugouSign") : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> {
        val params = query.filterKeys { it != "signature" }.toSortedMap()
        val expected = MessageDigest.getInstance("MD5")
            .digest((signKey + params.entries.joinToString("") { "${it.key}=${it.value}" } + signKey).toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (query["signature"] != expected) return 403 to "{\"status\":0,\"error\":\"bad signature\"}"
        return when (path) {
            "/v1/search/song" -> {
                val info = JSONArray()
                // Only pagesize is read; any page number is ignored, so each search answers from
                // the first match.
                songs.filter { it.matches(params["keyword"].orEmpty()) }.take(params["pagesize"]?.toIntOrNull() ?: 20).forEach {
                    info.put(JSONObject().put("hash", it.id).put("songname", it.title).put("singername", it.artists.joinToString("、"))
                        .put("album_name", it.album).put("duration", it.durationMs / 1000))
                }
                200 to JSONObject().put("status", 1).put("data", JSONObject().put("info", info)).toString()
            }
            "/v1/lyrics/search" -> {
                // By hash first, else by keyword; only songs with lyrics have candidates.
                val song = (songs.firstOrNull { it.id == params["hash"] } ?: songs.firstOrNull { it.matches(params["keyword"].orEmpty()) })
                    ?.takeIf { it.lyrics.isNotBlank() }
                val candidates = JSONArray()
                // At most one candidate is listed here, whereas Kugou's lyric search can offer
                // several candidates for one song.
                if (song != null) candidates.put(JSONObject().put("id", song.id).put("accesskey", accessKey(song)))
                200 to JSONObject().put("status", 200).put("candidates", candidates).toString()
            }
            "/v1/lyrics/download" -> {
                val song = songs.firstOrNull { it.id == params["id"] && accessKey(it) == params["accesskey"] }
                    ?: return 404 to "{\"status\":404,\"error\":\"no such lyrics\"}"
                200 to JSONObject().put("status", 200).put("fmt", "lrc")
                    .put("content", Base64.getEncoder().encodeToString(song.lyrics.toByteArray())).toString()
            }
            else -> 404 to "{\"status\":404}"
        }
    }

    private fun accessKey(song: StandInSong) = song.id.reversed().uppercase()
}
