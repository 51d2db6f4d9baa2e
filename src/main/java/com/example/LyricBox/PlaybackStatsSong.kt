/*
 * Carries a song's key, title, artist, album and duration in milliseconds.
 */
package com.example.LyricBox

data class PlaybackStatsSong(
  val songKey: String,
  val title: String,
  val artist: String,
  val album: String,
  val durationMs: Long,
)
