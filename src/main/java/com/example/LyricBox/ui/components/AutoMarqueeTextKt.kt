/*
 * Shows one line of text that stays still with an ellipsis when it fits, and otherwise scrolls
 * left in a loop with faded edges. The bare text and the text plus separator are measured once per
 * input change. Their widths decide whether to scroll and how far one cycle travels. A
 * LaunchedEffect moves an Animatable offset from 0 to minus the cycle width, pausing between
 * cycles. The custom layout reads that offset to place the doubled text, and a draw modifier reads
 * it to shape the left fade. The box width, stored by onSizeChanged, feeds back into the scroll
 * decision on the next composition.
 */
package com.example.LyricBox.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * 文本自适应滚动组件：
 * - 文本未溢出时保持 Ellipsis，不滚动；
 * - 文本溢出时按视口宽度自适应边缘渐隐，并使用匀速循环滚动；
 * - 通过文字为通透背景的 OffscreenCompositing 渐变裁剪，避免与组件背景色相关。
 */
@Composable
 fun AutoMarqueeText(
     text: String,
     style: TextStyle,
     modifier: Modifier = Modifier,
    fadeWidth: Dp = 18.dp,
     velocity: Dp = fadeWidth,
    separator: String = "       ",
    startPauseMillis: Long = 2000,
    spacing: Float = 36f
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Starts at 0, so the first composition always takes the static branch; onSizeChanged then
    // stores the box width, and the recomposition that follows can switch to scrolling.
    var measuredWidth by remember { mutableIntStateOf(0) }

    val singleLayout = remember(text, style) {
        textMeasurer.measure(
            text = AnnotatedString(text),
            style = style,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
    val loopSeparator = remember(text, separator) { text + separator }
    // 首尾相接的显示文本，滚动一个周期后无缝复位
    val displayText = remember(text, separator) { text + separator + text }
    // The width of text plus separator is the distance between the starts of the two copies in
    // displayText, so it is how far one cycle scrolls.
    val loopLayout = remember(style, loopSeparator) {
        textMeasurer.measure(
            text = AnnotatedString(loopSeparator),
            style = style,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }

    val textW = singleLayout.size.width
    val cycleWidth = loopLayout.size.width
    // Equals the width the separator adds to the text; the left fade uses it as the span over
    // which it returns to opaque at the end of a cycle.
    val overflow = (cycleWidth - textW).coerceAtLeast(0)
    val fadePx = with(density) { fadeWidth.toPx() }
    val edgeFadeDistancePx = with(density) { velocity.toPx() }.coerceAtLeast(1f)
    // The spacing parameter is read as scroll speed in dp per second, while velocity above sets
    // how many pixels of travel the left fade takes to appear.
    val speedPx = with(density) { spacing.dp.toPx() }.coerceAtLeast(1f)
    val viewport = measuredWidth
    // Scrolls only once a real width is known and the bare text is wider than it.
    val shouldAnimate = viewport > 0 && textW > viewport
    // Keyed on text so a new string starts from a fresh offset.
    val progress = remember(text) { Animatable(0f) }

    LaunchedEffect(text, shouldAnimate, cycleWidth, viewport, speedPx) {
        // Resetting first means any key change, including scrolling being turned off, puts the
        // text back at its start.
        progress.snapTo(0f)
        if (!shouldAnimate || cycleWidth <= 0) return@LaunchedEffect

        val cycleDistance = cycleWidth.toFloat()
        // Example: a 720 px cycle at 72 px per second gives 10000 ms, while a 50 px cycle gives
        // 694 ms and is raised to 1200 ms.
        val durationMillis = ((cycleDistance / speedPx) * 1000f)
            .roundToInt()
            .coerceAtLeast(1200)
        delay(startPauseMillis)
        while (true) {
            progress.animateTo(
                targetValue = -cycleDistance,
                animationSpec = tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing
                )
            )
            // At minus the cycle width the second copy sits exactly where the first began, so
            // jumping back to 0 shows no visible change.
            progress.snapTo(0f)
            delay(startPauseMillis)
        }
    }

    val contentModifier = modifier
        .clipToBounds()
        .onSizeChanged { measuredWidth = it.width }
        .then(
            if (!shouldAnimate) {
                Modifier
            } else {
                Modifier
                    .graphicsLayer {
                        // Offscreen compositing makes the DstIn mask below act only on this
                        // layer's text, not on whatever is drawn behind it.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        drawContent()

                        val w = size.width
                        // No fade is drawn when the box is too narrow to hold both edge ramps.
                        if (fadePx <= 0f || w <= fadePx * 2f) return@drawWithContent

                        // Example: w = 300 and fadePx = 36 give stops at 0.12 and 0.88.
                        val fadeStart = (fadePx / w).coerceIn(0f, 0.5f)
                        val fadeEnd = (1f - (fadePx / w)).coerceIn(0.5f, 1f)
                        // Reading the animated value inside the draw block lets each frame redraw
                        // without recomposing.
                        val travelPx = -progress.value
                        val enterAmount = (travelPx / edgeFadeDistancePx).coerceIn(0f, 1f)
                        // Example: cycleWidth 720, overflow 60 and edgeFadeDistancePx 36 at travel
                        // 690 give (720 - 690) / 60 = 0.5, so the left edge is half faded as the
                        // cycle ends.
                        val exitAmount = (
                            (cycleWidth - travelPx).coerceAtLeast(0f) /
                                overflow.toFloat().coerceAtLeast(edgeFadeDistancePx)
                            ).coerceIn(0f, 1f)
                        // 左侧渐隐仅在滚动进行中出现，周期起止处保持不透明
                        val fadeAlpha = 1f - minOf(enterAmount, exitAmount)
                        val startAlpha = fadeAlpha

                        // DstIn keeps the text only where the gradient is opaque, so the right end
                        // always fades to transparent and the left end fades by startAlpha.
                        drawRect(
                            brush = Brush.linearGradient(
                                colorStops = arrayOf(
                                    0f to Color.Black.copy(alpha = startAlpha),
                                    fadeStart to Color.Black,
                                    fadeEnd to Color.Black,
                                    1f to Color.Transparent
                                ),
                                start = Offset.Zero,
                                end = Offset(w, 0f)
                            ),
                            blendMode = BlendMode.DstIn
                        )
                    }
            }
        )

    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (shouldAnimate) {
            Layout(
                content = {
                    BasicText(
                        text = displayText,
                        style = style,
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        softWrap = false
                    )
                },
                measurePolicy = remember(progress) {
                    // Remembered per Animatable instance, so placement always reads the offset
                    // that the effect is driving.
                    MeasurePolicy { measurables, constraints ->
                        val placeable = measurables.first()
                            .measure(constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE))
                        // Reporting the parent's bounded width stops the box from growing to the
                        // text width, and clipToBounds cuts off the rest.
                        layout(
                            width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeable.width,
                            height = placeable.height
                        ) {
                            // The offset is read during placement, so each animation frame moves
                            // the text again without measuring it again.
                            placeable.placeRelative(progress.value.roundToInt(), 0)
                        }
                    }
                }
            )
        } else {
            // When not scrolling, the plain text fills the width and ends with an ellipsis if it
            // is cut.
            BasicText(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}
