/*
 * Wraps a comparator so that its ties are broken by display title, compared without regard to
 * case.
 */
package com.example.LyricBox

import java.util.Locale

internal class TitleFallbackComparator(
    private val baseComparator: Comparator<AudioFile>
) : Comparator<AudioFile> {
    override fun compare(a: AudioFile, b: AudioFile): Int {
        val compare = baseComparator.compare(a, b)
        return if (compare != 0) {
            compare
        } else {
            // Locale.ROOT lowercasing keeps the order the same whatever the device language.
            compareValues(
                a.displayTitle.lowercase(Locale.ROOT),
                b.displayTitle.lowercase(Locale.ROOT)
            )
        }
    }
}
