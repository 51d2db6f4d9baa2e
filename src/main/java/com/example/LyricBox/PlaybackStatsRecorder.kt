/*
 * Turns the player's callbacks into timed stretches of listening. A stretch starts at an
 * elapsedRealtime mark when playback begins; pause, a song change or an explicit flush closes it
 * and passes its length to the shared stats manager. The song is captured when its item becomes
 * current, and playNotCounted makes the first stretch of each song count as its one play. Writes
 * go to a single-threaded IO coroutine, so they run one at a time in the order flush sent them.
 */
package com.example.LyricBox

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The playback service's hook into [PlaybackStatsManager]: each stretch of listening (from play to
 * pause, song change or the end of the service) is recorded for the song that played, and each
 * start of a song counts one play.
 */
internal class PlaybackStatsRecorder(private val context: Context, private val player: Player) : Player.Listener {
    // One at a time, so the stretches are added in the order they were heard.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * The song being timed; null before any item, or when the player has none.
     */
    private var song: PlaybackStatsSong? = null
    /**
     * The elapsedRealtime mark at which the current stretch began; -1 means nothing is being
     * timed.
     */
    private var playingSince = -1L
    /**
     * True from the moment a song is taken until its first stretch is flushed, so each start of a
     * song counts exactly once.
     */
    private var playNotCounted = false

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The flush comes first, so the time heard so far goes to the outgoing song before song is
        // replaced.
        flush()
        song = mediaItem?.let(::statsSongOf)
        playNotCounted = song != null
        // If playback is already running, the new song's stretch starts now. Otherwise it starts
        // in onIsPlayingChanged.
        if (player.isPlaying) playingSince = SystemClock.elapsedRealtime()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            flush()
            return
        }
        // Picks up an item that was already loaded before any transition was seen, so the first
        // play still has a song.
        if (song == null) {
            song = player.currentMediaItem?.let(::statsSongOf)
            playNotCounted = song != null
        }
        // Starting the mark here also ends any idle gap, so paused time is never counted.
        playingSince = SystemClock.elapsedRealtime()
    }

    /** Records the stretch heard so far; playback that goes on starts a new stretch. */
    fun flush() {
        val current = song ?: return
        // Nothing is being timed, so a second pause or a transition while stopped records nothing.
        if (playingSince < 0L) return
        // elapsedRealtime keeps running and ignores wall-clock changes. For example, a start at
        // 1000 and a flush at 61000 give 60000 ms.
        val now = SystemClock.elapsedRealtime()
        val playedMs = now - playingSince
        // If the player is still playing, the next stretch starts at this same instant, so no time
        // is counted twice or lost. Otherwise timing stops.
        playingSince = if (player.isPlaying) now else -1L
        // Only the first stretch of a song carries the play. Later stretches after a resume add
        // time only.
        val countAsPlay = playNotCounted
        playNotCounted = false
        // current, playedMs and countAsPlay are fixed before launch, so changes made by later
        // callbacks cannot reach this write.
        scope.launch { playbackStatsManagerOf(context).recordPlayback(current, playedMs, countAsPlay) }
    }

    /**
     * Missing metadata becomes empty text, which the manager treats as no artist or no album.
     */
    private fun statsSongOf(item: MediaItem): PlaybackStatsSong = PlaybackStatsSong(
        songKey = item.mediaId,
        title = item.mediaMetadata.title?.toString().orEmpty(),
        artist = item.mediaMetadata.artist?.toString().orEmpty(),
        album = item.mediaMetadata.albumTitle?.toString().orEmpty(),
        durationMs = item.mediaMetadata.durationMs ?: 0L
    )
}
