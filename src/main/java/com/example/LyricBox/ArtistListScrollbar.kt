/*
 * Draws the artist list's fast scrollbar when the list has at least one row. Its thumb position
 * and its visibility live in remembered state that LibraryScrollbar and the drag handler share.
 * While the user scrolls, each change of the first visible row moves the thumb and restarts the
 * hide timer. During a drag, the handler sets the progress instead.
 */
@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
            // Progress is the first visible row divided by the last row index. For example, row 3
            // of 7 rows gives 3/6 = 0.5. A single row gives 0, so there is no division by zero.
            dragProgress.value = if (maxIndex == 0) 0f else listState.firstVisibleItemIndex.toFloat() / maxIndex
            resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        }
    }
    LibraryScrollbar(Modifier.align(Alignment.CenterEnd), listState, rowCount, targetScrollbarAlpha, dragProgress) { rangePx, _ ->
        with(ArtistListDragHandler(scope, hideTimerJob, targetScrollbarAlpha, isDragging, rangePx, maxIndex, dragProgress, listState)) { invoke() }
    }
}
