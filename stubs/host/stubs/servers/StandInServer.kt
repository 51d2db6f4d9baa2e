// Shared base of the stand-in servers: an HTTP server on 127.0.0.1 (ephemeral port) that answers
// from the songs a test hands it, in place of the outside music and lyric services.
package stubs.servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A song as the stand-ins know it; lyrics is the text the service serves for it (LRC or TTML). */
data class StandInSong(
    val id: String,
    val title: String,
    val artists: List<String>,
    val album: String = "",
    val year: String = "",
    val genre: String = "",
    val track: Int = 0,
    val disc: Int = 0,
    val durationMs: Long = 0L,
    val lyrics: String = ""
) {
    /** Every word of the query appears in the title, an artist or the album (any case). */
    fun matches(query: String): Boolean {
        val haystack = (listOf(title, album) + artists).joinToString(" ").lowercase()
        val words = query.lowercase().split(Regex("[\\s\\-/、]+")).filter { it.isNotBlank() }
        return words.isNotEmpty() && words.all { haystack.contains(it) }
    }
}

abstract class StandInServer(protected val songs: List<StandInSong>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Base address the client's lyricbox.base.<service> property is set to. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            // Cover art the answers link to (".jpg" paths): an image with a colour of its own per path.
            if (exchange.requestURI.path.endsWith(".jpg")) {
                val image = coverImage(exchange.requestURI.path)
                exchange.sendResponseHeaders(200, image.size.toLong())
                exchange.responseBody.use { it.write(image) }
                exchange.close()
                return@createContext
            }
            val (status, body) = try {
                answer(exchange.requestMethod, exchange.requestURI.path, query(exchange), exchange)
            } catch (e: Exception) {
                500 to "{\"error\":\"${e.message}\"}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
    }

    /** Status and body for one request. */
    protected abstract fun answer(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, String>

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun coverImage(path: String): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color(path.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    protected fun quote(s: String): String = org.json.JSONObject.quote(s)

    override fun close() = server.stop(0)
}
