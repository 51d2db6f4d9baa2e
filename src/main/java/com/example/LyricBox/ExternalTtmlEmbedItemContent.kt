/*
 * Draws one selectable row in a lazy list of audio files. Each row shows a checkbox, the title,
 * the artist and, when an external TTML file resolves, that file's name. The class is itself a
 * composable (LazyItemScope, Int) function, so an instance can be handed to a lazy list as its
 * item content, and the index picks the file from items. Tapping the row or the checkbox adds or
 * removes the file's path in selectedCandidatePaths. The highlight and the check state are read
 * only from selectedCandidateSet.
 */
package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ExternalTtmlEmbedItemContent(
    private val items: List<AudioFile>,
    private val selectedCandidateSet: Set<String>,
    private val selectedCandidatePaths: SnapshotStateList<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so items should be the same list whose size the lazy
        // list was given.
        val file = items[index]
        // Membership is read from the set, not from the list that the clicks change. The row
        // therefore updates only once the caller passes a set that reflects the changed list.
        val isSelected = selectedCandidateSet.contains(file.path)
        val externalFile = resolveExternalTtmlFile(file)
        // This is empty when no external file resolves, which hides the third text line below.
        val folderName = externalFile?.name.orEmpty()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(
                    if (isSelected) {
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.28f)
                    }
                )
                .clickable {
                    // The selection state captured at composition decides whether the path is
                    // removed or added.
                    if (isSelected) {
                        selectedCandidatePaths.remove(file.path)
                    } else {
                        selectedCandidatePaths.add(file.path)
                    }
                }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isSelected,
                onCheckedChange = { checked ->
                    if (checked) {
                        selectedCandidatePaths.add(file.path)
                    } else {
                        selectedCandidatePaths.remove(file.path)
                    }
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column the width left after the checkbox and the spacer,
            // so long titles are cut with an ellipsis instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = file.displayTitle,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = file.displayArtist,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // isNotBlank also hides a name made only of whitespace.
                if (folderName.isNotBlank()) {
                    Text(
                        text = folderName,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
