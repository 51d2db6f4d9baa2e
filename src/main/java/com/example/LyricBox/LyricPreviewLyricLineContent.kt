/*
 * Renders a single lyric line by passing its stored settings to LyricLineView, after deriving a
 * few values from them. The class holds every input as an immutable field and does all its work in
 * the composable invoke, so it must be called during composition. When rendering is switched off,
 * invoke emits nothing. Otherwise it works out the font size, the line-by-line flag, the
 * first-line flag, the background-slide flag and the next line's duet state, and forwards these
 * with the rest. Click and long-press callbacks are wrapped so they report this line's index.
 */
package com.example.LyricBox

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

/**
 * Fields are fixed at construction, so the same instance always draws the same line in the same
 * state.
 */
internal class LyricPreviewLyricLineContent(
    private val shouldRenderLineContent: Boolean,
    private val fontSize: Float,
    private val defaultLyricLineByLineModes: List<Boolean>,
    private val index: Int,
    private val firstLyricLineIndex: Int,
    private val disableBackgroundSlideDuringScroll: Boolean,
    private val showLoadingOverlay: Boolean,
    private val processedLyricLines: List<NewPreviewLyricLine>,
    private val layoutDirection: LayoutDirection,
    private val line: NewPreviewLyricLine,
    private val nextLine: NewPreviewLyricLine?,
    private val renderedCurrentLineIndex: Int,
    private val renderedCurrentTime: Long,
    private val showTranslation: Boolean,
    private val isDarkTheme: Boolean,
    private val dynamicDuration: Long,
    private val fontWeight: Int,
    private val showTransliteration: Boolean,
    private val lyricFontFamily: FontFamily,
    private val lyricTypeface: Typeface?,
    private val lyricDisplayMode: Int,
    private val lookaheadScope: LookaheadScope,
    private val lyricLineItemKey: String,
    private val isUserScrolling: Boolean,
    private val preferSpringPlacement: Boolean,
    private val dynamicStiffness: Float,
    private val seekResetCounter: Long,
    private val shouldShowBackground: Boolean,
    private val isAboveMain: Boolean?,
    private val backgroundColor: Color,
    private val accentColor: Color,
    private val effectiveIsDuet: Boolean,
    private val isRtlLyricLine: Boolean,
    private val hasAnyDuetLine: Boolean,
    private val lyricCentered: Boolean,
    private val lyricSmartLayoutEnabled: Boolean,
    private val isPlaying: Boolean,
    private val animationType: Int,
    private val wordLiftDistanceDp: Float,
    private val latinWordLiftAsWholeEnabled: Boolean,
    private val playedLyricAlpha: Float,
    private val upcomingLyricContrast: Float,
    private val lyricGlowEnabled: Boolean,
    private val lyricLineScaleEnabled: Boolean,
    private val lyricLineScaleExpanded: Boolean,
    private val playedStateVisualStartMs: Long?,
    private val disablePlayedTransparencyForLine: Boolean,
    private val lyricLineBlurRadius: Float,
    private val hideInterludeAnimationDuringManualScroll: Boolean,
    private val suppressedManualTapInterludePlaceholderIndex: Int,
    private val onLineLongPress: (index: Int) -> Unit,
    private val onLineClick: (index: Int, line: NewPreviewLyricLine) -> Unit,
) {
    // Runs in composition and emits LyricLineView for this line, or nothing when rendering is
    // switched off.
    @Composable
    operator fun invoke() {
        // Returning here skips every later calculation and emits no content for this item.
        if (!shouldRenderLineContent) return
        // Converts the raw float to a TextUnit in sp, which LyricLineView takes as its font size.
        val fontSizeDp = fontSize.sp
        // getOrNull gives null instead of throwing when the modes list is shorter than the index.
        // For example, with 3 modes and index 5, null is passed as isLyricLineByLine.
        val isLineByLine = defaultLyricLineByLineModes.getOrNull(index)
        // True only when this line's index equals firstLyricLineIndex. For example, with a first
        // index of 2, only index 2 is marked as the first line.
        val isFirstLine = index == firstLyricLineIndex
        // Either condition turns the background slide off. For example, if scroll-disable is false
        // but the loading overlay is shown, the result is still true.
        val shouldDisableBackgroundSlide = disableBackgroundSlideDuringScroll || showLoadingOverlay
        // Worked out from the whole processed list, this index and the layout direction, rather
        // than from the nextLine field alone.
        val resolvedNextLineIsDuet = getNextLineIsDuet(processedLyricLines, index, layoutDirection)
        // Entrance animation of the current line is always off here. The lambdas capture index and
        // line, so each callback reports the item it was built for.
        LyricLineView(
            line = line,
            nextLine = nextLine,
            lineIndex = index,
            currentLineIndex = renderedCurrentLineIndex,
            currentTime = renderedCurrentTime,
            showTranslation = showTranslation,
            isDarkTheme = isDarkTheme,
            fontSize = fontSizeDp,
            durationMs = dynamicDuration,
            fontWeight = fontWeight,
            showTransliteration = showTransliteration,
            lyricsFont = lyricFontFamily,
            lyricTypeface = lyricTypeface,
            lyricDisplayMode = lyricDisplayMode,
            isLyricLineByLine = isLineByLine,
            isFirstLyricLine = isFirstLine,
            lookaheadScope = lookaheadScope,
            lyricLineItemKey = lyricLineItemKey,
            isUserScrolling = isUserScrolling,
            disableBackgroundSlideDuringScroll = shouldDisableBackgroundSlide,
            preferSpringPlacement = preferSpringPlacement,
            dynamicStiffness = dynamicStiffness,
            seekResetCounter = seekResetCounter,
            animateCurrentLineEntrance = false,
            shouldShowBackground = shouldShowBackground,
            isAboveMain = isAboveMain,
            backgroundColor = backgroundColor,
            accentColor = accentColor,
            isDuet = effectiveIsDuet,
            nextLineIsDuet = resolvedNextLineIsDuet,
            isRtlLine = isRtlLyricLine,
            hasAnyDuetLine = hasAnyDuetLine,
            lyricCentered = lyricCentered,
            lyricSmartLayoutEnabled = lyricSmartLayoutEnabled,
            isPlaying = isPlaying,
            animationType = animationType,
            wordLiftDistanceDp = wordLiftDistanceDp,
            latinWordLiftAsWholeEnabled = latinWordLiftAsWholeEnabled,
            playedLyricAlpha = playedLyricAlpha,
            upcomingLyricContrast = upcomingLyricContrast,
            lyricGlowEnabled = lyricGlowEnabled,
            lyricLineScaleEnabled = lyricLineScaleEnabled,
            lyricLineScaleExpanded = lyricLineScaleExpanded,
            playedStateVisualStartMs = playedStateVisualStartMs,
            disablePlayedTransparencyForLine = disablePlayedTransparencyForLine,
            lyricLineBlurRadius = lyricLineBlurRadius,
            hideInterludeAnimationDuringManualScroll = hideInterludeAnimationDuringManualScroll,
            suppressedManualTapInterludePlaceholderIndex = suppressedManualTapInterludePlaceholderIndex,
            onLongPress = { onLineLongPress(index) },
            onClick = { onLineClick(index, line) }
        )
    }
}
