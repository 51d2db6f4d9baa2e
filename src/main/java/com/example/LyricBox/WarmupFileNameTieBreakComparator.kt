/*
 * Orders tracks by a wrapped comparator. Only when that comparator reports a tie does it fall back
 * to comparing file-name sort keys built from the display titles.
 */
package com.example.LyricBox

import kotlin.comparisons.compareValues

private class WarmupFileNameTieBreakComparator(
    private val comparator: Comparator<AudioFile>
) : Comparator<AudioFile> {
    override fun compare(a: AudioFile, b: AudioFile): Int {
        val primary = comparator.compare(a, b)
        if (primary != 0) return primary
        return compareValues(
            buildFileNameSortKey(a.displayTitle),
            buildFileNameSortKey(b.displayTitle)
        )
    }
}
