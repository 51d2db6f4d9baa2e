/*
 * Immutable holder that groups startup preference values so they travel together, with data-class
 * equality and copy.
 */
package com.example.LyricBox

internal data class MusicLibraryStartupPrefsSnapshot(
  val configuredDarkMode: Boolean?,
  val hasSetup: Boolean,
  val songClickAction: String,
  val hasConfirmedSongClickAction: Boolean,
  val autoDetectEmbeddedLyricsType: Boolean,
  val miniPlayerManuallyHidden: Boolean,
  val inlineLyricDisplaySelected: Boolean,
  val miniPlayerBackgroundMode: Int,
  val lyricPageBackgroundModeForMiniPlayer: Int,
  val miniPlayerLandscapeAlignment: Int
)
