/*
 * Merges new album track sort keys into a shared cache. If any key changed while an album filter
 * query is showing, it re-sorts the visible list by that cache, with title as a fallback.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun refreshAlbumTrackSortCache(
    updates: Map<String, Int>,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    albumTrackSortCache: MutableMap<String, Int>,
    searchQuery: MutableState<String>
) {
    var changed = false
    // A value only counts as a change when it differs from the cached one, so repeating the same
    // updates leaves the list untouched.
    updates.forEach { (key, value) ->
        if (albumTrackSortCache[key] != value) {
            albumTrackSortCache[key] = value
            changed = true
        }
    }
    val query = searchQuery.value.trim()
    // The visible list is only re-sorted while an album filter query is active
    val isAlbumFilter = query.startsWith("#专辑：") || query.startsWith("#专辑:")
    if (changed && isAlbumFilter && displayAudioFiles.isNotEmpty()) {
        // Sorts a copy, then clears and refills the state list so observers get the new order.
        val snapshot = displayAudioFiles.toList()
        val base = albumTrackComparator(albumTrackSortCache)
        val sorted = snapshot.sortedWith(TitleFallbackComparator(base.thenByTitle()))
        displayAudioFiles.clear()
        displayAudioFiles.addAll(sorted)
    }
}
