/*
 * Holds the playback service's sleep timer as one value and carries it through a Bundle. toBundle
 * writes each field under its own key, and fromBundle reads each one back with the same defaults
 * the constructor uses, so a round trip gives an equal snapshot.
 */
package com.example.LyricBox

import android.os.Bundle
import android.os.SystemClock

/**
 * The sleep timer as the playback service runs it. [endElapsedRealtimeMs] is on the
 * SystemClock.elapsedRealtime scale; [waitingForSongEnd] is set once the time is up and playback
 * only waits for the current song to end.
 */
data class SleepTimerSnapshot(
    val isActive: Boolean = false,
    val durationMinutes: Int = 0,
    val endElapsedRealtimeMs: Long = 0L,
    val finishCurrentSong: Boolean = false,
    val waitingForSongEnd: Boolean = false
) {
    /**
     * Counts down on the same elapsed-realtime clock as the end time, so changes to the wall clock
     * don't shift it. For example, an end of 90 000 with now at 60 000 gives 30 000. An end
     * already passed gives 0, and an inactive timer always gives 0 whatever its end.
     */
    fun remainingMs(nowElapsedRealtimeMs: Long = SystemClock.elapsedRealtime()): Long =
        if (isActive) (endElapsedRealtimeMs - nowElapsedRealtimeMs).coerceAtLeast(0L) else 0L

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean(KEY_ACTIVE, isActive)
        putInt(KEY_DURATION_MINUTES, durationMinutes)
        putLong(KEY_END, endElapsedRealtimeMs)
        putBoolean(KEY_FINISH_CURRENT_SONG, finishCurrentSong)
        putBoolean(KEY_WAITING, waitingForSongEnd)
    }

    companion object {
        private const val KEY_ACTIVE = "sleepTimerActive"
        private const val KEY_DURATION_MINUTES = "sleepTimerDurationMinutes"
        private const val KEY_END = "sleepTimerEndElapsedRealtimeMs"
        private const val KEY_FINISH_CURRENT_SONG = "sleepTimerFinishCurrentSong"
        private const val KEY_WAITING = "sleepTimerWaitingForSongEnd"

        /**
         * A null bundle gives the default snapshot, which is inactive with everything zero or
         * false, and a missing key falls back to that same default.
         */
        fun fromBundle(bundle: Bundle?): SleepTimerSnapshot {
            if (bundle == null) return SleepTimerSnapshot()
            return SleepTimerSnapshot(
                isActive = bundle.getBoolean(KEY_ACTIVE, false),
                durationMinutes = bundle.getInt(KEY_DURATION_MINUTES, 0),
                endElapsedRealtimeMs = bundle.getLong(KEY_END, 0L),
                finishCurrentSong = bundle.getBoolean(KEY_FINISH_CURRENT_SONG, false),
                waitingForSongEnd = bundle.getBoolean(KEY_WAITING, false)
            )
        }
    }
}
