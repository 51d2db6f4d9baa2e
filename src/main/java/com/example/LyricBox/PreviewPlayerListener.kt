/*
 * Listens to the preview ExoPlayer. When playback is ready it copies a usable duration into the
 * activity, and when playback ends it flags completion. On an error, and only if fallback is
 * allowed, it restarts through the activity's fallback transcode from the current position.
 */
package com.example.LyricBox

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PreviewPlayerListener(
    private val fallbackPath: String,
    private val allowFallback: Boolean,
    private val player: ExoPlayer,
    private val activity: LyricPreviewActivity
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // ready
            3 -> {
                // -9223372036854775807L marks an unset duration
                val d = player.duration.takeIf { it != -9223372036854775807L && it > 0 }
                if (d != null) {
                    activity.previewAudioDuration = d
                    activity.previewLastKnownDuration = d
                } else if (activity.previewAudioDuration <= 0L && activity.previewLastKnownDuration > 0) {
                    activity.previewAudioDuration = activity.previewLastKnownDuration
                }
            }
            // ended
            4 -> activity.playbackCompleted = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        error.message
        if (allowFallback) {
            // The position is clamped to zero so the fallback never starts from a negative offset.
            val fallbackPos = player.currentPosition.coerceAtLeast(0L)
            activity.startFallbackTranscode(fallbackPath, fallbackPos, autoPlay = true, reason = "exoplayer_error")
        }
    }
}
