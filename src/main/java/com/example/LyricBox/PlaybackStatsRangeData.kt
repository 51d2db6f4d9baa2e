/*
 * Groups the daily, song, artist and album stats for one range.
 */
package com.example.LyricBox

data class PlaybackStatsRangeData(
  val dailyStats: List<DailyPlaybackStats>,
  val songs: List<SongPlaybackStats>,
  val artists: List<ArtistPlaybackStats>,
  val albums: List<AlbumPlaybackStats>,
)
