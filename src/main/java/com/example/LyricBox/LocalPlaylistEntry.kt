/*
 * Stores a playlist song as a small JSON object for LocalPlaylistStore.
 */
package com.example.LyricBox

import org.json.JSONObject

/** One song in a playlist kept on the device (the playback queue, the favourites). */
data class LocalPlaylistEntry(
    val path: String,
    val title: String,
    val artist: String,
    val durationSec: Long
) {
    fun toJson(): JSONObject = JSONObject()
        .put("path", path)
        .put("title", title)
        .put("artist", artist)
        .put("durationSec", durationSec)

    companion object {
        // Only path is required, and a missing path throws. A missing title or artist reads as
        // empty, and a missing duration as -1.
        fun fromJson(json: JSONObject): LocalPlaylistEntry = LocalPlaylistEntry(
            path = json.getString("path"),
            title = json.optString("title", ""),
            artist = json.optString("artist", ""),
            durationSec = json.optLong("durationSec", -1L)
        )
    }
}
