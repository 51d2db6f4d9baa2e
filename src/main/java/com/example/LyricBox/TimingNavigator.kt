package com.example.LyricBox

class TimingNavigator(private val lyricLines: List<NewPreviewLyricLine>) {
    var lastMatchedIndex = -1
    var lastQueryPosition = -1L

    /**
     * Lines need not be sorted: begins 0, 5000 and 3000 queried at 4000 give index 2. Returns -1
     * for an empty list or when no line is eligible.
     */
    fun findTargetIndex(position: Long): Int {
        fun isEligibleTarget(line: NewPreviewLyricLine): Boolean {
            return !line.isBackground && !line.isInterlude
        }

        if (lyricLines.isEmpty()) return -1

        // Latest eligible line that has already begun at the given position
        var bestTime = -1L
        var bestIdx = -1
        for (i in lyricLines.indices) {
            val line = lyricLines[i]
            // The strict comparison keeps the earliest index when begin times tie.
            if (isEligibleTarget(line) && position >= line.begin && line.begin > bestTime) {
                bestTime = line.begin
                bestIdx = i
            }
        }
        // Before any line has begun, fall back to the first eligible line
        if (bestIdx == -1) {
            for (i in lyricLines.indices) {
                if (isEligibleTarget(lyricLines[i])) {
                    bestIdx = i
                    break
                }
            }
        }
        lastMatchedIndex = bestIdx
        lastQueryPosition = position
        return lastMatchedIndex
    }
}
