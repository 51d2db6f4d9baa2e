/*
 * Provides Compose modifiers that move content vertically with spring physics.
 * springRevealFromBottom waits a delay that grows with row index, then flips a remembered flag so
 * spring animations carry translation to zero and alpha to one. springVisibilityOffset slides
 * content between zero and a hidden offset taken from its measured height each time visibility
 * changes. The animated State objects are handed to layer callbacks rather than read during
 * composition. springPlacement only chains a node element that carries its arguments.
 */
package com.example.LyricBox.ui.modifier

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import unnamed.SpringOffsetLayerAction
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Appends a SpringPlacementNodeElement built from every argument, passing itemKey and forceReset
 * through unchanged.
 */
fun Modifier.springPlacement(
    lookaheadScope: LookaheadScope,
    itemKey: Any,
    isManualScrolling: Boolean,
    preferSpring: Boolean = false,
    stiffness: Float,
    forceReset: Long
): Modifier = this.then(
    SpringPlacementNodeElement(lookaheadScope, itemKey, isManualScrolling, preferSpring, stiffness, forceReset)
)

@Composable
fun Modifier.springRevealFromBottom(
    key: Any,
    enabled: Boolean,
    rowIndex: Int,
    offset: Dp = 34.dp,
    fadeAlpha: Boolean = true,
    staggerDelayMs: Long = 34L,
    maxStaggerDelayMs: Long = 300L,
    dampingRatio: Float = 0.9f,
    stiffness: Float = 260f
): Modifier {
    // When disabled, the receiver is returned as is, so no effect or animation state is created.
    if (!enabled) return this

    val offsetPx = with(LocalDensity.current) { offset.toPx() }
    // Keyed on key, so a new key starts hidden again and the stagger runs anew.
    var revealed by remember(key) { mutableStateOf(false) }

    // Rows are revealed one after another, the delay growing with the row index up to a cap.
    LaunchedEffect(key) {
        revealed = false
        // Example: rowIndex 5 with 34 ms waits 170 ms, while rowIndex 10 gives 340, capped to 300.
        delay((rowIndex * staggerDelayMs).coerceAtMost(maxStaggerDelayMs))
        revealed = true
    }

    val revealTranslationY = animateFloatAsState(
        targetValue = if (revealed) 0f else offsetPx,
        animationSpec = spring(dampingRatio = dampingRatio, stiffness = stiffness),
        label = "springRevealTranslationY"
    )
    // Alpha uses a fixed spring that ignores the dampingRatio and stiffness parameters.
    val revealAlpha = animateFloatAsState(
        targetValue = if (revealed) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.94f, stiffness = 300f),
        label = "springRevealAlpha"
    )

    return graphicsLayer(SpringOffsetLayerAction(fadeAlpha, revealTranslationY, revealAlpha, 1) as GraphicsLayerScope.() -> Unit)
}

@Composable
fun Modifier.springVisibilityOffset(
    key: Any,
    visible: Boolean,
    heightFraction: Float,
    offset: Dp = 34.dp,
    dampingRatio: Float = 0.82f,
    stiffness: Float = 620f
): Modifier {
    val density = LocalDensity.current
    val size = remember(key) { mutableStateOf(IntSize.Zero) }
    var revealed by remember(key) { mutableStateOf(false) }

    // Keying on visible means that hiding resets revealed, so the offset springs back to
    // hiddenOffset.
    LaunchedEffect(key, visible) {
        revealed = false
        if (visible) {
            // Wait one frame so the hidden offset is applied before animating in.
            withFrameNanos { }
            revealed = true
        }
    }

    // A heightFraction of zero counts as downward.
    val direction = if (heightFraction >= 0f) 1f else -1f
    // Until the first size is measured, fall back to a fixed offset in the same direction.
    val hiddenOffset = if (size.value.height > 0) {
        // Example: a 200 px tall item with heightFraction -0.5 hides at -100 px.
        size.value.height * heightFraction
    } else {
        direction * with(density) { offset.toPx() }
    }

    val offsetTranslationY = animateFloatAsState(
        targetValue = if (!revealed) hiddenOffset else 0f,
        animationSpec = spring(dampingRatio = dampingRatio, stiffness = stiffness),
        label = "springVisibilityTranslationY"
    )

    // The size is stored in State, so a new measurement recomposes this modifier and recomputes
    // hiddenOffset.
    return onSizeChanged { storeSize(size, it) }
        .graphicsLayer { applyOffsetLayer(offsetTranslationY, this) }
}

private fun storeSize(size: MutableState<IntSize>, value: IntSize) {
    size.value = value
}

fun applyRevealLayer(
    fadeAlpha: Boolean,
    translationY: State<Float>,
    alpha: State<Float>,
    scope: GraphicsLayerScope
): Any {
    scope.translationY = translationY.value
    // When fadeAlpha is false, alpha is pinned to 1 whatever the animated value is.
    scope.alpha = if (fadeAlpha) alpha.value else 1f
    return Unit
}

private fun applyOffsetLayer(
    translationY: State<Float>,
    scope: GraphicsLayerScope
) {
    // Only translationY is set, and every other layer property keeps its default.
    scope.translationY = translationY.value
}
