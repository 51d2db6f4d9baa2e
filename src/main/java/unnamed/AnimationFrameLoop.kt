package unnamed

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos

class AnimationFrameLoop(
    val playState: PlayState,
    val job: kotlinx.coroutines.Job,
    val frameTime: Int,
    val fallbackTime: Int,
    val clock: FrameAnimationState,
) {
    suspend fun run() {
        // One frame per iteration, until clock.onFrame returns false. t is recomputed each frame,
        // so a job that ends while Paused switches to fallbackTime on the next frame.
        do {
            // In Paused mode an inactive job switches to the fallback value.
            val t = when (playState) {
                PlayState.Paused -> if (job.isActive) frameTime else fallbackTime
                else -> frameTime
            }
            // Int.MAX_VALUE marks an endless run, which uses the infinite animation frame source.
            val keepRunning = if (t == Int.MAX_VALUE) {
                withInfiniteAnimationFrameNanos { frameNanos -> clock.onFrame(t, frameNanos) }
            } else {
                withFrameNanos { frameNanos -> clock.onFrame(t, frameNanos) }
            }
        } while (keepRunning)
    }
}
