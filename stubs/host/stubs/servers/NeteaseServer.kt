// Stands in for NetEase Cloud Music's song search and song detail API.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its numeric song id. */
class NeteaseServer(songs: List<StandInSong>) : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> =
        when (path) {
            "/api/search" -> {
                val list = JSONArray()
                // Only limit is read; an offset is ignored, so every search starts at the first
                // match, unlike NetEase's API, which pages by offset.
                songs.filter { it.matches(query["s"].orEmpty()) }.take(query["limit"]?.toIntOrNull() ?: 30).forEach { list.put(song(it)) }
                200 to JSONObject().put("code", 200).put("result", JSONObject().put("songs", list)).toString()
            }
            "/api/song/detail" -> {
                val ids = JSONArray(query["ids"] ?: "[]").let { a -> (0 until a.length()).map { a.get(it).toString() } }
                val list = JSONArray()
                songs.filter { it.id in ids }.forEach { list.put(song(it)) }
                200 to JSONObject().put("code", 200).put("songs", list).toString()
            }
            else -> 404 to "{}"
        }

    private fun song(s: StandInSong) = JSONObject().put("id", s.id.toLong()).put("name", s.title)
        .put("artists", JSONArray(s.artists.map { JSONObject().put("name", it) }))
        .put("album", JSONObject().put("name", s.album).put("picUrl", "$baseUrl/pic/${s.id}.jpg"))
        .put("no", s.track).put("cd", s.disc.toString()).put("duration", s.durationMs)
}
