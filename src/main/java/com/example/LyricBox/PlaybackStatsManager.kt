/*
 * Adds up listening time and play counts in a Room database at four levels (per local day, per
 * song, per artist and per album) and reads a span of them back for the stats screen.
 * recordPlayback reads each existing row and writes it back with the new totals, all inside one
 * transaction, so a stretch lands in all four tables together or in none. loadRange only reads and
 * returns whatever the tables hold for the span. The database is opened on first use, and every
 * DAO call goes through that one instance.
 */
package com.example.LyricBox

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps listening statistics: the player records each stretch of listening, and the stats screen
 * reads them back by day, song, artist and album. Use the shared instance from
 * playbackStatsManagerOf.
 */
class PlaybackStatsManager(context: Context) {
    /**
     * Holds the application context rather than the caller's, so the manager never keeps an
     * activity or service alive.
     */
    private val appContext = context.applicationContext

    /**
     * Built on the first access, not in the constructor; every later call shares the same
     * instance.
     */
    private val database: PlaybackStatsDatabase by lazy { buildDatabase() }

    private fun buildDatabase(): PlaybackStatsDatabase =
        Room.databaseBuilder(appContext, PlaybackStatsDatabase::class.java, DATABASE_NAME).build()

    /**
     * A getter rather than a stored value, so the first use of dao is what builds the database.
     */
    val dao: PlaybackStatsDao get() = database.playbackStatsDao()

    /**
     * Adds [playedDurationMs] of listening to [song], its artist and album, and to the day of
     * [playedAt]; [countAsPlay] also counts one play (once per start of a song, not per stretch).
     * A blank artist or album gets no row of its own.
     */
    suspend fun recordPlayback(
        song: PlaybackStatsSong,
        playedDurationMs: Long,
        countAsPlay: Boolean,
        playedAt: Long = System.currentTimeMillis(),
    ) {
        // A negative stretch counts as nothing, e.g. -50 becomes 0, so a total can never shrink.
        val durationMs = playedDurationMs.coerceAtLeast(0L)
        // A stretch with no time and no play changes nothing and is dropped. A play with 0 ms
        // still goes through, so its count is kept.
        if (durationMs == 0L && !countAsPlay) return
        val plays = if (countAsPlay) 1 else 0
        // now stamps updatedAt on every row, while playedAt only picks the day and lastPlayedAt.
        // The two differ whenever the caller passes an earlier playedAt.
        val now = System.currentTimeMillis()
        database.withTransaction {
            // The whole stretch goes to the day of playedAt, even if the listening crossed
            // midnight.
            val date = dayOf(playedAt)
            val daily = dao.getDailyStats(date)
            // The row is written back whole, with the old total plus this stretch. For example,
            // 120000 stored plus 30000 gives 150000. A day with no row starts from 0.
            dao.insertDailyStats(
                DailyPlaybackStats(date, (daily?.totalDurationMs ?: 0L) + durationMs, now)
            )
            // Song rows are keyed by songKey alone. Title, artist and album are overwritten with
            // the latest metadata on every stretch.
            val songStats = dao.getSongStats(song.songKey)
            // The totals add up, while lastPlayedAt takes the larger value, so a stretch recorded
            // late with an older playedAt never moves it back.
            dao.insertSongStats(
                SongPlaybackStats(
                    songKey = song.songKey,
                    title = song.title,
                    artist = song.artist,
                    album = song.album,
                    totalDurationMs = (songStats?.totalDurationMs ?: 0L) + durationMs,
                    playCount = (songStats?.playCount ?: 0) + plays,
                    lastPlayedAt = maxOf(songStats?.lastPlayedAt ?: 0L, playedAt),
                    updatedAt = now,
                )
            )
            // A blank artist gets no row. The song row still keeps the blank name.
            if (song.artist.isNotBlank()) {
                val artistStats = dao.getArtistStats(song.artist)
                dao.insertArtistStats(
                    ArtistPlaybackStats(
                        artistName = song.artist,
                        totalDurationMs = (artistStats?.totalDurationMs ?: 0L) + durationMs,
                        playCount = (artistStats?.playCount ?: 0) + plays,
                        lastPlayedAt = maxOf(artistStats?.lastPlayedAt ?: 0L, playedAt),
                        updatedAt = now,
                    )
                )
            }
            if (song.album.isNotBlank()) {
                // The key joins album and artist, so an album name shared by two artists, such as
                // "Greatest Hits", stays two separate rows.
                val albumKey = albumKeyOf(song.album, song.artist)
                val albumStats = dao.getAlbumStats(albumKey)
                dao.insertAlbumStats(
                    AlbumPlaybackStats(
                        albumKey = albumKey,
                        albumName = song.album,
                        artistName = song.artist,
                        totalDurationMs = (albumStats?.totalDurationMs ?: 0L) + durationMs,
                        playCount = (albumStats?.playCount ?: 0) + plays,
                        lastPlayedAt = maxOf(albumStats?.lastPlayedAt ?: 0L, playedAt),
                        updatedAt = now,
                    )
                )
            }
        }
    }

    /**
     * The days from [startTime] to [endTime] (both inclusive, by local day), and the songs,
     * artists and albums last played in that span, most listened first.
     */
    suspend fun loadRange(startTime: Long, endTime: Long): PlaybackStatsRangeData {
        // The query only bounds the start day, so the end is cut here. Zero-padded yyyy-MM-dd
        // strings sort in date order, which makes the string comparison keep every day up to and
        // including endTime's.
        val lastDay = dayOf(endTime)
        return PlaybackStatsRangeData(
            dailyStats = dao.getDailyStatsSince(dayOf(startTime)).filter { it.date <= lastDay },
            songs = dao.getSongStatsPlayedBetween(startTime, endTime),
            artists = dao.getArtistStatsPlayedBetween(startTime, endTime),
            albums = dao.getAlbumStatsPlayedBetween(startTime, endTime),
        )
    }

    /**
     * dayOf builds a new SimpleDateFormat on each call, because that class cannot be shared
     * between threads. Locale.US keeps the digits ASCII, so day keys match whatever the device
     * language is.
     */
    companion object {
        /**
         * The file name Room opens; changing it starts an empty database.
         */
        const val DATABASE_NAME = "playback_stats.db"

        /** The local day of [time] as yyyy-MM-dd, the key of DailyPlaybackStats. */
        fun dayOf(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

        /** The unit separator cannot occur in a tag, so no album and artist pair runs into another. */
        fun albumKeyOf(album: String, artist: String): String = "$album\u001F$artist"
    }
}
