/*
 * Wraps another candidate comparator and, only when it reports a tie, orders the two candidates by
 * ascending line index.
 */
package com.example.LyricBox

import java.util.Comparator

private class ActiveSingerCandidateThenByLineIndexComparator(
    private val comparator: Comparator<ActiveSingerCandidate>
) : Comparator<ActiveSingerCandidate> {
    override fun compare(left: ActiveSingerCandidate, right: ActiveSingerCandidate): Int {
        return comparator.compare(left, right).takeIf { it != 0 }
            ?: compareValues(left.lineIndex, right.lineIndex)
    }
}
