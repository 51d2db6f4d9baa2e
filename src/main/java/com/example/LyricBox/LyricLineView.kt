/*
 * Draws lyric lines for the player, the library mini player and the timing editor. Small helpers
 * settle per-line questions from the line list: word or line lighting, a stable list key, the duet
 * side, which main line a background line belongs to and when it shows, and when a line counts as
 * played. LyricLineView colours the words from the current time, using the played alpha, upcoming
 * contrast and display mode. PreviewLyricLineItem turns the player list's per-row values into
 * LyricLineView arguments, and PreviewLyricLineView adapts one timing-editor row.
 * LyricRenderWindowItemContainer wraps player rows with render-window fading, a kept height and
 * height reporting.
 */
package com.example.LyricBox

import com.example.LyricBox.ui.modifier.springPlacement
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** How a line is lit while it plays: word by word, or the whole line at once. */
enum class PreviewLyricLineByLineMode { WORD, LINE }

/** A line timed as one piece (line LRC, plain text) is lit as a whole. */
fun previewLyricLineByLineMode(line: NewPreviewLyricLine): PreviewLyricLineByLineMode =
    if (line.words.size <= 1) PreviewLyricLineByLineMode.LINE else PreviewLyricLineByLineMode.WORD

/**
 * For example, index 3, begin 12000, source index 2 on a main line gives "line_3_12000_2_main".
 * Background wins over interlude in the suffix.
 */
fun buildPreviewLyricLineItemKey(index: Int, line: NewPreviewLyricLine): String =
    "line_${index}_${line.begin}_${line.sourceParsedLineIndex}_${if (line.isBackground) "bg" else if (line.isInterlude) "gap" else "main"}"

/** Whether the line after [index] in [lines] (skipping background lines) is sung from the other side. */
fun getNextLineIsDuet(lines: List<NewPreviewLyricLine>, index: Int, layoutDirection: LayoutDirection): Boolean {
    // Background and interlude lines are skipped; no later line gives false.
    val next = lines.drop(index + 1).firstOrNull { !it.isBackground && !it.isInterlude } ?: return false
    // In a right-to-left layout the flag is inverted, so it describes the visual side.
    return if (layoutDirection == LayoutDirection.Rtl) !next.isDuet else next.isDuet
}

/** The main line a background line belongs to: (that line, whether it sits above it, its index). */
fun findBackgroundAssociatedInfo(
    lines: List<NewPreviewLyricLine>,
    index: Int
): Triple<NewPreviewLyricLine?, Boolean?, Int?> {
    // Out-of-range and non-background lines give all nulls.
    val line = lines.getOrNull(index) ?: return Triple(null, null, null)
    if (!line.isBackground) return Triple(null, null, null)
    // A line placed above its main line looks forward for it; otherwise it looks back.
    val above = line.backgroundPlacement == BACKGROUND_PLACEMENT_ABOVE
    val range = if (above) (index + 1 until lines.size) else (index - 1 downTo 0)
    for (i in range) {
        val candidate = lines[i]
        // The nearest line that is neither background nor interlude is taken as the main line.
        if (!candidate.isBackground && !candidate.isInterlude) return Triple(candidate, above, i)
    }
    // No main line in that direction: the placement is known but no line or index.
    return Triple(null, above, null)
}

/**
 * Background vocals are shown only while their main line is the one being sung or they are
 * sung themselves.
 */
fun shouldShowBackgroundLine(lines: List<NewPreviewLyricLine>, index: Int, timeMs: Long): Boolean {
    // Out-of-range indexes are hidden, and non-background lines always show.
    val line = lines.getOrNull(index) ?: return false
    if (!line.isBackground) return true
    val main = findBackgroundAssociatedInfo(lines, index).first
    // Shown over the union of both spans. A background line at 10 000–12 000 ms with its main line
    // at 9 000–11 500 ms shows for 9 000 ≤ t < 12 000. Without a main line only its own span
    // counts.
    val start = minOf(line.begin, main?.begin ?: line.begin)
    val end = maxOf(line.end, main?.end ?: line.end)
    return timeMs in start until end
}

/**
 * With the "hide background after auto-scroll" setting, a background line is hidden once the next
 * main line has started.
 */
fun shouldHideBackgroundLineBeforeNextLyricStart(
    lines: List<NewPreviewLyricLine>,
    index: Int,
    timeMs: Long,
    hideBackgroundAfterAutoScroll: Boolean
): Boolean {
    // With the setting off, nothing is hidden here.
    if (!hideBackgroundAfterAutoScroll) return false
    val line = lines.getOrNull(index)?.takeIf { it.isBackground } ?: return false
    // Only a main line starting at or after the background line counts. Earlier-starting lines
    // placed after it are skipped.
    val nextMain = lines.drop(index + 1).firstOrNull { !it.isBackground && !it.isInterlude && it.begin >= line.begin }
    // Hidden from that line's start on; with no such line it stays visible.
    return nextMain != null && timeMs >= nextMain.begin
}

/** When a line counts as "played" for dimming: its first word's start. */
fun resolveLinePlayedVisualStartMs(lines: List<NewPreviewLyricLine>, lineIndex: Int): Long? =
    lines.getOrNull(lineIndex)?.let { it.words.firstOrNull()?.begin ?: it.begin }

/** Lines of the second singer are drawn on the trailing side (the left in a right-to-left layout). */
fun isPreviewLineVisuallyRightAligned(
    line: NewPreviewLyricLine,
    mainLine: NewPreviewLyricLine? = null,
    layoutDirection: LayoutDirection
): Boolean {
    // A background line passed with its main line takes that line's side.
    val duet = (mainLine ?: line).isDuet
    // Inverted in a right-to-left layout, where the trailing side is the left.
    return if (layoutDirection == LayoutDirection.Rtl) !duet else duet
}

/**
 * A single character in these ranges is enough for a match.
 */
private val ARABIC_SCRIPT = Regex("[\\u0600-\\u06FF\\u0750-\\u077F\\u08A0-\\u08FF\\uFB50-\\uFDFF\\uFE70-\\uFEFF]")

/**
 * One matching word makes the whole line right-to-left.
 */
fun isArabicPreviewLyricLine(line: NewPreviewLyricLine): Boolean =
    line.words.any { ARABIC_SCRIPT.containsMatchIn(it.text) }

/** Whether the line at [index] is drawn enlarged now: while its (main) line is sung. */
internal fun shouldExpandLyricLineScale(timings: List<LyricLineScaleTiming>, index: Int, timeMs: Long): Boolean {
    // The first timing whose main index matches is used; none means no enlargement.
    val timing = timings.firstOrNull { it.mainLineIndex == index } ?: return false
    // The start is inclusive and the end exclusive.
    return timeMs >= timing.effectiveStartTime && timeMs < timing.effectiveEndTime
}

/** Share of [word] sung at [timeMs], 0 to 1. */
internal fun wordProgress(word: NewPreviewLyricWord, timeMs: Long): Float = when {
    // A word has no progress up to and including its start.
    timeMs <= word.begin -> 0f
    // A word with no length counts as fully sung once its start has passed.
    timeMs >= word.end || word.end <= word.begin -> 1f
    else -> (timeMs - word.begin).toFloat() / (word.end - word.begin)
}

/**
 * The number of dots drawn for an interlude.
 */
private const val INTERLUDE_DOTS = 3

/**
 * One lyric line of the player. The current line is lit word by word (each word fills as it is
 * sung) or as a whole in line mode; sung lines keep the lit colour at the played alpha, lines to
 * come use the "upcoming contrast" of the lit colour. Translations and transliterations sit under
 * the text; duet lines go to the trailing side; background vocals are smaller. An interlude line
 * shows three dots that light up through the pause.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LyricLineView(
    line: NewPreviewLyricLine,
    nextLine: NewPreviewLyricLine?,
    lineIndex: Int,
    currentLineIndex: Int,
    currentTime: Long,
    showTranslation: Boolean,
    isDarkTheme: Boolean,
    fontSize: TextUnit,
    durationMs: Long,
    fontWeight: Int,
    showTransliteration: Boolean,
    lyricsFont: FontFamily,
    lyricTypeface: Typeface?,
    lyricDisplayMode: Int,
    isLyricLineByLine: Boolean?,
    isFirstLyricLine: Boolean,
    lookaheadScope: LookaheadScope,
    lyricLineItemKey: String,
    isUserScrolling: Boolean,
    disableBackgroundSlideDuringScroll: Boolean,
    preferSpringPlacement: Boolean,
    dynamicStiffness: Float,
    seekResetCounter: Long,
    animateCurrentLineEntrance: Boolean,
    shouldShowBackground: Boolean,
    isAboveMain: Boolean?,
    backgroundColor: Color,
    accentColor: Color,
    isDuet: Boolean,
    nextLineIsDuet: Boolean,
    isRtlLine: Boolean,
    hasAnyDuetLine: Boolean,
    lyricCentered: Boolean,
    lyricSmartLayoutEnabled: Boolean,
    isPlaying: Boolean,
    animationType: Int,
    wordLiftDistanceDp: Float,
    latinWordLiftAsWholeEnabled: Boolean,
    playedLyricAlpha: Float,
    upcomingLyricContrast: Float,
    lyricGlowEnabled: Boolean,
    lyricLineScaleEnabled: Boolean,
    lyricLineScaleExpanded: Boolean,
    playedStateVisualStartMs: Long?,
    disablePlayedTransparencyForLine: Boolean,
    lyricLineBlurRadius: Float,
    hideInterludeAnimationDuringManualScroll: Boolean,
    suppressedManualTapInterludePlaceholderIndex: Int,
    onLongPress: () -> Unit,
    onClick: () -> Unit
) {
    // A shown background line is also current during its own span, though the list's current index
    // points at its main line.
    val isCurrent = lineIndex == currentLineIndex ||
        (line.isBackground && shouldShowBackground && currentTime in line.begin until line.end)
    // A hidden background line draws nothing. The player's row container then sees zero height,
    // which it does not record.
    if (line.isBackground && !shouldShowBackground) return
    val litColor = if (isDarkTheme) Color.White else Color.Black
    // The upcoming alpha is clamped to 0.1–1, so lines to come never vanish completely.
    val upcomingColor = litColor.copy(alpha = upcomingLyricContrast.coerceIn(0.1f, 1f))
    // A line is played only when not current and past both its played start and its end. A played
    // start later than the end keeps it unplayed until that start.
    val played = !isCurrent && currentTime >= (playedStateVisualStartMs ?: line.begin) && currentTime >= line.end
    // Some background lines keep the full lit colour instead of the played alpha.
    val playedColor = if (disablePlayedTransparencyForLine) litColor else litColor.copy(alpha = playedLyricAlpha.coerceIn(0f, 1f))
    val forceLine = lyricDisplayMode == LyricPreviewActivity.LYRIC_DISPLAY_MODE_FORCE_LINE
    val forceWord = lyricDisplayMode == LyricPreviewActivity.LYRIC_DISPLAY_MODE_FORCE_WORD
    // Forced word mode wins over forced line mode, which wins over the per-line flag. A null flag
    // means word mode.
    val lineMode = !forceWord && (forceLine || isLyricLineByLine == true)
    // Enlarged to 1.04 when scaling is on and the line is expanded or current, never for
    // background lines. The change animates over 360 ms.
    val scale by animateFloatAsState(
        targetValue = if (lyricLineScaleEnabled && (lyricLineScaleExpanded || isCurrent) && !line.isBackground) 1.04f else 1f,
        animationSpec = tween(durationMillis = 360),
        label = "lyricLineScale"
    )
    // A duet line in Arabic script goes to the start side, since the two flags cancel.
    val rightAligned = isDuet != isRtlLine
    // In a right-to-left layout End is on the left, so this tells the visual side used for the
    // scale origin.
    val visuallyRightAligned = rightAligned != (LocalLayoutDirection.current == LayoutDirection.Rtl)
    // Centring overrides the duet side.
    val textAlign = when {
        lyricCentered -> TextAlign.Center
        rightAligned -> TextAlign.End
        else -> TextAlign.Start
    }
    // Background lines are drawn at 70 % of the font size.
    val lineFontSize = if (line.isBackground) (fontSize.value * 0.7f).sp else fontSize
    // Out-of-range weights are clamped to 100–900.
    val weight = FontWeight(fontWeight.coerceIn(100, 900))
    val lineText = line.words.joinToString("") { it.text }
    // The click sits before the padding, so the padded area is tappable. The scale and blur come
    // after it and cover the padded box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .springPlacement(lookaheadScope, lyricLineItemKey, isUserScrolling, preferSpringPlacement, dynamicStiffness, seekResetCounter)
            .semantics { selected = isCurrent }
            .combinedClickable(onClick = onClick, onLongClick = onLongPress)
            .padding(horizontal = 24.dp, vertical = if (line.isBackground) 4.dp else 10.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                // The line grows from the edge it is aligned to, centred vertically.
                transformOrigin = androidx.compose.ui.graphics.TransformOrigin(if (visuallyRightAligned) 1f else 0f, 0.5f)
            }
            .then(if (lyricLineBlurRadius > 0f) Modifier.blur(lyricLineBlurRadius.dp) else Modifier),
        horizontalAlignment = when (textAlign) {
            // Column alignment follows the same choice as the text alignment.
            TextAlign.Center -> Alignment.CenterHorizontally
            TextAlign.End -> Alignment.End
            else -> Alignment.Start
        }
    ) {
        if (line.isInterlude) {
            // The dots hide during a manual scroll and on the one row whose placeholder the player
            // suppressed.
            val hidden = hideInterludeAnimationDuringManualScroll || suppressedManualTapInterludePlaceholderIndex == lineIndex
            // An interlude that is not current draws no dots but still takes its row padding.
            if (isCurrent && !hidden) {
                // At least 1 ms, so a zero-length interlude does not divide by zero.
                val span = (line.end - line.begin).coerceAtLeast(1L)
                val progress = ((currentTime - line.begin).toFloat() / span).coerceIn(0f, 1f)
                Text(
                    text = buildAnnotatedString {
                        // Dot i lights once progress reaches (i + 1) / 4, so the three dots light
                        // at 25 %, 50 % and 75 %.
                        repeat(INTERLUDE_DOTS) { i ->
                            val lit = progress >= (i + 1f) / (INTERLUDE_DOTS + 1f)
                            withStyle(SpanStyle(color = if (lit) litColor else upcomingColor)) { append("●") }
                            if (i < INTERLUDE_DOTS - 1) append(" ")
                        }
                    },
                    fontSize = lineFontSize
                )
            }
            // Interludes stop here and draw no word text.
            return@Column
        }
        val text = buildAnnotatedString {
            line.words.forEach { word ->
                val color = when {
                    // Line mode lights every word of the current line at once.
                    isCurrent && lineMode -> litColor
                    isCurrent -> {
                        val p = wordProgress(word, currentTime)
                        // A partly sung word is blended with a factor from 0.5 to 1: at p = 0.2
                        // the factor is 0.6. Unstarted and finished words take the plain colours.
                        if (p >= 1f) litColor else if (p <= 0f) upcomingColor else blendColors(upcomingColor, litColor, 0.5f + p / 2f)
                    }
                    // Lines that are neither current nor played use the upcoming colour.
                    played -> playedColor
                    else -> upcomingColor
                }
                withStyle(SpanStyle(color = color)) { append(word.text) }
            }
        }
        // Line height is 1.25 times the font size, and background lines are drawn at 85 % alpha.
        Text(
            text = text,
            fontSize = lineFontSize,
            fontWeight = weight,
            fontFamily = lyricsFont,
            textAlign = textAlign,
            lineHeight = (lineFontSize.value * 1.25f).sp,
            modifier = Modifier.alpha(if (line.isBackground) 0.85f else 1f)
        )
        if (showTransliteration) {
            // Transliterations are joined with spaces and shown only when non-blank and different
            // from the line's own text.
            val transliteration = line.words.joinToString(" ") { it.transliteration }.trim()
            if (transliteration.isNotBlank() && transliteration != lineText) {
                Text(
                    text = transliteration,
                    fontSize = (lineFontSize.value * 0.5f).sp,
                    color = (if (isCurrent) litColor else upcomingColor).copy(alpha = 0.8f),
                    fontFamily = lyricsFont,
                    textAlign = textAlign
                )
            }
        }
        // The translation is drawn at 55 % size and 75 % alpha, lit only while the line is
        // current.
        if (showTranslation && line.translation.isNotBlank()) {
            Text(
                text = line.translation,
                fontSize = (lineFontSize.value * 0.55f).sp,
                color = (if (isCurrent) litColor else upcomingColor).copy(alpha = 0.75f),
                fontFamily = lyricsFont,
                textAlign = textAlign
            )
        }
    }
}

/** The list row for one lyric line, turning the list's per-row decisions into a [LyricLineView]. */
@Composable
fun PreviewLyricLineItem(
    shouldRender: Boolean,
    fontSize: Float,
    lineByLineModesLocal: List<PreviewLyricLineByLineMode>,
    index: Int,
    firstLyricLineIndex: Int,
    disableBackgroundSlideDuringScroll: Boolean,
    skipEarlyShow: Boolean,
    lines: List<NewPreviewLyricLine>,
    layoutDirection: LayoutDirection,
    line: NewPreviewLyricLine,
    nextLine: NewPreviewLyricLine?,
    currentLineIndex: Int,
    currentTimeMs: Long,
    showTranslation: Boolean,
    isDarkTheme: Boolean,
    lyricTimeMs: Long,
    fontWeight: Int,
    showTransliteration: Boolean,
    lyricFontFamily: FontFamily,
    lyricTypeface: Typeface?,
    lyricDisplayMode: Int,
    lookaheadScope: LookaheadScope,
    key: String,
    isUserScrolling: Boolean,
    preferSpringPlacement: Boolean,
    springStiffnessOverride: Float,
    seekResetCounter: Long,
    shouldShowBackgroundLine: Boolean,
    associatedLineFlag: Boolean?,
    backgroundColor: Long,
    accentColor: Long,
    displayLineRightAligned: Boolean,
    isArabic: Boolean,
    hasAnyDuetLine: Boolean,
    lyricCentered: Boolean,
    lyricSmartLayoutEnabled: Boolean,
    isPlaying: Boolean,
    animationType: Int,
    wordLiftDistanceDp: Float,
    latinWordLiftAsWholeEnabled: Boolean,
    playedLyricAlpha: Float,
    upcomingLyricContrast: Float,
    lyricGlowEnabled: Boolean,
    lyricLineScaleEnabled: Boolean,
    isLyricLineScaleActive: Boolean,
    currentStartMsOverride: Long?,
    isAssociatedBg: Boolean,
    lineBlurRadius: Float,
    hideInterludeAnimationDuringManualScroll: Boolean,
    suppressedManualTapInterludePlaceholderIndex: Int,
    onLineLongPress: (NewPreviewLyricLine) -> Unit,
    onLineClick: (Int, NewPreviewLyricLine) -> Unit
) {
    // Rows outside the render window draw nothing; their container keeps the space.
    if (!shouldRender) return
    // Four mappings carry meaning here. An index past the mode list gives a null flag, which is
    // word mode unless forced. The colour Longs are read as Compose Color's packed ULong value,
    // not as ARGB ints. isDuet is passed as displayLineRightAligned XOR right-to-left, which
    // cancels the flip inside LyricLineView, so the visual side always equals
    // displayLineRightAligned. Played transparency is turned off only for background lines of an
    // associated pair.
    LyricLineView(
        line = line,
        nextLine = nextLine,
        lineIndex = index,
        currentLineIndex = currentLineIndex,
        currentTime = currentTimeMs,
        showTranslation = showTranslation,
        isDarkTheme = isDarkTheme,
        fontSize = fontSize.sp,
        durationMs = lyricTimeMs,
        fontWeight = fontWeight,
        showTransliteration = showTransliteration,
        lyricsFont = lyricFontFamily,
        lyricTypeface = lyricTypeface,
        lyricDisplayMode = lyricDisplayMode,
        isLyricLineByLine = lineByLineModesLocal.getOrNull(index)?.let { it == PreviewLyricLineByLineMode.LINE },
        isFirstLyricLine = index == firstLyricLineIndex,
        lookaheadScope = lookaheadScope,
        lyricLineItemKey = key,
        isUserScrolling = isUserScrolling,
        disableBackgroundSlideDuringScroll = disableBackgroundSlideDuringScroll || skipEarlyShow,
        preferSpringPlacement = preferSpringPlacement,
        dynamicStiffness = springStiffnessOverride,
        seekResetCounter = seekResetCounter,
        animateCurrentLineEntrance = false,
        shouldShowBackground = shouldShowBackgroundLine,
        isAboveMain = associatedLineFlag,
        backgroundColor = Color(backgroundColor.toULong()),
        accentColor = Color(accentColor.toULong()),
        isDuet = displayLineRightAligned != (layoutDirection == LayoutDirection.Rtl),
        nextLineIsDuet = getNextLineIsDuet(lines, index, layoutDirection),
        isRtlLine = false,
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
        lyricLineScaleExpanded = isLyricLineScaleActive,
        playedStateVisualStartMs = currentStartMsOverride,
        disablePlayedTransparencyForLine = isAssociatedBg && line.isBackground,
        lyricLineBlurRadius = lineBlurRadius,
        hideInterludeAnimationDuringManualScroll = hideInterludeAnimationDuringManualScroll,
        suppressedManualTapInterludePlaceholderIndex = suppressedManualTapInterludePlaceholderIndex,
        onLongPress = { onLineLongPress(line) },
        onClick = { onLineClick(index, line) }
    )
}

/**
 * A lyric row of the timing editor's preview: the words lit as they are sung, the translation
 * below; tapping it reports the row.
 */
@Composable
fun LazyItemScope.PreviewLyricLineView(
    lineData: PreviewLyricLineData,
    playbackTimeMs: Long,
    showTranslation: Boolean,
    isDarkTheme: Boolean,
    fontSizeSp: Long,
    onClick: () -> Unit
) {
    // The editor row is converted once per lineData; its millisecond times carry over unchanged.
    val line = remember(lineData) {
        NewPreviewLyricLine(
            words = lineData.timeUnits.map { NewPreviewLyricWord(it.text, it.startTimeMs, it.endTimeMs) },
            begin = lineData.startTimeMs,
            end = lineData.endTimeMs,
            translation = lineData.translation,
            isDuet = lineData.isDuet,
            isBackground = lineData.isBackground
        )
    }
    // The row lights by its own span alone, with the start inclusive and the end exclusive.
    val isCurrent = playbackTimeMs >= line.begin && playbackTimeMs < line.end
    // Each row gets its own lookahead scope. Passing index 0 with current 0 or -1 lets
    // LyricLineView's isCurrent follow the span check above.
    LookaheadScope {
        // Fixed settings: weight 700, default font, no scale, glow or blur. Lines of one word or
        // fewer light as a whole.
        LyricLineView(
            line = line, nextLine = null, lineIndex = 0, currentLineIndex = if (isCurrent) 0 else -1,
            currentTime = playbackTimeMs, showTranslation = showTranslation, isDarkTheme = isDarkTheme,
            fontSize = fontSizeSp.toInt().sp, durationMs = 0L, fontWeight = 700, showTransliteration = false,
            lyricsFont = FontFamily.Default, lyricTypeface = null, lyricDisplayMode = LyricPreviewActivity.LYRIC_DISPLAY_MODE_DEFAULT,
            isLyricLineByLine = line.words.size <= 1, isFirstLyricLine = false, lookaheadScope = this,
            lyricLineItemKey = "", isUserScrolling = false, disableBackgroundSlideDuringScroll = true,
            preferSpringPlacement = false, dynamicStiffness = 120f, seekResetCounter = 0L,
            animateCurrentLineEntrance = false, shouldShowBackground = true, isAboveMain = null,
            backgroundColor = Color.Transparent, accentColor = Color.Transparent, isDuet = line.isDuet,
            nextLineIsDuet = false, isRtlLine = false, hasAnyDuetLine = line.isDuet, lyricCentered = false,
            lyricSmartLayoutEnabled = false, isPlaying = true, animationType = 0, wordLiftDistanceDp = 0f,
            latinWordLiftAsWholeEnabled = false, playedLyricAlpha = 1f, upcomingLyricContrast = 0.4f,
            lyricGlowEnabled = false, lyricLineScaleEnabled = false, lyricLineScaleExpanded = false,
            playedStateVisualStartMs = null, disablePlayedTransparencyForLine = false, lyricLineBlurRadius = 0f,
            hideInterludeAnimationDuringManualScroll = false, suppressedManualTapInterludePlaceholderIndex = -1,
            onLongPress = {}, onClick = onClick
        )
    }
}

/**
 * Wraps one lyric row of the player's list: draws nothing for rows outside the render window
 * (keeping their measured height), fades rows leaving it and those hidden by the tap guard or
 * the first build, and reports the row's measured height.
 */
@Composable
fun LyricRenderWindowItemContainer(
    index: Int,
    shouldRender: Boolean,
    fadingOut: Boolean,
    preserveAutoScrollVisual: Boolean,
    hideDuringInitialBuild: Boolean,
    enableSpringPlacement: Boolean,
    lookaheadScope: LookaheadScope,
    key: String,
    isScrolling: Boolean,
    preferSpringPlacement: Boolean,
    springStiffnessOverride: Float,
    seekResetCounter: Long,
    manualTapPositionGuardAlpha: Float,
    measuredLyricItemHeightPx: Int?,
    itemAnimRowHeightPx: Int,
    onMeasuredRowHeight: (Int) -> Unit,
    content: @Composable () -> Unit
) {
    // Computed even for rows that are not rendered, so the fade continues when a row re-enters the
    // window. Hiding for the first build wins, then fading out unless auto-scroll visuals are
    // kept. Otherwise the row takes the tap guard's alpha, and changes animate over 180 ms.
    val alpha by animateFloatAsState(
        targetValue = when {
            hideDuringInitialBuild -> 0f
            fadingOut && !preserveAutoScrollVisual -> 0f
            else -> manualTapPositionGuardAlpha
        },
        animationSpec = tween(durationMillis = 180),
        label = "renderWindowAlpha-$index"
    )
    val density = androidx.compose.ui.platform.LocalDensity.current
    // A row outside the window becomes an empty box as tall as the row was last measured, so the
    // rows around it do not shift.
    if (!shouldRender) {
        // A row never measured uses the given default height.
        val heightPx = measuredLyricItemHeightPx ?: itemAnimRowHeightPx
        Box(Modifier.fillMaxWidth().padding(top = with(density) { heightPx.toDp() }))
        return
    }
    // Only positive heights are reported. A row that composes nothing, such as a hidden background
    // line, does not overwrite its stored height.
    Box(
        Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .onSizeChanged { if (it.height > 0) onMeasuredRowHeight(it.height) }
    ) {
        content()
    }
}
