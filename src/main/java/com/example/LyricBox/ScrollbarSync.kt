/*
 * Recomputes the scrollbar's progress from the list's scroll position and restarts its hide timer.
 * The timer is reset on every call, but progress is left alone while the user drags, so the drag's
 * own value wins. Progress is the first visible index divided by the number of rows that lie past
 * one screen.
 */
package com.example.LyricBox

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

    fun ScrollbarSync(
        displayAudioFiles: SnapshotStateList<AudioFile>,
        musicListColumnCount: Int,
        listState: LazyListState,
        scope: CoroutineScope,
        hideTimerJob: MutableState<Job?>,
        targetScrollbarAlpha: MutableState<Float>,
        isDragging: MutableState<Boolean>,
        searchArtistResults: MutableState<List<ArtistInfo>>,
        searchAlbumResults: MutableState<List<ArtistAlbumInfo>>,
        dragProgress: MutableState<Float>
    ) {
        resetHideTimer(scope, hideTimerJob, targetScrollbarAlpha)
        
        // 更新滚动条进度（同步列表滚动时刷新，拖动中不覆盖）
        if (!isDragging.value) {
            val itemCount = displayAudioFiles.size
            // Ceiling division: 10 songs in 3 columns give (10 + 2) / 3 = 4 rows.
            val rows = (itemCount + musicListColumnCount - 1) / musicListColumnCount
            // 计算占位行数
            var placeholderRows = 0
            // With both result lists non-empty and 4 song rows, three rows are added for 7 in all;
            // the third counts only when song rows exist.
            if (searchArtistResults.value.isNotEmpty()) placeholderRows++
            if (searchAlbumResults.value.isNotEmpty()) placeholderRows++
            if ((searchArtistResults.value.isNotEmpty() || searchAlbumResults.value.isNotEmpty()) && rows > 0) placeholderRows++
            val totalRows = rows + placeholderRows
            val viewportHeight = listState.layoutInfo.viewportSize.height
            val itemHeightDp = 80
            // The viewport is measured in pixels and a row in dp: with a viewport of 800 dp and rows
            // of 80 dp, 10 rows fit; 25 total rows then give a maxIndex of 15.
            val viewportMaxIndex = (viewportHeight / (itemHeightDp * Resources.getSystem().displayMetrics.density)).toInt()
            val maxIndex = (totalRows - viewportMaxIndex).coerceAtLeast(0)
            // When everything fits on one screen maxIndex is 0, so progress is pinned to 0f
            // instead of dividing by zero.
            if (maxIndex > 0) {
                dragProgress.value = listState.firstVisibleItemIndex.toFloat() / maxIndex
            } else {
                dragProgress.value = 0f
            }
        }
    }
