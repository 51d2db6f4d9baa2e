/*
 * Export formats pairing a file extension with a MIME type; both M3U formats share one type.
 */
package com.example.LyricBox

enum class PlaylistExportFormat(
    val extension: String,
    val mimeType: String
) {
    M3U8("m3u8", "audio/x-mpegurl"),
    M3U("m3u", "audio/x-mpegurl"),
    TXT("txt", "text/plain")
}
