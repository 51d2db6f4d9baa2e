/*
 * Lays out one row of the artist grid, given the row's index into items, which is a list of
 * pre-split rows.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ArtistRowItem(private val items: List<List<ArtistInfo>>, private val columnCount: Int, private val onArtistClick: (ArtistInfo) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val rowArtists = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Artists and spacers all take weight 1, so each column gets an equal share of the
            // width.
            rowArtists.forEach { artist ->
                ArtistListItem(
                    artist = artist,
                    onClick = { onArtistClick(artist) },
                    modifier = Modifier.weight(1f)
                )
            }
            // 填充空位保持列对齐
            val emptySlots = columnCount - rowArtists.size
            // For example, with columnCount 4 and a row of 3 artists, one spacer is added. A row
            // of more artists than columnCount adds none.
            repeat(emptySlots) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
