// Stands in for the Apple Music web player (page, script holding the bearer token) and the
// catalog lyrics API; a Cloudflare-worker path forwards the same lyrics request.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/** Each song's id is its catalog id and its lyrics TTML. Requests need the served token. */
class AppleMusicServer(songs: List<StandInSong>, private val token: String) : StandInServer(songs) {
    override fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String> {
        if (path == "/") return 200 to "<html><script type=\"module\" src=\"/assets/index~standin.js\"></script></html>"
        if (path == "/assets/index~standin.js") return 200 to "const config={token:\"$token\"};"
        val songId = Regex("^/v1/catalog/[^/]+/songs/([^/]+)/(lyrics|syllable-lyrics)$").find(path)?.groupValues?.get(1)
            ?: query["songId"].takeIf { path == "/worker" }
            ?: return 404 to "{}"
        if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $token") {
            return 401 to error("Unauthorized")
        }
        val song = songs.firstOrNull { it.id == songId && it.lyrics.isNotBlank() } ?: return 404 to error("Lyrics not found")
        val data = JSONArray().put(JSONObject().put("id", song.id).put("type", "lyrics")
            .put("attributes", JSONObject().put("ttml", song.lyrics)))
        return 200 to JSONObject().put("data", data).toString()
    }

    private fun error(detail: String) =
        JSONObject().put("errors", JSONArray().put(JSONObject().put("detail", detail))).toString()
}
