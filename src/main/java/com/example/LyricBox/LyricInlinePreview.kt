/*
 * Feeds the library's expanded mini player with lyrics and draws them.
 * reloadInlineLyricPreviewFromFile loads the payload for the playing path on the IO dispatcher and
 * writes it into state holders owned by the caller. It records the loaded path and bumps a token
 * so dependent UI refreshes. InlineLyricPreview keeps its own playback time from a polling loop
 * and finds the current line with TimingNavigator. It scrolls that line into view and draws every
 * row with LyricLineView, using fixed display settings.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the library's expanded mini player shows lyrics (rather than the cover). */
fun isInlineLyricDisplaySelected(inlineLyricDisplaySelected: MutableState<Boolean>): Boolean =
    inlineLyricDisplaySelected.value

/**
 * Loads the lyrics of the song the controller plays into the library's inline lyric view. A song
 * already loaded is skipped unless [forceRefresh]; a result that arrives after the song changed
 * is dropped.
 */
suspend fun reloadInlineLyricPreviewFromFile(
    controller: MusicPlaybackController,
    lyricPreviewLoadedPath: MutableState<String?>,
    lyricPreviewLoading: MutableState<Boolean>,
    context: Context,
    lyricPreviewLines: MutableState<List<NewPreviewLyricLine>>,
    inlinePreviewParsedLyricLines: MutableState<List<LyricLine>>,
    inlinePreviewDesktopPureTextLines: MutableState<List<PlainTextLyricLine>>,
    lyricPreviewCreators: MutableState<List<String>>,
    inlineMetadataRefreshToken: MutableIntState,
    debugSource: String,
    forceRefresh: Boolean = false
) {
    // Without a playing path nothing changes, not even the loading flag.
    val path = controller.currentAudioPath.orEmpty()
    if (path.isBlank()) return
    // Skips when this path is already loaded, so calling it on every recomposition or player event
    // is cheap; forceRefresh reloads anyway.
    if (!forceRefresh && lyricPreviewLoadedPath.value == path) return
    // The id is read together with the path, before suspending, so both describe the same song.
    val mediaStoreId = controller.currentMediaStoreId
    // The finally block resets this on every exit, including the stale-song return, cancellation
    // and exceptions.
    lyricPreviewLoading.value = true
    try {
        // A null payload clears all lists. The path is still recorded as loaded, so a song without
        // lyrics is not retried until forceRefresh.
        val payload = withContext(Dispatchers.IO) { loadPlayerLyricPreviewPayload(context, path, mediaStoreId) }
        // If the song changed during loading, the previous song's lists stay and the loaded path
        // is not updated. The next call for the new song therefore loads it.
        if (controller.currentAudioPath != path) return
        lyricPreviewLines.value = reorganizedMeaningfulPreviewLyricLines(payload?.lines.orEmpty())
        inlinePreviewParsedLyricLines.value = payload?.parsedLines.orEmpty()
        inlinePreviewDesktopPureTextLines.value = payload?.desktopPureTextLines.orEmpty()
        lyricPreviewCreators.value = payload?.creators.orEmpty()
        // The path is recorded only after all lists are set, so a caller that sees the path also
        // sees its data.
        lyricPreviewLoadedPath.value = path
        // Bumped after every successful load, even with identical content, so observers keyed on
        // it run again.
        inlineMetadataRefreshToken.intValue += 1
    } finally {
        lyricPreviewLoading.value = false
    }
}

/**
 * The lyric view inside the library's expanded mini player: the song's lines, the sung one lit
 * word by word and kept in view; tapping a line seeks to it.
 */
@Composable
fun InlineLyricPreview(
    lines: List<NewPreviewLyricLine>,
    getCurrentPosition: () -> Long,
    onSeek: (Long) -> Unit,
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier
) {
    // Recomputed only when lines changes.
    val processed = remember(lines) { processMusicLibraryLines(lines) }
    // The navigator is rebuilt whenever the processed lines change, so lookups never use old
    // lines.
    val navigator = remember(processed) { TimingNavigator(processed) }
    // Starts from the current position so the first frame is right before the polling loop writes.
    var currentTime by remember { mutableLongStateOf(getCurrentPosition()) }
    // Starts once when the view enters composition and runs until it leaves, writing each polled
    // position into currentTime.
    LaunchedEffect(Unit) {
        playbackPositionUpdates(onCurrentTimeChange = { currentTime = it }, onGetCurrentPosition = getCurrentPosition)
    }
    // Recomputed on every time change. A negative result means no line is current, and the scroll
    // below is skipped.
    val current = remember(processed, currentTime) { navigator.findTargetIndex(currentTime) }
    val listState = rememberLazyListState()
    // Runs only when the current line changes, and does nothing while any scroll of the list is in
    // progress.
    LaunchedEffect(current) { if (current >= 0 && !listState.isScrollInProgress) scrollToNextItemAlt(listState, current) }
    val layoutDirection = LocalLayoutDirection.current
    // The lookahead scope gives each row's spring placement the reference layout it animates
    // towards.
    LookaheadScope {
        val lookahead = this
        LazyColumn(state = listState, modifier = modifier.fillMaxSize()) {
            // Empty space above the first line so it does not sit at the very top.
            item { Spacer(Modifier.height(120.dp)) }
            // The key joins index, start, source index and kind, so each row keeps its identity.
            // Rows use fixed settings: 24 sp, weight 700, translations on, default font, and no
            // scale, glow or blur. One-word lines light as a whole, and a tap seeks to the line's
            // start.
            itemsIndexed(processed, key = { i, line -> buildPreviewLyricLineItemKey(i, line) }) { index, line ->
                LyricLineView(
                    line = line, nextLine = processed.getOrNull(index + 1), lineIndex = index, currentLineIndex = current,
                    currentTime = currentTime, showTranslation = true, isDarkTheme = isDarkTheme, fontSize = 24.sp,
                    durationMs = 0L, fontWeight = 700, showTransliteration = false, lyricsFont = FontFamily.Default,
                    lyricTypeface = null, lyricDisplayMode = LyricPreviewActivity.LYRIC_DISPLAY_MODE_DEFAULT,
                    isLyricLineByLine = previewLyricLineByLineMode(line) == PreviewLyricLineByLineMode.LINE,
                    isFirstLyricLine = index == 0, lookaheadScope = lookahead, lyricLineItemKey = buildPreviewLyricLineItemKey(index, line),
                    isUserScrolling = false, disableBackgroundSlideDuringScroll = false, preferSpringPlacement = false,
                    dynamicStiffness = 120f, seekResetCounter = 0L, animateCurrentLineEntrance = false,
                    shouldShowBackground = shouldShowBackgroundLine(processed, index, currentTime), isAboveMain = null,
                    backgroundColor = Color.Transparent, accentColor = Color.Transparent, isDuet = line.isDuet,
                    nextLineIsDuet = getNextLineIsDuet(processed, index, layoutDirection), isRtlLine = isArabicPreviewLyricLine(line),
                    hasAnyDuetLine = processed.any { it.isDuet }, lyricCentered = false, lyricSmartLayoutEnabled = true,
                    isPlaying = true, animationType = LyricPreviewActivity.ANIMATION_TYPE_DEFAULT, wordLiftDistanceDp = 0f,
                    latinWordLiftAsWholeEnabled = false, playedLyricAlpha = 1f, upcomingLyricContrast = 0.4f,
                    lyricGlowEnabled = false, lyricLineScaleEnabled = false, lyricLineScaleExpanded = false,
                    playedStateVisualStartMs = resolveLinePlayedVisualStartMs(processed, index),
                    disablePlayedTransparencyForLine = false, lyricLineBlurRadius = 0f,
                    hideInterludeAnimationDuringManualScroll = false, suppressedManualTapInterludePlaceholderIndex = -1,
                    onLongPress = {}, onClick = { onSeek(line.begin) }
                )
            }
            // Empty space below the last line so it can scroll up into view.
            item { Spacer(Modifier.height(200.dp)) }
        }
    }
}
