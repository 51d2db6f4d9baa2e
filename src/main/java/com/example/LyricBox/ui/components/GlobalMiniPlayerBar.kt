/*
 * Draws a compact player bar from the state of a MusicPlaybackController and passes taps and drags
 * on it to the caller's callbacks. While playing, a LaunchedEffect keyed on isPlaying calls
 * refreshProgress every half second, and each composition turns positionMs and durationMs into a
 * progress fraction from 0 to 1. Pointer input goes to an ExpandDragInputHandler, which gets the
 * clamped expand progress, the remembered dragOffsetY and the drag callbacks, and to a
 * TapPressInputHandler; clickable also calls onExpand on a tap. handleDragDelta adds each vertical
 * drag step to a MutableState<Float> and reports that step to onExpandDragDelta.
 */
package com.example.LyricBox.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.LyricBox.MusicPlaybackController
import com.example.LyricBox.R
import kotlinx.coroutines.delay

/**
 * The bar at the bottom of the library while a queue is loaded: cover, title and artist of the
 * song playing, play/pause, next and the queue. Tapping or dragging it up expands it; dragging it
 * down while collapsed asks to hide it.
 */
@Composable
fun GlobalMiniPlayerBar(
    playbackController: MusicPlaybackController,
    onExpand: () -> Unit,
    onOpenQueue: () -> Unit,
    modifier: Modifier = Modifier,
    coverBitmap: Bitmap? = null,
    expandProgress: Float = 0f,
    onHideRequest: (() -> Unit)? = null,
    onExpandTouchDown: (() -> Unit)? = null,
    onExpandDragDelta: ((Float) -> Unit)? = null,
    onExpandDragEnd: (() -> Unit)? = null,
    onExpandDragCancel: (() -> Unit)? = null
) {
    // Read once per composition; the same value keys the polling effect and picks both the
    // play/pause icon and which call the button makes.
    val isPlaying = playbackController.isPlaying()
    // Remembered, so the clip and the Surface get the same shape instance across recompositions.
    val barShape = remember { RoundedCornerShape(16.dp) }
    // Running vertical drag distance in pixels; remember keeps it across recompositions so
    // separate drag steps can add to it.
    val dragOffsetY = remember { mutableStateOf(0f) }
    // Clamped before it reaches the drag handler, so 1.3 becomes 1 and -0.2 becomes 0.
    val normalizedExpandProgress = expandProgress.coerceIn(0f, 1f)

    // The position is read from the player while it plays; the bar only shows it.
    LaunchedEffect(isPlaying) {
        // The loop keeps the isPlaying value from when it started; a change of the key cancels
        // this coroutine and starts a new one, and with false the loop never runs, so polling
        // stops when playback stops.
        while (isPlaying) {
            playbackController.refreshProgress()
            // delay is a cancellation point, which lets the key change end the loop.
            delay(500L)
        }
    }
    val duration = playbackController.durationMs
    // A position of 90000 ms in a 180000 ms song gives 0.5; a duration of 0 or less gives 0
    // instead of a division by zero, and a position past the end is clamped to 1.
    val progress = if (duration > 0L) (playbackController.positionMs.toFloat() / duration).coerceIn(0f, 1f) else 0f

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(provideBarShape(barShape))
            .pointerInput(normalizedExpandProgress, onHideRequest, onExpandDragEnd, onExpandDragCancel, onExpandDragDelta) {
                // The pointerInput block restarts when any of its keys change, so a new handler is
                // built with the current progress and callbacks.
                with(
                    ExpandDragInputHandler(
                        normalizedExpandProgress = normalizedExpandProgress,
                        onHideRequest = onHideRequest,
                        onExpandDragEnd = onExpandDragEnd,
                        onExpandDragCancel = onExpandDragCancel,
                        onExpand = onExpand,
                        dragOffsetY = dragOffsetY,
                        onExpandDragDelta = onExpandDragDelta
                    )
                ) { invoke() }
            }
            .pointerInput(onExpandTouchDown) { with(TapPressInputHandler(onExpandTouchDown)) { invoke() } }
            .clickable(onClick = onExpand),
        shape = provideBarShape(barShape),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 3.dp
    ) {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // Without a bitmap the 44 dp box stays empty and shows only its surfaceVariant
                    // background.
                    if (coverBitmap != null) {
                        Image(
                            bitmap = coverBitmap.asImageBitmap(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.size(44.dp)
                        )
                    }
                }
                // weight(1f) gives the title and artist the width that the cover and the three
                // buttons leave.
                Column(modifier = Modifier.weight(1f)) {
                    AutoMarqueeText(
                        text = playbackController.currentTitle,
                        style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
                    )
                    AutoMarqueeText(
                        text = playbackController.currentArtist,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    )
                }
                // The action uses the isPlaying value of the last composition, the same value the
                // icon shows.
                IconButton(onClick = { if (isPlaying) playbackController.pause() else playbackController.play() }) {
                    Icon(
                        painter = painterResource(if (isPlaying) R.drawable.pause else R.drawable.play),
                        contentDescription = stringResource(
                            if (isPlaying) R.string.ml_music_library_pause else R.string.ml_music_library_play
                        ),
                        modifier = Modifier.size(24.dp)
                    )
                }
                IconButton(onClick = { playbackController.skipToNext() }) {
                    Icon(
                        painter = painterResource(R.drawable.next),
                        contentDescription = stringResource(R.string.ml_music_library_next_track),
                        modifier = Modifier.size(24.dp)
                    )
                }
                IconButton(onClick = onOpenQueue) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.List,
                        contentDescription = stringResource(R.string.now_playing_playlist_title)
                    )
                }
            }
            // Passing progress as a lambda lets the indicator read the value when it draws.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(2.dp)
            )
        }
    }
}

/** The bar's outline, shared by its clip and its surface. */
internal fun provideBarShape(shape: RoundedCornerShape): Shape = shape

/**
 * One step of a drag on the bar: adds it up for the expand/hide decision and reports it. The
 * offset comes boxed, as Java callers hold it.
 */
@JvmName("handleDragDelta")
internal fun handleDragDelta(
    onExpandDragDelta: ((Float) -> Unit)?,
    dragOffsetY: MutableState<Float>,
    change: PointerInputChange,
    offset: Offset?
) {
    // A step without an offset returns before consume, so that event is left unconsumed and
    // nothing is added or reported.
    val deltaY = offset?.y ?: return
    // Marks the change as consumed, so other pointer handlers that check consumption can skip this
    // movement.
    change.consume()
    // Steps add up; in Compose y grows downward, so an upward drag of -12 and then -8 leaves -20.
    dragOffsetY.value += deltaY
    // The callback gets only this step's delta, not the running total.
    onExpandDragDelta?.invoke(deltaY)
}
