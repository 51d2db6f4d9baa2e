// Stands in for QQ Music's song search and song detail API.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its songmid; songid is the mid's hash code. */
class QqMusicServer(songs: List<StandInSong>) : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> =
        when (path) {
            "/search" -> {
                val list = JSONArray()
                // Every match comes back at once; no paging parameter is read, unlike QQ Music's
                // search, which answers one page at a time.
                songs.filter { it.matches(query["keyword"].orEmpty()) }.forEach { list.put(song(it)) }
                200 to JSONObject().put("code", 0).put("data", JSONObject().put("list", list)).toString()
            }
            "/song/detail" -> songs.firstOrNull { it.id == query["songmid"] }
                ?.let { 200 to JSONObject().put("code", 0).put("data", song(it)).toString() }
                ?: (200 to JSONObject().put("code", 404).toString())
            else -> 404 to "{}"
        }

    private fun song(s: StandInSong) = JSONObject().put("songid", s.id.hashCode().toString()).put("songmid", s.id)
        .put("songname", s.title).put("singer", JSONArray(s.artists.map { JSONObject().put("name", it) }))
        .put("albumname", s.album).put("albummid", "album-${s.id}").put("pub_time", s.year).put("genre", s.genre)
        .put("index_album", s.track).put("index_cd", s.disc).put("interval", s.durationMs / 1000)
}
