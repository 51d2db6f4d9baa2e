// Stands in for the iTunes Search API (search and lookup by track id).
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its numeric trackId. */
class ItunesServer(songs: List<StandInSong>) : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> {
        // Only term, limit and id are read; other parameters such as country, media or entity
        // change nothing here, unlike the iTunes Search API.
        val found = when (path) {
            "/search" -> songs.filter { it.matches(query["term"].orEmpty()) }.take(query["limit"]?.toIntOrNull() ?: 50)
            "/lookup" -> songs.filter { it.id == query["id"] }
            else -> return 404 to "{}"
        }
        val results = JSONArray()
        found.forEach { s ->
            results.put(JSONObject().put("wrapperType", "track").put("trackId", s.id.toLong()).put("trackName", s.title)
                .put("artistName", s.artists.joinToString(" & ")).put("collectionName", s.album)
                .put("releaseDate", "${s.year}-01-01T00:00:00Z").put("primaryGenreName", s.genre)
                .put("trackNumber", s.track).put("discNumber", s.disc).put("trackTimeMillis", s.durationMs)
                .put("artworkUrl100", "$baseUrl/art/${s.id}/100x100bb.jpg"))
        }
        return 200 to JSONObject().put("resultCount", results.length()).put("results", results).toString()
    }
}
