/*
 * Thin suspend wrapper that returns the local store's playback queue entries.
 */
package com.example.LyricBox

import android.content.Context

private suspend fun loadLocalPlaylistEntries(context: Context): List<LocalPlaylistEntry> {
    return LocalPlaylistStore.loadPlaybackQueueEntries(context)
}
