/*
 * Orders active-singer candidates by the begin value of their line, ascending; equal begins
 * compare equal.
 */
package com.example.LyricBox

import java.util.Comparator

private class ActiveSingerCandidateBeginComparator : Comparator<ActiveSingerCandidate> {
    override fun compare(left: ActiveSingerCandidate, right: ActiveSingerCandidate): Int {
        return compareValues(left.line.begin, right.line.begin)
    }
}
