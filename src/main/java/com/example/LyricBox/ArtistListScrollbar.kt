@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.Job

/**
 * The artist list's fast scrollbar at the right edge: it shows while the list moves, follows the
 * first visible row, and a drag on it jumps the list (ArtistListDragHandler).
 */
@Composable
internal fun BoxScope.ArtistListScrollbar(listState: LazyListState, rowCount: Int) {
    if (rowCount == 0) return
    val scope = rememberCoroutineScope()
    val hideTimerJob = remember { mutableStateOf<Job?>(null) }
    val targetScrollbarAlpha = remember { mutableStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    val dragProgress = remember { mutableStateOf(0f) }
    val maxIndex = (rowCount - 1).coerceAtLeast(0)
    LaunchedEffect(listState.firstVisibleItemIndex, rowCount) {
        if (listState.isScrollInProgress && !isDragging.value) {
            dragProgress.value = if (maxIndex == 0) 0f else listState.firstVisibleItemIndex.toFloat() / maxIndex
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }
    }
    val alpha by animateFloatAsState(targetScrollbarAlpha.value, label = "artistScrollbarAlpha")
    val thumbHeight = 48.dp
    val rangePx = (listState.layoutInfo.viewportSize.height - with(LocalDensity.current) { thumbHeight.toPx() }).coerceAtLeast(1f)
    Box(
        Modifier
            .align(Alignment.CenterEnd)
            .fillMaxHeight()
            .width(24.dp)
            .alpha(alpha)
            .pointerInput(rangePx, maxIndex) {
                with(ArtistListDragHandler(scope, hideTimerJob, targetScrollbarAlpha, isDragging, rangePx, maxIndex, dragProgress, listState)) { invoke() }
            }
    ) {
        Box(
            Modifier
                .offset { IntOffset(0, (dragProgress.value.coerceIn(0f, 1f) * rangePx).roundToInt()) }
                .align(Alignment.TopCenter)
                .width(6.dp)
                .height(thumbHeight)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(3.dp))
        )
    }
}
