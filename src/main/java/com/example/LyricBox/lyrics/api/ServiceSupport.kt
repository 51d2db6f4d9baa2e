package com.example.LyricBox.lyrics.api

import org.json.JSONArray

/**
 * Base address of an online service: the JVM system property `lyricbox.base.<service>` when set
 * (tests point it at a stand-in server on this machine), else the service's own address.
 */
internal fun baseUrl(service: String, defaultUrl: String): String =
    System.getProperty("lyricbox.base.$service", defaultUrl).trimEnd('/')

/** Non-blank strings of a JSON array, in order; a missing array gives an empty list. */
internal fun JSONArray?.toStringList(): List<String> {
    if (this == null) return emptyList()
    return (0 until length()).mapNotNull { i -> optString(i).takeIf { it.isNotBlank() } }
}
