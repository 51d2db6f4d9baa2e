/*
 * Draws one row of a selectable lazy list of lyric lines, showing the 1-based line number and the
 * line's text. The selected indices are held outside this class. A tap builds a new set with this
 * row's index toggled and passes it to the callback, so the row only changes once the caller
 * stores that set and recomposes. Selected rows get a see-through primary background and bold
 * primary text.
 */
package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class DeleteLinesItemContent(
    private val items: List<LyricLine>,
    private val selectedLineIndices: Set<Int>,
    private val onSelectedLineIndicesChange: (Set<Int>) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the list lookup throws.
        val line = items[index]
        // Units are joined with no separator, so units "Hel" and "lo" show as "Hello".
        val text = line.timeUnits.joinToString("") { unit -> unit.text }
        val isSelected = selectedLineIndices.contains(index)
        // Clip comes before background so the fill gets 12dp rounded corners. The inner padding
        // comes after clickable, so the whole padded area takes taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f) else MaterialTheme.colorScheme.surfaceVariant)
                .clickable {
                    // The set minus and plus operators return new sets and leave the old one
                    // unchanged. For example, with {1, 3}, tapping index 3 gives {1} and tapping
                    // index 2 gives {1, 2, 3}.
                    val newSelection = if (isSelected) {
                        selectedLineIndices - index
                    } else {
                        selectedLineIndices + index
                    }
                    onSelectedLineIndicesChange(newSelection)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows index + 1, so the row at index 0 is labelled 1.
            Text(
                text = "${index + 1}",
                modifier = Modifier.padding(end = 8.dp),
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
            )
            Text(
                text = text,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
            )
        }
    }
}
