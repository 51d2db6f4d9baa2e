/*
 * Builds the content of one row in the preview screen's lazy lyric list. One instance holds the
 * list-wide playback, scroll, seek and style state, and invoke runs once per index. It reads the
 * row's line from items, while neighbour lookups and timing helpers use processedLyricLines. For
 * each row it works out whether to render, fade or hide it, its spring stiffness, blur radius and
 * background-line visibility. These go to LyricRenderWindowItemContainer, whose content is
 * PreviewLyricLineItem. Measured heights flow back through onMeasuredRowHeight, tagged with the
 * row index.
 */
package com.example.LyricBox

import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

/**
 * Every row shares the same constructor values, so a change to any of them reaches all rows at
 * their next composition, while everything per row is derived inside invoke from the index alone.
 */
private class LyricPreviewLyricsListItemContent(
    private val items: List<NewPreviewLyricLine>,
    private val processedLyricLines: List<NewPreviewLyricLine>,
    private val lyricRenderWindowStart: Int,
    private val lyricRenderWindowEnd: Int,
    private val preservedAutoScrollRenderIndices: Set<Int>,
    private val seekImmediateRenderAnchorIndex: Int,
    private val manualTapPositionGuardActive: Boolean,
    private val manualTapPositionGuardProtectedIndices: Set<Int>,
    private val fadingOutRenderIndices: Map<Int, NewPreviewLyricLine>,
    private val lazyListState: LazyListState,
    private val lyricFastJumpRevealKey: Long,
    private val lyricFastJumpRevealAnchorIndex: Int,
    private val renderedCurrentTime: Long,
    private val hideBackgroundAfterAutoScroll: Boolean,
    private val springPlacementVisualOrderByIndex: Map<Int, Int>,
    private val currentSpringPlacementVisualOrder: Int,
    private val preferSpringPlacement: Boolean,
    private val renderedCurrentLineIndex: Int,
    private val lyricBlurPreferenceEnabled: Boolean,
    private val isLyricBlurEnabled: Boolean,
    private val lastPrimaryLyricIndex: Int,
    private val layoutDirection: LayoutDirection,
    private val lyricLineScaleTimings: List<LyricLineScaleTiming>,
    private val hidePlayedLinesDuringInitialBuild: Boolean,
    private val initialBuildTargetIndex: Int,
    private val showLoadingOverlay: Boolean,
    private val disableBackgroundSlideDuringScroll: Boolean,
    private val lookaheadScope: LookaheadScope,
    private val isUserScrolling: Boolean,
    private val seekResetCounter: Long,
    private val measuredLyricItemHeights: MutableMap<Int, Int>,
    private val lastLyricRowHeightPx: Int,
    private val onMeasuredRowHeight: (Int, Int) -> Unit,
    private val visibleLyricIndices: State<Set<Int>>,
    private val fontSize: Float,
    private val defaultLyricLineByLineModes: List<PreviewLyricLineByLineMode>,
    private val firstLyricLineIndex: Int,
    private val showTranslation: Boolean,
    private val isDarkTheme: Boolean,
    private val dynamicDuration: Long,
    private val fontWeight: Int,
    private val showTransliteration: Boolean,
    private val lyricFontFamily: FontFamily,
    private val lyricTypeface: Typeface?,
    private val lyricDisplayMode: Int,
    private val backgroundColor: Long,
    private val accentColor: Long,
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
    private val hideInterludeAnimationDuringManualScroll: Boolean,
    private val suppressedManualTapInterludePlaceholderIndex: Int,
    private val onLineLongPress: (NewPreviewLyricLine) -> Unit,
    private val onLineClick: (Int, NewPreviewLyricLine) -> Unit,
) {
    // Reads items[index] directly, so index must lie within items; the next line is looked up with
    // getOrNull, so the last row simply gets a null nextLine.
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val line = items[index]
        val key = buildPreviewLyricLineItemKey(index, line)
        val nextLine = processedLyricLines.getOrNull(index + 1)
        // The window bounds are inclusive; when lyricRenderWindowStart is greater than
        // lyricRenderWindowEnd the range is empty and no row counts as pre-rendered.
        val preRenderWindow = index in lyricRenderWindowStart..lyricRenderWindowEnd
        val visibleNow = index in visibleLyricIndices.value
        val preserveAutoScrollVisual = index in preservedAutoScrollRenderIndices
        // A negative anchor turns this off; with anchor 10, rows 8 through 12 count as near, so
        // the two rows on either side render right away after a seek.
        val nearSeekAnchor =
            seekImmediateRenderAnchorIndex >= 0 &&
                abs(index - seekImmediateRenderAnchorIndex) <= 2
        // Only while the guard is active are unprotected rows in the render window or near the
        // seek anchor faded to 0 over 180 ms; protected rows and all rows after the guard ends
        // animate back to 1.
        val manualTapPositionGuardAlpha by animateFloatAsState(
            targetValue = if (
                manualTapPositionGuardActive &&
                index !in manualTapPositionGuardProtectedIndices &&
                (preRenderWindow || nearSeekAnchor)
            ) 0f else 1f,
            animationSpec = tween(durationMillis = 180),
            label = "manualTapPositionGuardAlpha-$index"
        )
        // A row fades out only when it is marked for fading, not preserved for auto-scroll, off
        // screen and the list is at rest; it is further masked by preRenderWindow when handed to
        // the container.
        val fadingOut = index in fadingOutRenderIndices &&
            !preserveAutoScrollVisual &&
            !visibleNow &&
            !lazyListState.isScrollInProgress
        // Any single reason is enough to render the row, so a row marked for fading keeps
        // rendering even while fadingOut is false.
        val shouldRender = preRenderWindow ||
            preserveAutoScrollVisual ||
            index in fadingOutRenderIndices ||
            visibleNow ||
            nearSeekAnchor
        // Both a positive reveal key and a non-negative anchor are needed; either at its default
        // turns the reveal off.
        val fastJumpRevealActive = lyricFastJumpRevealKey > 0L && lyricFastJumpRevealAnchorIndex >= 0
        // Non-background lines always count as shown; only background lines are checked against
        // the current playback time.
        val shouldShowBackgroundLine = if (line.isBackground) {
            shouldShowBackgroundLine(processedLyricLines, index, renderedCurrentTime)
        } else {
            true
        }
        // The hide check runs only for background lines already shown, and the final visibility is
        // shown and not hidden.
        val shouldHideBackgroundLine = line.isBackground && shouldShowBackgroundLine &&
            shouldHideBackgroundLineBeforeNextLyricStart(
                processedLyricLines,
                index,
                renderedCurrentTime,
                hideBackgroundAfterAutoScroll
            )
        val shouldShowBackgroundLineFinal = shouldShowBackgroundLine && !shouldHideBackgroundLine
        // Rows missing from the placement map use their own index as their visual order; a
        // negative current order makes every gap 0.
        val itemVisualOrder = springPlacementVisualOrderByIndex[index] ?: index
        val visualOrderGap = if (currentSpringPlacementVisualOrder >= 0) {
            abs(itemVisualOrder - currentSpringPlacementVisualOrder)
        } else {
            0
        }
        // Rows far from the current visual order still get spring placement when they are visible,
        // preserved, fading, near a seek or when spring placement is preferred globally.
        val enableSpringPlacementForItem = preferSpringPlacement ||
            visibleNow ||
            nearSeekAnchor ||
            preserveAutoScrollVisual ||
            index in fadingOutRenderIndices ||
            visualOrderGap <= 2
        // Stiffness falls by 20 for each step of visual distance with a floor of 20: gap 0 gives
        // 120, gap 2 gives 80, gap 5 gives 20, and gap 7 would give -20 but is raised to 20.
        val perItemSpringStiffness = (120f - visualOrderGap * 20f).coerceAtLeast(20f)
        // Blur is requested only when both the user preference and the runtime blur flag are on,
        // and it uses the final background visibility computed above.
        val lineBlurRadius = computeLyricLineBlurRadius(
            lineIndex = index,
            lines = processedLyricLines,
            line = line,
            nextLine = nextLine,
            currentLineIndex = renderedCurrentLineIndex,
            lyricTimeMs = renderedCurrentTime,
            shouldShowBackgroundLine = shouldShowBackgroundLineFinal,
            isBlurEffectEnabled = lyricBlurPreferenceEnabled && isLyricBlurEnabled
        )
        // The resolved start time is passed on as currentStartMsOverride, so the item times its
        // played styling from this value.
        val resolvedVisualStartMs = resolveLinePlayedVisualStartMs(
            lines = processedLyricLines,
            lineIndex = index
        )
        // The current primary row always counts as associated; a background row counts when the
        // third element of its associated info names the current primary index; other rows never
        // do.
        val isCurrentPrimary = index == lastPrimaryLyricIndex
        val isAssociatedBg = if (isCurrentPrimary) {
            true
        } else if (line.isBackground) {
            findBackgroundAssociatedInfo(processedLyricLines, index).third == lastPrimaryLyricIndex
        } else {
            false
        }
        // Non-background rows get a triple of nulls, so they have no associated main line or flag.
        val associatedInfo = if (line.isBackground) {
            findBackgroundAssociatedInfo(processedLyricLines, index)
        } else {
            Triple<NewPreviewLyricLine?, Boolean?, Int?>(null, null, null)
        }
        val associatedMainLine = associatedInfo.first
        val associatedLineFlag = associatedInfo.second
        // Background rows take their alignment with their associated main line in view, and main
        // rows are judged on their own.
        val visualRightAligned =
            if (line.isBackground) {
                isPreviewLineVisuallyRightAligned(
                    line = line,
                    mainLine = associatedMainLine,
                    layoutDirection = layoutDirection
                )
            } else {
                isPreviewLineVisuallyRightAligned(
                    line = line,
                    layoutDirection = layoutDirection
                )
            }
        val isArabic = isArabicPreviewLyricLine(line)
        val isLyricLineScaleActive =
            shouldExpandLyricLineScale(lyricLineScaleTimings, index, renderedCurrentTime)
        // With target 5, rows 0 to 4 stay hidden during the initial build; a negative target or a
        // false flag hides none.
        val hideDuringInitialBuild = hidePlayedLinesDuringInitialBuild &&
            initialBuildTargetIndex >= 0 &&
            index < initialBuildTargetIndex
        // Binds this row's index to the shared height callback.
        val onItemMeasuredRowHeight = remember(onMeasuredRowHeight, index) {
            { heightPx: Int -> onMeasuredRowHeight(index, heightPx) }
        }
        // preserveAutoScrollVisual is broadened here so that the loading overlay, a pending seek
        // anchor or an active fast jump keep every row's current visual. Until a height is
        // measured, measuredLyricItemHeights gives null, and the animation row height falls back
        // to 48 px whenever the last measured height is zero or below.
        LyricRenderWindowItemContainer(
            index = index,
            shouldRender = shouldRender,
            fadingOut = fadingOut && !preRenderWindow,
            preserveAutoScrollVisual = showLoadingOverlay ||
                seekImmediateRenderAnchorIndex >= 0 ||
                fastJumpRevealActive ||
                preserveAutoScrollVisual ||
                nearSeekAnchor ||
                (visibleNow && disableBackgroundSlideDuringScroll),
            hideDuringInitialBuild = hideDuringInitialBuild,
            enableSpringPlacement = enableSpringPlacementForItem,
            lookaheadScope = lookaheadScope,
            key = key,
            isScrolling = isUserScrolling || showLoadingOverlay,
            preferSpringPlacement = preferSpringPlacement,
            springStiffnessOverride = perItemSpringStiffness,
            seekResetCounter = seekResetCounter,
            manualTapPositionGuardAlpha = manualTapPositionGuardAlpha,
            measuredLyricItemHeightPx = measuredLyricItemHeights[index],
            itemAnimRowHeightPx = if (lastLyricRowHeightPx > 0) lastLyricRowHeightPx else 48,
            onMeasuredRowHeight = onItemMeasuredRowHeight
        ) {
            // Here lyricTimeMs carries dynamicDuration while currentTimeMs carries the rendered
            // playback time. skipEarlyShow follows the loading overlay.
            PreviewLyricLineItem(
                shouldRender = shouldRender,
                fontSize = fontSize,
                lineByLineModesLocal = defaultLyricLineByLineModes,
                index = index,
                firstLyricLineIndex = firstLyricLineIndex,
                disableBackgroundSlideDuringScroll = disableBackgroundSlideDuringScroll,
                skipEarlyShow = showLoadingOverlay,
                lines = processedLyricLines,
                layoutDirection = layoutDirection,
                line = line,
                nextLine = nextLine,
                currentLineIndex = renderedCurrentLineIndex,
                currentTimeMs = renderedCurrentTime,
                showTranslation = showTranslation,
                isDarkTheme = isDarkTheme,
                lyricTimeMs = dynamicDuration,
                fontWeight = fontWeight,
                showTransliteration = showTransliteration,
                lyricFontFamily = lyricFontFamily,
                lyricTypeface = lyricTypeface,
                lyricDisplayMode = lyricDisplayMode,
                lookaheadScope = lookaheadScope,
                key = key,
                isUserScrolling = isUserScrolling,
                preferSpringPlacement = preferSpringPlacement,
                springStiffnessOverride = perItemSpringStiffness,
                seekResetCounter = seekResetCounter,
                shouldShowBackgroundLine = shouldShowBackgroundLineFinal,
                associatedLineFlag = associatedLineFlag,
                backgroundColor = backgroundColor,
                accentColor = accentColor,
                displayLineRightAligned = visualRightAligned,
                isArabic = isArabic,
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
                isLyricLineScaleActive = isLyricLineScaleActive,
                currentStartMsOverride = resolvedVisualStartMs,
                isAssociatedBg = isAssociatedBg,
                lineBlurRadius = lineBlurRadius,
                hideInterludeAnimationDuringManualScroll = hideInterludeAnimationDuringManualScroll,
                suppressedManualTapInterludePlaceholderIndex = suppressedManualTapInterludePlaceholderIndex,
                onLineLongPress = onLineLongPress,
                onLineClick = onLineClick
            )
        }
    }
}
