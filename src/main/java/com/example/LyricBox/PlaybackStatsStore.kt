/*
 * Provides one process-wide PlaybackStatsManager, created on first request with double-checked
 * locking; later calls ignore their context and return that instance.
 */
package com.example.LyricBox

import android.content.Context

private object PlaybackStatsManagerHolder {
  @Volatile
  private var instance: PlaybackStatsManager? = null

  fun get(context: Context): PlaybackStatsManager {
    return instance ?: synchronized(this) {
      instance ?: PlaybackStatsManager(context).also { instance = it }
    }
  }
}

fun playbackStatsManagerOf(context: Context): PlaybackStatsManager {
  return PlaybackStatsManagerHolder.get(context)
}
