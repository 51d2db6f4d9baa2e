// Stands in for the AMLL TTML lyric database (search-lyrics API and raw-lyrics files).
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its lyric file name and its lyrics the TTML file. */
class AmlldbServer(songs: List<StandInSong>) : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> {
        if (method == "POST" && path == "/api/search-lyrics") {
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val found = JSONArray()
            songs.filter { it.matches(request.optString("query")) }.forEach { song ->
                found.put(JSONObject().put("file", song.id).put("title", song.title)
                    .put("artists", JSONArray(song.artists)).put("album", JSONArray(listOf(song.album))))
            }
            return 200 to found.toString()
        }
        if (method == "GET" && path.startsWith("/raw-lyrics/")) {
            val song = songs.firstOrNull { it.id == path.removePrefix("/raw-lyrics/") } ?: return 404 to "not found"
            return 200 to song.lyrics
        }
        return 404 to "not found"
    }
}
