/*
 * Computes how far each lyric word is lifted at a playback time, easing from 0 to a distance
 * capped at 5 dp over a window that opens a lead-in before the word begins. Progress is tracked
 * per word, keyed by begin time and text.
 */
package com.example.LyricBox

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class WordLiftAnimator {
    private val completedWords = mutableSetOf<String>()
    private val wordLiftProgress = mutableMapOf<String, Float>()

    fun getLiftOffset(
        word: NewPreviewLyricWord,
        currentTime: Long,
        density: Density,
        liftDistanceDp: Float,
        liftBeginMs: Long = word.begin,
        liftEndMs: Long = word.end + 300L,
        liftLeadInMs: Long = 200L
    ): Float {
        val wordKey = "${word.begin}_${word.text}"
        // With the defaults and a word from 1000 to 1500 ms, the window runs from 800 to 1800 ms,
        // so at 1300 ms timeProgress is 0.5.
        val liftStartTime = liftBeginMs - liftLeadInMs.coerceAtLeast(0L)
        val liftDuration = (liftEndMs - liftStartTime).coerceAtLeast(1L)

        val liftAmount = with(density) { Dp(liftDistanceDp.coerceIn(0f, 5f)).toPx() }

        if (currentTime <= liftStartTime) {
            completedWords.remove(wordKey)
            wordLiftProgress.remove(wordKey)
            return 0f
        }
        // A word that has reached the end of its window returns the full lift without recomputing,
        // until time falls back to the window start.
        if (wordKey in completedWords) return liftAmount
        // Non-finite progress falls back to 0
        val timeProgress = ((currentTime - liftStartTime).toFloat() / liftDuration.toFloat())
            .takeIf { it.isFinite() }
            ?.coerceIn(0f, 1f)
            ?: 0f
        val easedProgress = FastOutSlowInEasing.transform(timeProgress)
        wordLiftProgress[wordKey] = easedProgress
        if (timeProgress >= 1f) completedWords.add(wordKey)
        return liftAmount * easedProgress
    }

    fun reset() {
        completedWords.clear()
        wordLiftProgress.clear()
    }
}
