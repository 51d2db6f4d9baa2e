/*
 * Orders tracks by the track sort value resolved from the album cache. Because it uses
 * compareValues, null values sort before any number.
 */
package com.example.LyricBox

import kotlin.comparisons.compareValues

private class WarmupTrackSortComparator(
    private val albumTrackSortCache: Map<String, Int?>
) : Comparator<AudioFile> {
    override fun compare(a: AudioFile, b: AudioFile): Int {
        return compareValues(
            resolveTrackSortValue(albumTrackSortCache, a),
            resolveTrackSortValue(albumTrackSortCache, b)
        )
    }
}
