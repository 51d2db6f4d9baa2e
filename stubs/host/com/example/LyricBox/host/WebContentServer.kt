// Stands in for the outside web hosts the app reads over HTTP: the README host and its mirror
// (instructions), the changelog host and the update source. Their real addresses are not in the
// code; each is named by the setting lyricbox.base.<service>, which serve() points here.
package com.example.LyricBox.host

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A plain HTTP server on 127.0.0.1 at an ephemeral port. It answers each GET with the file a test
 * put at that path (with the status given), and 404 for any other path.
 */
class WebContentServer : AutoCloseable {
    private class Reply(val status: Int, val body: ByteArray)

    private val files = ConcurrentHashMap<String, Reply>()
    private val services = mutableListOf<String>()

    /** The paths asked for, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val reply = files[path] ?: Reply(404, "not found".toByteArray())
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        start()
    }

    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    /** Points the app's lyricbox.base.<service> setting at /<service>/ on this server. */
    fun serve(service: String): WebContentServer {
        System.setProperty("lyricbox.base.$service", "$baseUrl/$service/")
        services += service
        return this
    }

    /** Serves [body] at /<service>/<name>. */
    fun put(service: String, name: String, body: String, status: Int = 200) {
        files["/$service/$name"] = Reply(status, body.toByteArray())
    }

    override fun close() {
        services.forEach { System.clearProperty("lyricbox.base.$it") }
        server.stop(0)
    }
}
