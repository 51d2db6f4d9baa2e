/*
 * Renders the folder at a list index as a lazy-list item, and a click reports that folder's path.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class FolderItemContent(private val items: List<FolderSummary>, private val onFolderClick: (String) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) { val summary = items[index]; FolderListItem(summary, { onFolderClick(summary.folderPath) }) }
}
