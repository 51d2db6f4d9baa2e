/*
 * Declares the read and write operations on the daily, song, artist and album playback-stats
 * tables. The implementation below writes each row whole with replace-on-conflict and runs every
 * call as a suspending database operation.
 */
package com.example.LyricBox

interface PlaybackStatsDao {
    /**
     * Inserting a row whose key already exists replaces the stored row, so callers pass full new
     * totals rather than increments.
     */
    suspend fun insertDailyStats(stats: DailyPlaybackStats)

    suspend fun insertSongStats(stats: SongPlaybackStats)

    suspend fun insertArtistStats(stats: ArtistPlaybackStats)

    suspend fun insertAlbumStats(stats: AlbumPlaybackStats)

    /**
     * Null when no day row has exactly this date text.
     */
    suspend fun getDailyStats(date: String): DailyPlaybackStats?

    suspend fun getSongStats(songKey: String): SongPlaybackStats?

    suspend fun getArtistStats(artistName: String): ArtistPlaybackStats?

    suspend fun getAlbumStats(albumKey: String): AlbumPlaybackStats?

    /** Days from startDate (yyyy-MM-dd) on, oldest first. */
    suspend fun getDailyStatsSince(startDate: String): List<DailyPlaybackStats>

    /**
     * Newest days first, at most limit rows.
     */
    suspend fun getRecentDailyStats(limit: Int): List<DailyPlaybackStats>

    /**
     * Ranked by total listening time, with ties broken by play count.
     */
    suspend fun getTopSongs(limit: Int): List<SongPlaybackStats>

    suspend fun getTopArtists(limit: Int): List<ArtistPlaybackStats>

    suspend fun getTopAlbums(limit: Int): List<AlbumPlaybackStats>

    /** Songs last played within [startTime, endTime], most listened first. */
    suspend fun getSongStatsPlayedBetween(startTime: Long, endTime: Long): List<SongPlaybackStats>

    suspend fun getArtistStatsPlayedBetween(startTime: Long, endTime: Long): List<ArtistPlaybackStats>

    suspend fun getAlbumStatsPlayedBetween(startTime: Long, endTime: Long): List<AlbumPlaybackStats>
}
