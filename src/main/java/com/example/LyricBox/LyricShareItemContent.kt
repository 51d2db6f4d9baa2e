/*
 * Renders one row of a lyric-share list: the line's text, its translations, and a card whose
 * colour, border and weight show whether the line is selected or is the anchor. The class captures
 * the selection set, the theme colours and two callbacks, and `invoke` reads them for the row at
 * `index`. Tapping adds or removes the line through `onSelectionChange`, capped at ten lines, and
 * a long press replaces the whole selection with that single line. Rows slide up from the bottom
 * while `playInitialSheetReveal` is true, staggered by distance from the anchor.
 */
package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.LyricBox.ui.modifier.springRevealFromBottom
import kotlin.math.abs

/**
 * All values are fixed vals, so a row only reflects a new selection or new colours when it is
 * rendered from an instance holding them.
 */
class LyricShareItemContent(
    val items: List<LyricShareLineItem>,
    val lyricShareSelectedLineIndices: Set<Int>,
    val lyricShareAnchorLineIndex: Int,
    val isDarkTheme: Boolean,
    val shareAccentColor: Color,
    val shareCardColor: Color,
    val sharePageColor: Color,
    val accentColor: Color,
    val shareContentColor: Color,
    val shareMutedColor: Color,
    val sheetRevealKey: Any,
    val anchorShareIndex: Int,
    val onSelectionChange: (Set<Int>) -> Unit,
    val onSelectionOverflow: (Int) -> Unit,
    val playInitialSheetReveal: MutableState<Boolean>,
    val lyricFontFamily: FontFamily
) {
    /**
     * `index` must be a valid position in `items`, or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selection and anchor are matched by `sourceLineIndex`, not by the list position `index`.
        val isSelected = item.sourceLineIndex in lyricShareSelectedLineIndices
        val isAnchor = item.sourceLineIndex == lyricShareAnchorLineIndex
        val itemShape = RoundedCornerShape(18.dp)
        // A light-theme selected card forces alpha to 1 so it is opaque, while unselected cards
        // stay 0.88 translucent.
        val selectedCardColor = if (isSelected) {
            if (isDarkTheme) {
                blendColors(shareAccentColor, shareCardColor, 0.24f)
            } else {
                blendColors(sharePageColor, accentColor, 0.28f).copy(alpha = 1f)
            }
        } else {
            shareCardColor.copy(alpha = 0.88f)
        }
        val selectedBorder = if (isSelected) {
            if (isDarkTheme) {
                shareAccentColor.copy(alpha = 0.52f)
            } else {
                shareAccentColor.copy(alpha = 0.42f)
            }
        } else {
            shareContentColor.copy(alpha = 0.12f)
        }
        // Only selected rows in light theme go through `ensureReadableColor`, preferring
        // near-black with a contrast of at least 5.2 for the lyric text and 3.6 for translations.
        val itemTitleColor = when {
            !isSelected -> shareContentColor
            isDarkTheme -> shareContentColor
            else -> ensureReadableColor(
                preferred = Color.Black.copy(alpha = 0.94f),
                background = selectedCardColor,
                fallback = shareContentColor,
                minimumContrast = 5.2f
            )
        }
        val itemSubColor = when {
            !isSelected -> shareMutedColor
            isDarkTheme -> shareMutedColor
            else -> ensureReadableColor(
                preferred = Color.Black.copy(alpha = 0.72f),
                background = selectedCardColor,
                fallback = shareMutedColor,
                minimumContrast = 3.6f
            )
        }
        // Rows closer to the anchor line reveal first.
        val shareStaggeredRevealModifier = Modifier
            .fillMaxWidth()
            .springRevealFromBottom(
                key = sheetRevealKey,
                enabled = playInitialSheetReveal.value,
                rowIndex = anchorShareIndex.takeIf { it >= 0 }?.let { abs(index - it) } ?: index,
                staggerDelayMs = 22L,
                maxStaggerDelayMs = 180L,
                offset = with(androidx.compose.ui.platform.LocalDensity.current) { 420f.toDp() }
            )
        // The reveal above uses distance from the anchor as the row index, so anchor 5 and index 2
        // give 3, and a negative anchor falls back to the raw index. Clipping before the
        // background keeps the fill inside the rounded corners.
        val itemShellModifier = shareStaggeredRevealModifier
            .clip(itemShape)
            .background(selectedCardColor)
            .border(
                width = if (isSelected) 1.5.dp else 1.dp,
                color = selectedBorder,
                shape = itemShape
            )
        // The selection set and `isSelected` are keys, so the lambda is rebuilt when the selection
        // changes instead of acting on an old set.
        val onPrimaryClick = remember(isSelected, onSelectionChange, lyricShareSelectedLineIndices, item, onSelectionOverflow) {
            {
                if (isSelected) {
                    onSelectionChange(lyricShareSelectedLineIndices - item.sourceLineIndex)
                } else if (lyricShareSelectedLineIndices.size >= 10) {
                    onSelectionOverflow(item.sourceLineIndex)
                } else {
                    onSelectionChange(lyricShareSelectedLineIndices + item.sourceLineIndex)
                }
            }
        }
        // A long press skips the ten-line cap, since the result always holds just this one line.
        val onPrimaryLongClick = remember(onSelectionChange, item) {
            {
                onSelectionChange(setOf(item.sourceLineIndex))
            }
        }
        // The click handler comes before the padding, so the padded area of the card also responds
        // to taps.
        Box(
            modifier = itemShellModifier
                .combinedClickable(
                    onClick = onPrimaryClick,
                    onLongClick = onPrimaryLongClick
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.text,
                    color = itemTitleColor,
                    fontSize = 22.sp,
                    fontWeight = if (isAnchor) FontWeight.Bold else FontWeight.SemiBold,
                    fontFamily = lyricFontFamily,
                    lineHeight = 30.sp
                )
                // The spacer is added only when translations exist, and each translation line gets
                // its own Text.
                if (item.translationLines.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    item.translationLines.forEach { translationText ->
                        Text(
                            text = translationText,
                            color = itemSubColor,
                            fontSize = 14.sp,
                            fontFamily = lyricFontFamily,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }
}
