/*
 * Moves a width linearly from its current value to a target over a set time. Call start, then call
 * update repeatedly with System.nanoTime timestamps and read currentWidth; update returns false
 * when idle.
 */
package com.example.LyricBox

import kotlin.math.max

class ProgressAnimator {
    private var isAnimating = false
    private var startTimeNano: Long = 0L
    private var durationNano: Long = 0L
    private var startWidth: Float = 0f
    private var targetWidth: Float = 0f
    var currentWidth = 0f
        private set

    fun reset() {
        isAnimating = false
        currentWidth = 0f
    }

    // 进度条动画开始
    fun start(target: Float, durationMs: Long) {
        // Starts from the current width, so restarting mid-animation continues without a jump.
        startWidth = currentWidth
        targetWidth = target
        // At least 1 ms, so 0 becomes 1,000,000 ns and the division below never divides by zero.
        durationNano = max(1L, durationMs) * 1_000_000L
        startTimeNano = System.nanoTime()
        isAnimating = true
    }

    fun isAnimating(): Boolean = isAnimating

    fun update(now: Long): Boolean {
        if (!isAnimating) return false
        val elapsed = (now - startTimeNano).coerceAtLeast(0L)
        if (elapsed >= durationNano) {
            currentWidth = targetWidth
            isAnimating = false
            return true
        }
        val t = elapsed.toFloat() / durationNano.toFloat()
        currentWidth = (targetWidth - startWidth) * t + startWidth
        return true
    }
}
